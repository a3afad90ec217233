package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for stream_layout (the stream list with its category panel). searchInput,
 * overlayView (the category sort icon), rvCategories and categoryPanel are null in layouts
 * without the panel.
 */
public final class SearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText searchInput;
    public final IncludeLayoutBinding layoutFocus;
    public final SearchAppBarBinding appBar;
    public final IncludeLayoutBinding emptyLayout;
    public final IncludeProgressBarBinding progressLayout;
    public final ImageView overlayView;
    public final RecyclerView rvStreams;
    public final RecyclerView rvCategories;
    public final LinearLayout categoryPanel;

    public SearchBinding(ConstraintLayout root, EditText etCategorySearch, IncludeLayoutBinding adLayout,
            SearchAppBarBinding appBar, IncludeLayoutBinding noDataLayout, IncludeProgressBarBinding progressLayout,
            ImageView ivCatSort, RecyclerView recyclerView, RecyclerView recyclerViewCategories,
            LinearLayout sideCategories) {
        this.root = root;
        this.searchInput = etCategorySearch;
        this.layoutFocus = adLayout;
        this.appBar = appBar;
        this.emptyLayout = noDataLayout;
        this.progressLayout = progressLayout;
        this.overlayView = ivCatSort;
        this.rvStreams = recyclerView;
        this.rvCategories = recyclerViewCategories;
        this.categoryPanel = sideCategories;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
