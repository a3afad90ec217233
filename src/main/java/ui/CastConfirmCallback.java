package ui;

import android.content.Context;

import com.google.android.gms.cast.framework.CastSession;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;

import java.util.ArrayList;

import app.callbacks.ActionCallback2;
import app.iptv.dialog.ViewUtils;
import app.solnevex.StreamOptionsMenu;

/** The series screen's cast prompt: yes casts the episode to the session, no plays it here. */
public final class CastConfirmCallback implements ActionCallback2 {
    public final SeriesDetailActivity activity;
    public final Context context;
    public final CastSession castSession;
    public final EpisodeSeasonModel episode;
    public final String backdrop;
    public final ArrayList episodes;

    public CastConfirmCallback(SeriesDetailActivity activity, Context context, CastSession castSession,
            EpisodeSeasonModel episode, String backdrop, ArrayList episodes) {
        this.activity = activity;
        this.context = context;
        this.castSession = castSession;
        this.episode = episode;
        this.backdrop = backdrop;
        this.episodes = episodes;
    }

    @Override
    public void runPrimaryAction() {
        StreamOptionsMenu.castMedia(context, castSession, episode, backdrop);
    }

    @Override
    public void runSecondaryAction() {
        ViewUtils.openPlayer(activity, episode, episodes, activity.seriesModel);
    }
}
