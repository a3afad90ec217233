package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

/** Row of the profile list (MixedListAdapter view type 3): name, server URL and type icon. */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    private final MixedListAdapter adapter;
    private final TextView nameTextView;
    private final TextView urlTextView;
    private final ImageView iconView;

    public UserViewHolder(MixedListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameTextView = view.findViewById(R.id.tvName);
        this.urlTextView = view.findViewById(R.id.tvUrl);
        this.iconView = view.findViewById(R.id.ivIcon);
    }

    public MixedListAdapter getAdapter() {
        return adapter;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public TextView getUrlTextView() {
        return urlTextView;
    }

    public ImageView getIconView() {
        return iconView;
    }
}
