package app.adapter;

import android.view.View;

import app.callbacks.SwitchCallback;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

/** What a stream row does after its popup menu acted on the stream. */
public final class StreamPopupCallback implements SwitchCallback {
    public final StreamViewHolder holder;
    public final StreamDataModel model;

    public StreamPopupCallback(StreamViewHolder holder, StreamDataModel model) {
        this.holder = holder;
        this.model = model;
    }

    /** The stream left the list this row shows (removed from a playlist, favourites or history). */
    @Override
    public void onReset() {
        holder.removeItem(model);
        if (holder.listener != null) {
            holder.listener.onDataChanged();
        }
    }

    /** The stream's favourite state. */
    @Override
    public void onCheckedChanged(boolean checked) {
        if (holder.heartView != null) {
            holder.heartView.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
        if (holder.listener != null) {
            holder.listener.onDataChanged();
        }
    }
}
