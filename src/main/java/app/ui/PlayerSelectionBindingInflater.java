/*
 * Inflates the activity_player_selection layout into a PlayerSelectionBinding and is exposed as a
 * singleton Function1 taking a LayoutInflater. invoke checks eight ids in a fixed order by passing
 * each with the inflated root to e6.a_2.c, binding the ad and app bar includes as soon as they are
 * found. Once every check passes, the root, two LinearLayouts, both wrapped includes and four
 * spinners go into the binding. A null result at any step throws a NullPointerException naming the
 * id reached.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.velbevel.iptvxtreamplayer.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.PlayerSelectionBinding;
import app.ui.binding.SortAlertBoxBinding;

public final class PlayerSelectionBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1; PlayerSelectionBinding is given as the owner of the referenced
     * inflate taking a LayoutInflater.
     */
    public static final PlayerSelectionBindingInflater INSTANCE =
            new PlayerSelectionBindingInflater(1, PlayerSelectionBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityPlayerSelectionBinding;",
                    0);

    public PlayerSelectionBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated without a parent and not attached, so the returned root stands alone until the
        // caller places it.
        View view = p0.inflate(R.layout.activity_player_selection, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.catchupSpinnerView;
        LinearLayout catchupSpinnerView = (LinearLayout) e6.a_2.c(view, R.id.catchupSpinnerView);
        if (catchupSpinnerView != null) {
            id = R.id.includeAdLayout;
            View includeAdLayout = e6.a_2.c(view, R.id.includeAdLayout);
            if (includeAdLayout != null) {
                IncludeLayoutBinding adLayout = IncludeLayoutBinding.bindAdLayout(includeAdLayout);
                id = R.id.includeAppBar;
                View includeAppBar = e6.a_2.c(view, R.id.includeAppBar);
                if (includeAppBar != null) {
                    SortAlertBoxBinding appBar = SortAlertBoxBinding.bindHeader(includeAppBar);
                    id = R.id.livePlayerSelection;
                    LinearLayout livePlayerSelection = (LinearLayout) e6.a_2.c(view, R.id.livePlayerSelection);
                    if (livePlayerSelection != null) {
                        id = R.id.spinnerCatchUp;
                        Spinner spinnerCatchUp = (Spinner) e6.a_2.c(view, R.id.spinnerCatchUp);
                        if (spinnerCatchUp != null) {
                            id = R.id.spinnerLive;
                            Spinner spinnerLive = (Spinner) e6.a_2.c(view, R.id.spinnerLive);
                            if (spinnerLive != null) {
                                id = R.id.spinnerMovie;
                                Spinner spinnerMovie = (Spinner) e6.a_2.c(view, R.id.spinnerMovie);
                                if (spinnerMovie != null) {
                                    id = R.id.spinnerSeries;
                                    Spinner spinnerSeries = (Spinner) e6.a_2.c(view, R.id.spinnerSeries);
                                    if (spinnerSeries != null) {
                                        // Positional order matters here: root, catch-up container,
                                        // ad include, app bar include, live container, then the
                                        // catch-up, live, movie and series spinners.
                                        return new PlayerSelectionBinding(view, catchupSpinnerView, adLayout, appBar,
                                                livePlayerSelection, spinnerCatchUp, spinnerLive, spinnerMovie,
                                                spinnerSeries);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed check. For example, if spinnerMovie is missing, id holds
        // R.id.spinnerMovie, the earlier spinners have passed, and spinnerSeries is never tested.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
