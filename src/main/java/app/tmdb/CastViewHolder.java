package app.tmdb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.adapters.MixedListAdapter;

/** A cast member's row (item_tmdb_cast) in the series screen's cast list: photo and name. */
public final class CastViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter adapter;
    public final ImageView photoView;
    public final TextView nameView;

    public CastViewHolder(MixedListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.photoView = view.findViewById(R.id.ivCastPhoto);
        this.nameView = view.findViewById(R.id.tvCastName);
    }

    public final ImageView getPhotoView() {
        return photoView;
    }

    public final TextView getNameView() {
        return nameView;
    }
}
