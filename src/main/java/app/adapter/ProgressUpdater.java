package app.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import callback.ProgressListener;

/**
 * Shows the now-playing programme on a live row. Kind 0 writes to an app.adapter
 * LiveChannelViewHolder, kind 1 to a channel.adapter LiveChannelViewHolder.
 */
public final class ProgressUpdater implements ProgressListener {
    public final int kind;
    public final Object holder;

    public ProgressUpdater(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void setTitle(String title) {
        TextView view = kind == 0 ? ((LiveChannelViewHolder) holder).programNameView
                : ((channel.adapter.LiveChannelViewHolder) holder).programNameText;
        if (view != null) {
            view.setText(title);
        }
    }

    @Override
    public void setProgress(int percent) {
        ProgressBar bar = kind == 0 ? ((LiveChannelViewHolder) holder).progressBar
                : ((channel.adapter.LiveChannelViewHolder) holder).epgProgressBar;
        if (bar != null) {
            bar.setProgress(percent);
        }
    }
}
