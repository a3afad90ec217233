package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of activity_catch_up (CatchUpBindingFactory). */
public final class ActivityCatchUpBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /** The header include (include_header). */
    public final SortAlertBoxBinding appBar;
    public final IncludeLayoutBinding noDataView;
    public final ActivityStreamFragmentBinding progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlAds;

    public ActivityCatchUpBinding(RelativeLayout rootView, SortAlertBoxBinding appBar, IncludeLayoutBinding noDataView,
            ActivityStreamFragmentBinding progressBar, RecyclerView recyclerView, RelativeLayout rlAds) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.noDataView = noDataView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rlAds = rlAds;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
