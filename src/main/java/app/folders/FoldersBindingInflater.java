/*
 * A Kotlin function-reference object that inflates R.layout.fragment_folders and wraps it in a
 * FragmentFoldersBinding. FoldersFragment hands it to BaseFragment as its binding factory. invoke
 * takes (LayoutInflater, ViewGroup, Boolean), looks up five required child views in a fixed order,
 * and throws NullPointerException naming the first one that is absent.
 */
package app.folders;

import kotlin.jvm.functions.Function3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.AppBarBinding;
import app.ui.binding.FragmentFoldersBinding;
import app.ui.binding.IncludeProgressBarBinding;
import app.ui.binding.NoDataLayoutBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.velbevel.iptvxtreamplayer.R;

import app.util.ViewBindings;

import app.util3.app.CoreUtils;

public final class FoldersBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * One shared instance. Arity 3 matches the three arguments invoke expects. The name and
     * signature strings only describe the referenced inflate method.
     */
    public static final FoldersBindingInflater INSTANCE = new FoldersBindingInflater(3, FragmentFoldersBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/FragmentFoldersBinding;", 0);

    public FoldersBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean attachToParent = (Boolean) obj3;
        CoreUtils.checkParameterNotNull(layoutInflater, "p0");
        // Inflated with attach false so viewGroup still supplies layout params, then added by hand
        // below. A true flag with a null viewGroup would fail at addView.
        View root = layoutInflater.inflate(R.layout.fragment_folders, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id of the child view being looked up, reported if it is missing
        int id = R.id.includeAppBar;
        View appBarView = ViewBindings.findChildView(root, R.id.includeAppBar);
        if (appBarView != null) {
            AppBarBinding appBarBinding = AppBarBinding.bind(appBarView);
            // id is moved forward before each lookup, so on failure it names the first missing
            // view. For example, if the app bar and no-data includes are found but
            // includeProgressBar is not, the message names includeProgressBar.
            id = R.id.includeNoDataLayout;
            View noDataView = ViewBindings.findChildView(root, R.id.includeNoDataLayout);
            if (noDataView != null) {
                NoDataLayoutBinding noDataLayoutBinding = NoDataLayoutBinding.bind(noDataView);
                id = R.id.includeProgressBar;
                View progressBarView = ViewBindings.findChildView(root, R.id.includeProgressBar);
                if (progressBarView != null) {
                    // The progress-bar include's root must be a LinearLayout, and it is passed as
                    // both of the first two constructor arguments.
                    LinearLayout progressBarLayout = (LinearLayout) progressBarView;
                    IncludeProgressBarBinding progressBarBinding = new IncludeProgressBarBinding(progressBarLayout, progressBarLayout, 1);
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildView(root, R.id.recyclerView);
                    if (recyclerView != null) {
                        id = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildView(root, R.id.swipeRefreshLayout);
                        if (swipeRefreshLayout != null) {
                            // The root is cast to RelativeLayout, so the layout's top-level
                            // element must be one.
                            return new FragmentFoldersBinding((RelativeLayout) root, appBarBinding, noDataLayoutBinding, progressBarBinding, recyclerView, swipeRefreshLayout);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
