package app.ui.adapters;

import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;

/** The screen that lists episodes: plays the one picked (SeriesDetailActivity). */
public interface EpisodeCallback {
    void playEpisode(EpisodeSeasonModel episode);
}
