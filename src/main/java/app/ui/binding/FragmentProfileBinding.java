package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for fragment_profile: the profile header and the menu list.
 */
public final class FragmentProfileBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivNext;
    public final RecyclerView recyclerView;
    public final TextView tvExpiryDate;
    public final TextView tvName;
    public final TextView tvUsername;

    public FragmentProfileBinding(LinearLayout root, ImageView ivNext, RecyclerView recyclerView,
            TextView tvExpiryDate, TextView tvName, TextView tvUsername) {
        this.root = root;
        this.ivNext = ivNext;
        this.recyclerView = recyclerView;
        this.tvExpiryDate = tvExpiryDate;
        this.tvName = tvName;
        this.tvUsername = tvUsername;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
