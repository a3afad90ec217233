package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_player_selection (PlayerSelectionActivity). */
public final class PlayerSelectionBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayout catchupSpinnerView;
    @NonNull
    public final IncludeLayoutBinding includeAdLayout;
    @NonNull
    public final SortAlertBoxBinding includeAppBar;
    @NonNull
    public final LinearLayout livePlayerSelection;
    @NonNull
    public final Spinner spinnerCatchUp;
    @NonNull
    public final Spinner spinnerLive;
    @NonNull
    public final Spinner spinnerMovie;
    @NonNull
    public final Spinner spinnerSeries;

    public PlayerSelectionBinding(@NonNull View rootView, @NonNull LinearLayout catchupSpinnerView,
            @NonNull IncludeLayoutBinding includeAdLayout, @NonNull SortAlertBoxBinding includeAppBar,
            @NonNull LinearLayout livePlayerSelection, @NonNull Spinner spinnerCatchUp,
            @NonNull Spinner spinnerLive, @NonNull Spinner spinnerMovie, @NonNull Spinner spinnerSeries) {
        this.rootView = rootView;
        this.catchupSpinnerView = catchupSpinnerView;
        this.includeAdLayout = includeAdLayout;
        this.includeAppBar = includeAppBar;
        this.livePlayerSelection = livePlayerSelection;
        this.spinnerCatchUp = spinnerCatchUp;
        this.spinnerLive = spinnerLive;
        this.spinnerMovie = spinnerMovie;
        this.spinnerSeries = spinnerSeries;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
