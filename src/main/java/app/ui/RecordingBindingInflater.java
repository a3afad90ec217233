/*
 * Inflates the recording screen layout and assembles its RecordingBinding, throwing if any
 * required child view is absent. The shared INSTANCE acts as a one-argument function from
 * LayoutInflater to binding. Lookups run in a fixed nested order and viewId tracks the current
 * one, so the exception names the first view that was not found.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.IncludeProgressBarBinding;
import app.ui.binding.RecordingBinding;
import app.ui.binding.SearchAppbarBinding;
import app.util3.app.CoreUtils;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import com.velbevel.iptvxtreamplayer.R;
import app.util.ViewBindings;

public final class RecordingBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final RecordingBindingInflater INSTANCE = new RecordingBindingInflater(1, RecordingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityRecordingBinding;", 0);

    public RecordingBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        LayoutInflater layoutInflater = (LayoutInflater)value;
        CoreUtils.checkParameterNotNull(layoutInflater, "p0");
        View root = layoutInflater.inflate(R.layout.activity_recording, null, false);
        // appBarTopStatus is looked up without a null check. The layout may omit it, and the
        // binding then receives null for that field.
        View appBarTopStatus = (View)ViewBindings.findChildView(root, R.id.appBarTopStatus);
        // From here on every view is required. viewId is updated before each lookup, so the
        // failure message names the exact missing view.
        int viewId = R.id.buttonGrant;
        Button buttonGrant = (Button)ViewBindings.findChildView(root, R.id.buttonGrant);
        if (buttonGrant != null) {
            viewId = R.id.buttonOk;
            Button buttonOk = (Button)ViewBindings.findChildView(root, R.id.buttonOk);
            if (buttonOk != null) {
                viewId = R.id.includeAdLayout;
                View includeAdLayout = ViewBindings.findChildView(root, R.id.includeAdLayout);
                if (includeAdLayout != null) {
                    // Both the ad include and the no-data include become IncludeLayoutBinding, but
                    // the no-data one goes through bindAlt, so the two are bound differently.
                    IncludeLayoutBinding includeAdLayoutBinding = IncludeLayoutBinding.bind(includeAdLayout);
                    viewId = R.id.includeAppBar;
                    View includeAppBar = ViewBindings.findChildView(root, R.id.includeAppBar);
                    if (includeAppBar != null) {
                        SearchAppbarBinding appBarBinding = SearchAppbarBinding.bind(includeAppBar);
                        viewId = R.id.includeNoDataLayout;
                        View includeNoDataLayout = ViewBindings.findChildView(root, R.id.includeNoDataLayout);
                        if (includeNoDataLayout != null) {
                            IncludeLayoutBinding noDataLayoutBinding = IncludeLayoutBinding.bindAlt(includeNoDataLayout);
                            viewId = R.id.includeProgressBar;
                            View includeProgressBar = ViewBindings.findChildView(root, R.id.includeProgressBar);
                            if (includeProgressBar != null) {
                                // The progress-bar include must itself be a LinearLayout, because
                                // the found view is cast directly and any other type throws
                                // ClassCastException. The same layout is passed as both view
                                // arguments of its binding.
                                LinearLayout progressBarLayout = (LinearLayout)includeProgressBar;
                                IncludeProgressBarBinding progressBarBinding = new IncludeProgressBarBinding(progressBarLayout, progressBarLayout, 1);
                                viewId = R.id.llAppBar;
                                LinearLayout llAppBar = (LinearLayout)ViewBindings.findChildView(root, R.id.llAppBar);
                                if (llAppBar != null) {
                                    viewId = R.id.llPermissionRequired;
                                    LinearLayout llPermissionRequired = (LinearLayout)ViewBindings.findChildView(root, R.id.llPermissionRequired);
                                    if (llPermissionRequired != null) {
                                        viewId = R.id.llSettingPermission;
                                        LinearLayout llSettingPermission = (LinearLayout)ViewBindings.findChildView(root, R.id.llSettingPermission);
                                        if (llSettingPermission != null) {
                                            viewId = R.id.recyclerView;
                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildView(root, R.id.recyclerView);
                                            if (recyclerView != null) {
                                                // Argument order must follow the RecordingBinding
                                                // constructor: the root, the optional status view,
                                                // the four include bindings, and then the list.
                                                return new RecordingBinding(root, appBarTopStatus, includeAdLayoutBinding, appBarBinding, noDataLayoutBinding, progressBarBinding, recyclerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup. For example, a layout without recyclerView leaves
        // viewId at R.id.recyclerView, and getResourceName yields its full package:type/name
        // string.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
