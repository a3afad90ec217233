/*
 * Inflates the activity_select_external_player layout and wraps it in an
 * ActivityAddedExternalPlayerBinding, exposed as a singleton Function1 taking a LayoutInflater.
 * invoke passes five ids in order with the inflated root to e6.a_2.c, turning the ad, app bar and
 * progress bar includes into their own bindings as each is found. With all present, it returns the
 * binding built from the root, the add-player LinearLayout, the three wrapped includes and the
 * RecyclerView. The first null result throws a NullPointerException naming that id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ActivityAddedExternalPlayerBinding;
import app.ui.binding.ActivityStreamFragmentBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;

public final class SelectExternalPlayerBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1; the owner given for the referenced inflate is
     * ActivityAddedExternalPlayerBinding, the same class invoke returns.
     */
    public static final SelectExternalPlayerBindingInflater INSTANCE =
            new SelectExternalPlayerBindingInflater(1, ActivityAddedExternalPlayerBinding.class,
                    "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivitySelectExternalPlayerBinding;",
                    0);

    public SelectExternalPlayerBindingInflater(int arity, Class owner, String name, String signature,
                                               int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and not attached, leaving placement of the root to the caller.
        View view = p0.inflate(R.layout.activity_select_external_player, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.addPlayerView;
        LinearLayout addPlayerView = (LinearLayout) e6.a_2.c(view, R.id.addPlayerView);
        if (addPlayerView != null) {
            id = R.id.includeAdLayout;
            View includeAdLayout = e6.a_2.c(view, R.id.includeAdLayout);
            if (includeAdLayout != null) {
                IncludeLayoutBinding adLayout = IncludeLayoutBinding.bindAdLayout(includeAdLayout);
                id = R.id.includeAppBar;
                View includeAppBar = e6.a_2.c(view, R.id.includeAppBar);
                if (includeAppBar != null) {
                    SortAlertBoxBinding appBar = SortAlertBoxBinding.bindHeader(includeAppBar);
                    id = R.id.includeProgressBar;
                    View includeProgressBar = e6.a_2.c(view, R.id.includeProgressBar);
                    if (includeProgressBar != null) {
                        ActivityStreamFragmentBinding progressBar = ActivityStreamFragmentBinding.bindProgressBar(includeProgressBar);
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) e6.a_2.c(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            return new ActivityAddedExternalPlayerBinding(view, addPlayerView, adLayout, appBar,
                                    progressBar, recyclerView);
                        }
                    }
                }
            }
        }
        // Only reached after a failed check. For example, a missing includeProgressBar leaves id
        // at R.id.includeProgressBar, and the RecyclerView is not tested.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
