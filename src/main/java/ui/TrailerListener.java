package ui;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.YouTubePlayerActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

/**
 * Trailer player listener (case 0 MovieDetailActivity, case 1 SeriesDetailActivity, case 2
 * YouTubePlayerActivity): once the player is ready the detail screen keeps it, and the trailer is
 * loaded from the start.
 */
public final class TrailerListener extends AbstractYouTubePlayerListener {
    public final Object activity;
    public final Object context;
    public final YouTubePlayerView playerView;
    public final int caseId;

    public TrailerListener(Object activity, Object context, YouTubePlayerView playerView, int caseId) {
        this.activity = activity;
        this.context = context;
        this.playerView = playerView;
        this.caseId = caseId;
    }

    @Override
    public void onReady(YouTubePlayer player) {
        String trailer;
        if (caseId == 0) {
            ((MovieDetailActivity) activity).youTubePlayer = player;
            StreamDataModel model = ((MovieDetailActivity) activity).streamData;
            trailer = model != null ? model.getYoutubeTrailer() : null;
        } else if (caseId == 1) {
            ((SeriesDetailActivity) activity).youTubePlayer = player;
            StreamDataModel model = ((SeriesDetailActivity) activity).seriesModel;
            trailer = model != null ? model.getYoutubeTrailer() : null;
        } else {
            trailer = ((YouTubePlayerActivity) activity).youtubeTrailer;
        }
        if (trailer != null && trailer.length() != 0) {
            player.loadVideo(trailer, 0f);
        }
    }
}
