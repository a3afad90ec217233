/*
 * Inflates the activity_show_external_player layout into a ShowExternalPlayerBinding and is
 * exposed as a singleton Function1 taking a LayoutInflater. invoke checks five ids in order,
 * passing each with the inflated root to e6.a_2.c. It wraps the four includes it finds (ad, app
 * bar, no-data and progress bar) in their own bindings before the RecyclerView is checked. The
 * first null result throws a NullPointerException with that id's resource name.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ActivityStreamFragmentBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.ShowExternalPlayerBinding;
import app.ui.binding.SortAlertBoxBinding;

public final class ShowExternalPlayerBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1, matching invoke's single LayoutInflater argument;
     * ShowExternalPlayerBinding is given as the owner of the referenced inflate.
     */
    public static final ShowExternalPlayerBindingInflater INSTANCE =
            new ShowExternalPlayerBindingInflater(1, ShowExternalPlayerBinding.class,
                    "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityShowExternalPlayerBinding;",
                    0);

    public ShowExternalPlayerBindingInflater(int arity, Class owner, String name, String signature,
                                             int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View view = p0.inflate(R.layout.activity_show_external_player, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.includeAdLayout;
        View includeAdLayout = e6.a_2.c(view, R.id.includeAdLayout);
        if (includeAdLayout != null) {
            IncludeLayoutBinding adLayout = IncludeLayoutBinding.bindAdLayout(includeAdLayout);
            id = R.id.includeAppBar;
            View includeAppBar = e6.a_2.c(view, R.id.includeAppBar);
            if (includeAppBar != null) {
                SortAlertBoxBinding appBar = SortAlertBoxBinding.bindHeader(includeAppBar);
                id = R.id.includeNoDataLayout;
                View includeNoDataLayout = e6.a_2.c(view, R.id.includeNoDataLayout);
                if (includeNoDataLayout != null) {
                    // The same IncludeLayoutBinding type serves both the ad include and this one,
                    // but this one goes through bindNoDataLayout rather than bindAdLayout.
                    IncludeLayoutBinding noDataLayout = IncludeLayoutBinding.bindNoDataLayout(includeNoDataLayout);
                    id = R.id.includeProgressBar;
                    View includeProgressBar = e6.a_2.c(view, R.id.includeProgressBar);
                    if (includeProgressBar != null) {
                        ActivityStreamFragmentBinding progressBar = ActivityStreamFragmentBinding.bindProgressBar(includeProgressBar);
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) e6.a_2.c(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            return new ShowExternalPlayerBinding(view, adLayout, appBar, noDataLayout, progressBar,
                                    recyclerView);
                        }
                    }
                }
            }
        }
        // Only reached after a failed check. For example, a missing includeNoDataLayout leaves id
        // at that value, so neither the progress bar nor the RecyclerView is tested.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
