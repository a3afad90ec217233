/*
 * Inflates the catch-up screen layout into its typed binding, exposed as a one-argument function
 * through the shared INSTANCE. invoke checks the required children in a fixed order and wraps the
 * three included layouts in their own bindings. It returns a binding of the root together with the
 * list and the ad container; the first missing view ends the chain in an exception that names it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityCatchUpBinding;
import app.ui.binding.ActivityStreamFragmentBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CatchUpBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final CatchUpBindingFactory INSTANCE = new CatchUpBindingFactory(1, ActivityCatchUpBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityCatchUpBinding;", 0);

    public CatchUpBindingFactory(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // Inflate the activity layout
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        View inflate = layoutInflater.inflate(R.layout.activity_catch_up, null, false);

        // Find views in the inflated layout by their IDs
        int i = R.id.includeAppBar;
        View appBarView = ViewBindings.findChildViewById(inflate, R.id.includeAppBar);
        if (appBarView != null) {
            SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBarView);
            i = R.id.includeNoDataView;
            View noDataView = ViewBindings.findChildViewById(inflate, R.id.includeNoDataView);
            if (noDataView != null) {
                IncludeLayoutBinding noDataBinding = IncludeLayoutBinding.bindNoDataView(noDataView);
                i = R.id.includeProgressBar;
                View progressBarView = ViewBindings.findChildViewById(inflate, R.id.includeProgressBar);
                if (progressBarView != null) {
                    ActivityStreamFragmentBinding progressBarBinding = ActivityStreamFragmentBinding.bind(progressBarView);
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                    if (recyclerView != null) {
                        i = R.id.rlAds;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlAds);
                        if (relativeLayout != null) {
                            // Casting the root throws ClassCastException if the layout's root is
                            // not a RelativeLayout.
                            return new ActivityCatchUpBinding((RelativeLayout) inflate, appBarBinding, noDataBinding, progressBarBinding, recyclerView, relativeLayout);
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message uses the last ID stored in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
