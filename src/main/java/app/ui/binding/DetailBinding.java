package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_detail (ndplayer DetailActivity). */
public final class DetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SearchAppbarBinding includeAppbar;
    // The app bar's root, which DetailActivity sets up as its toolbar.
    @NonNull
    public final View toolbar;
    @NonNull
    public final IncludeLayoutBinding includeNoData;
    // The progress include; callers name it both ways.
    @NonNull
    public final IncludeProgressBarBinding includeProgress;
    @NonNull
    public final IncludeProgressBarBinding progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlAds;

    public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull SearchAppbarBinding includeAppbar,
            @NonNull IncludeLayoutBinding includeNoData, @NonNull IncludeProgressBarBinding includeProgress,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAds) {
        this.rootView = rootView;
        this.includeAppbar = includeAppbar;
        this.toolbar = includeAppbar.getRoot();
        this.includeNoData = includeNoData;
        this.includeProgress = includeProgress;
        this.progressLayout = includeProgress;
        this.recyclerView = recyclerView;
        this.rlAds = rlAds;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
