package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for custom_movie_cat_fragment: one category row with its strip of items.
 */
public final class CustomMovieCatBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivDelete;
    public final ImageView ivRename;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlInnerOuter;
    public final TextView tvCount;
    public final TextView tvMore;
    public final TextView tvNoItemsFound;
    public final TextView tvTitle;

    public CustomMovieCatBinding(LinearLayout root, ImageView ivDelete, ImageView ivRename, RecyclerView recyclerView,
            RelativeLayout rlInnerOuter, TextView tvCount, TextView tvMore, TextView tvNoItemsFound, TextView tvTitle) {
        this.root = root;
        this.ivDelete = ivDelete;
        this.ivRename = ivRename;
        this.recyclerView = recyclerView;
        this.rlInnerOuter = rlInnerOuter;
        this.tvCount = tvCount;
        this.tvMore = tvMore;
        this.tvNoItemsFound = tvNoItemsFound;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
