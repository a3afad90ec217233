/*
 * Inflates the back-up screen layout without a parent and builds its BackUpBinding by looking up
 * each required child view in a fixed order. The shared INSTANCE is a one-argument function
 * reference, so it can be passed wherever a function from LayoutInflater to binding is expected
 * and then called through invoke. The lookups are nested so that the first missing view stops the
 * chain. viewId holds the ID of the view being searched, and the trailing exception turns it into
 * a readable resource name.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.binding.BackUpBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.util3.app.CoreUtils;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import com.velbevel.iptvxtreamplayer.R;
import app.util.ViewBindings;

public final class BackUpBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, owner BackUpBinding and name "inflate" describe the referenced function. The flags
     * value is passed through to the superclass unchanged.
     */
    public static final BackUpBindingInflater INSTANCE = new BackUpBindingInflater(1, BackUpBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityBackUpBinding;", 0);

    public BackUpBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        LayoutInflater layoutInflater = (LayoutInflater)value;
        CoreUtils.checkParameterNotNull(layoutInflater, "p0");
        // Inflated with a null parent and attachToRoot false, so the root is detached and its
        // layout_ attributes are not applied until a caller attaches it.
        View root = layoutInflater.inflate(R.layout.activity_back_up, null, false);
        // viewId is reassigned before every lookup. When a lookup returns null, control drops to
        // the throw with the ID that failed.
        int viewId = R.id.btnBrowse;
        // Each found view is cast to its expected widget type, so a view of another type under the
        // same ID throws ClassCastException rather than returning null.
        Button btnBrowse = (Button)ViewBindings.findChildView(root, R.id.btnBrowse);
        if (btnBrowse != null) {
            // Seven checkboxes are required; the binding keeps the six section ones (the user-profile
            // one is always checked and disabled, as profiles are always backed up).
            viewId = R.id.checkboxExternalPlayer;
            CheckBox checkboxExternalPlayer = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxExternalPlayer);
            if (checkboxExternalPlayer != null) {
                viewId = R.id.checkboxFavorite;
                CheckBox checkboxFavorite = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxFavorite);
                if (checkboxFavorite != null) {
                    viewId = R.id.checkboxParentalControl;
                    CheckBox checkboxParentalControl = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxParentalControl);
                    if (checkboxParentalControl != null) {
                        viewId = R.id.checkboxPlaylist;
                        CheckBox checkboxPlaylist = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxPlaylist);
                        if (checkboxPlaylist != null) {
                            viewId = R.id.checkboxRecentWatch;
                            CheckBox checkboxRecentWatch = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxRecentWatch);
                            if (checkboxRecentWatch != null) {
                                viewId = R.id.checkboxSettings;
                                CheckBox checkboxSettings = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxSettings);
                                if (checkboxSettings != null) {
                                    viewId = R.id.checkboxUserProfile;
                                    CheckBox checkboxUserProfile = (CheckBox)ViewBindings.findChildView(root, R.id.checkboxUserProfile);
                                    if (checkboxUserProfile != null) {
                                        viewId = R.id.includeAdLayout;
                                        View includeAdLayout = ViewBindings.findChildView(root, R.id.includeAdLayout);
                                        if (includeAdLayout != null) {
                                            // Included layouts are found as plain Views and then
                                            // wrapped in their own binding types.
                                            IncludeLayoutBinding includeAdLayoutBinding = IncludeLayoutBinding.bind(includeAdLayout);
                                            viewId = R.id.includeAppBar;
                                            View includeAppBar = ViewBindings.findChildView(root, R.id.includeAppBar);
                                            if (includeAppBar != null) {
                                                // The app-bar include is bound with the header
                                                // binding of SortAlertBoxBinding, not with a
                                                // dedicated app-bar binding.
                                                SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(includeAppBar);
                                                viewId = R.id.includedButton;
                                                View includedButton = ViewBindings.findChildView(root, R.id.includedButton);
                                                if (includedButton != null) {
                                                    // The button row include is bound as a
                                                    // DialogButtonsBinding. This is the same type the
                                                    // other dialogs use for their two-button rows.
                                                    DialogButtonsBinding dialogButtonsBinding = DialogButtonsBinding.bindButtons(includedButton);
                                                    viewId = R.id.textTitle;
                                                    TextView textTitle = (TextView)ViewBindings.findChildView(root, R.id.textTitle);
                                                    if (textTitle != null) {
                                                        viewId = R.id.tvPath;
                                                        TextView tvPath = (TextView)ViewBindings.findChildView(root, R.id.tvPath);
                                                        if (tvPath != null) {
                                                            // Argument order must match the BackUpBinding
                                                            // constructor. Every view looked up here but the
                                                            // fixed user-profile checkbox is passed on.
                                                            return new BackUpBinding(root, btnBrowse, checkboxExternalPlayer, checkboxFavorite, checkboxParentalControl, checkboxPlaylist, checkboxRecentWatch, checkboxSettings, includeAdLayoutBinding, appBarBinding, dialogButtonsBinding, textTitle, tvPath);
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
                }
            }
        }

        // Reached only when some lookup returned null. For example, if tvPath is absent, viewId
        // still equals R.id.tvPath and the message ends with that view's full resource name.
        String resourceName = root.getResources().getResourceName(viewId);
        // Failing fast here means callers never receive a binding with null view fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
