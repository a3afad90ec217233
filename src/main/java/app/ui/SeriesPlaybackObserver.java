/*
 * Reacts to a Boolean that tells whether an episode can be played offline. When it is true, the
 * user is asked to choose offline or online playback; otherwise the episode starts directly. The
 * activity, view and episode are captured at construction and checked for null on every update.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.iptv.dialog.ViewUtils;
import app.util3.app.CoreUtils;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;

public final class SeriesPlaybackObserver implements Observer {
    public final SeriesDetailActivity activity;
    public final View view;
    public final EpisodeSeasonModel episodeModel;

    public SeriesPlaybackObserver(SeriesDetailActivity activity, View view, EpisodeSeasonModel episodeModel) {
        this.activity = activity;
        this.view = view;
        this.episodeModel = episodeModel;
    }

    @Override
    public final void onChanged(Object value) {
        // Unboxing means a null emission throws NullPointerException before any of the checks
        // below run.
        boolean offlineAvailable = (Boolean)value;
        int defaultValue = SeriesDetailActivity.defaultValue;
        SeriesDetailActivity activity = this.activity;
        CoreUtils.checkParameterNotNull(activity, "this$0");
        View view = this.view;
        CoreUtils.checkParameterNotNull(view, "$view");
        EpisodeSeasonModel episodeModel = this.episodeModel;
        CoreUtils.checkParameterNotNull(episodeModel, "$episodeModel");
        if (offlineAvailable) {
            // The dialog gets an empty title, the offline-available message, and play-offline and
            // play-online labels. The choice is handled by a CastActionDispatcher built from the
            // activity, episode and view.
            ViewUtils.showOptionsDialog(activity, "", activity.getString(R.string.offline_video_available), new CastActionDispatcher(activity, episodeModel, view, 0), activity.getString(R.string.play_offline), activity.getString(R.string.play_online), true);
        } else {
            activity.playEpisode(episodeModel);
        }

    }
}
