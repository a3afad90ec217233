package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.util.Objects;

/** Diff of the list adapters: kind 0 compares categories, kind 1 streams. */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    public final int kind;

    public ItemDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (kind == 0) {
            return Objects.equals(((CategoryModel) oldItem).getCategoryId(), ((CategoryModel) newItem).getCategoryId());
        }
        StreamDataModel a = (StreamDataModel) oldItem;
        StreamDataModel b = (StreamDataModel) newItem;
        return Objects.equals(a.getStreamId(), b.getStreamId()) && Objects.equals(a.getSeriesId(), b.getSeriesId())
                && Objects.equals(a.getStreamType(), b.getStreamType());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
