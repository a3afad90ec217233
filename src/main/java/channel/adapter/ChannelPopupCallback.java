package channel.adapter;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.util.ArrayList;

import app.callbacks.SwitchCallback;

/** What a channel row does after its popup menu acted on the channel. */
public final class ChannelPopupCallback implements SwitchCallback {
    public final LiveChannelViewHolder holder;
    public final LiveChannelAdapter adapter;
    public final StreamDataModel model;

    public ChannelPopupCallback(LiveChannelViewHolder holder, LiveChannelAdapter adapter, StreamDataModel model) {
        this.holder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    /** The channel left the list this row shows. */
    @Override
    public void onReset() {
        ArrayList list = new ArrayList(adapter.getCurrentList());
        list.remove(model);
        adapter.submitList(list);
    }

    /** The channel's favourite state. */
    @Override
    public void onCheckedChanged(boolean checked) {
        if (holder.favoriteIcon != null) {
            holder.favoriteIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }
}
