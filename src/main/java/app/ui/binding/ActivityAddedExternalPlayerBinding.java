package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_select_external_player (AddedExternalPlayerActivity). */
public final class ActivityAddedExternalPlayerBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    // The "add a player" prompt shown while no player is added; callers name it both ways.
    @NonNull
    public final LinearLayout highlightView;
    @NonNull
    public final LinearLayout noDataView;
    @NonNull
    public final IncludeLayoutBinding includeAd;
    @NonNull
    public final SortAlertBoxBinding includeAppBar;
    @NonNull
    public final ActivityStreamFragmentBinding progressLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public ActivityAddedExternalPlayerBinding(@NonNull View rootView, @NonNull LinearLayout addPlayerView,
            @NonNull IncludeLayoutBinding includeAd, @NonNull SortAlertBoxBinding includeAppBar,
            @NonNull ActivityStreamFragmentBinding progressLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.highlightView = addPlayerView;
        this.noDataView = addPlayerView;
        this.includeAd = includeAd;
        this.includeAppBar = includeAppBar;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
