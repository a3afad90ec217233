package app.ui.adapters;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.util.ArrayList;

import app.iptv.dialog.ViewUtils;

/** The strip of items inside one CategoryAdapter2 row. */
public final class CategoryItemCallback implements StreamListener {
    public final ArrayList items;
    public final CategoryAdapter2 adapter;
    public final CategoryRowHolder holder;

    public CategoryItemCallback(ArrayList items, CategoryAdapter2 adapter, CategoryRowHolder holder) {
        this.items = items;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onStreamClick(StreamDataModel model, boolean isLongClick) {
        ViewUtils.openStream(adapter.context, model, model.getCategoryId(), adapter.type);
    }

    /** A stream left the row (unfavourited, removed from the playlist): redraw the row. */
    @Override
    public void onDataChanged() {
        int position = holder.getBindingAdapterPosition();
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }
}
