/*
 * Looks up the text and image views of one episode row once, by id, when the holder is created, so
 * binding need not search the view tree again, and keeps the EpisodeAdapter that created it.
 * findViewById returns null for any id the inflated layout lacks, so each cached view field may be
 * null.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final TextView titleView;
    public final TextView seasonView;
    public final TextView episodeView;
    public final TextView durationView;
    public final TextView plotView;
    public final TextView releaseDateView;
    public final ImageView imageView;
    public final ImageView downloadView;
    public final EpisodeAdapter adapter;

    public EpisodeViewHolder(final EpisodeAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        this.seasonView = (TextView) view.findViewById(R.id.textSeasonNumber);
        this.episodeView = (TextView) view.findViewById(R.id.textEpisodeNumber);
        this.durationView = (TextView) view.findViewById(R.id.tv_episode_duration);
        this.plotView = (TextView) view.findViewById(R.id.tv_plot);
        this.releaseDateView = (TextView) view.findViewById(R.id.tv_episode_release_date);
        this.imageView = (ImageView) view.findViewById(R.id.img);
        this.downloadView = (ImageView) view.findViewById(R.id.ivDownload);
    }
}
