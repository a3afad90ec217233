package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** A movie and an episode play the stand-in's streams; the resume position and the next episode are offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoviePlayerTest {

    private static StreamDataModel movie(String id, String name) {
        StreamDataModel m = new StreamDataModel();
        m.streamType = "movie";
        m.streamId = id;
        m.name = name;
        m.containerExtension = "mp4";
        m.categoryId = "10";
        return m;
    }

    private static EpisodeSeasonModel episode(int id, String title) {
        EpisodeSeasonModel e = new EpisodeSeasonModel();
        e.episodeId = id;
        e.title = title;
        e.containerExtension = "mp4";
        e.season = 1;
        e.seriesId = "301";
        return e;
    }

    private static ActivityController<StreamExoIJKPlayerActivity> open(Intent intent) {
        ActivityController<StreamExoIJKPlayerActivity> controller = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, intent).setup();
        StreamExoIJKPlayerActivity activity = controller.get();
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(activity.getExoPlayer())));
        return controller;
    }

    @Test
    public void movieResumesWhereItWasLeft() {
        Application app = PlayerTestSupport.signIn();
        Intent intent = new Intent(app, StreamExoIJKPlayerActivity.class).putExtra("type", "movie")
                .putExtra("model", movie("201", "Mountain Road"));
        // Resumed, not yet drawn: the first frame moves Robolectric's clock on by some 270 ms, in
        // which the stand-in's 2 s stream may play through (its audio sink plays at once).
        ActivityController<StreamExoIJKPlayerActivity> first = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, intent)
                .create().start().postCreate(null).resume();
        assertEquals(StubServer.baseUrl() + "movie/demo/demo123/201.mp4",
                first.get().getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // The user seeks to 1.5 s and leaves with the back button, which stores the position.
        first.get().getExoPlayer().seekTo(1500);
        first.get().findViewById(R.id.ivBack).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        assertTrue(PlayerTestSupport.waitFor(() -> first.get().getViewModel().getResumePosition("201") == 1500));

        // Opening the movie again offers to resume; "Resume" seeks the new player to 1.5 s.
        ActivityController<StreamExoIJKPlayerActivity> secondController = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, intent).setup();
        StreamExoIJKPlayerActivity second = secondController.get();
        Dialog resume = ShadowDialog.getLatestDialog();
        assertTrue(resume.isShowing());
        assertEquals("Mountain Road", ((TextView) resume.findViewById(R.id.tv_video_name)).getText().toString());
        resume.findViewById(R.id.buttonNegative).performClick();
        List<Long> seeks = new ArrayList<>();
        second.getExoPlayer().addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    seeks.add(newPosition.positionMs);
                }
            }
        });
        assertTrue(PlayerTestSupport.waitFor(() -> seeks.contains(1500L)));
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(second.getExoPlayer())));

        // Played to its end (2 s), the movie closes, and next time it starts over without the offer.
        assertTrue(PlayerTestSupport.waitFor(second::isFinishing));
        secondController.pause().stop().destroy();
        assertTrue(PlayerTestSupport.waitFor(() -> second.getViewModel().getResumePosition("201") == 0L));
        StreamExoIJKPlayerActivity third = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, intent).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(third.getExoPlayer())));
    }

    @Test
    public void episodeEndOffersTheNextEpisode() {
        Application app = PlayerTestSupport.signIn();
        StreamDataModel series = movie("301", "Office Hours");
        series.streamType = "series";
        series.seriesId = "301";
        ArrayList<EpisodeSeasonModel> episodes = new ArrayList<>();
        episodes.add(episode(3011, "Pilot"));
        episodes.add(episode(3012, "The Printer"));
        Intent intent = new Intent(app, StreamExoIJKPlayerActivity.class).putExtra("type", "series")
                .putExtra("model", series).putExtra("episode_model", episodes.get(0))
                .putParcelableArrayListExtra("episode_list", episodes);
        StreamExoIJKPlayerActivity activity = open(intent).get();
        String series301 = StubServer.baseUrl() + "series/demo/demo123/";
        assertEquals(series301 + "3011.mp4", BasePlayerActivity.lastUrl);

        // The stream plays to its end (2 s).
        activity.getExoPlayer().seekTo(1900);
        assertTrue(PlayerTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        DialogFragment next = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        AlertDialog dialog = (AlertDialog) next.getDialog();
        View message = dialog.findViewById(android.R.id.message);
        assertEquals("The Printer", ((TextView) message).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(PlayerTestSupport.waitFor(() -> (series301 + "3012.mp4").equals(BasePlayerActivity.lastUrl)));
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(activity.getExoPlayer())
                && (series301 + "3012.mp4").equals(activity.getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString())));
    }

    @Test
    public void refusedStreamShowsTheError() {
        Application app = PlayerTestSupport.signIn();
        Intent intent = new Intent(app, StreamExoIJKPlayerActivity.class).putExtra("type", "movie")
                .putExtra("model", movie("999", "Unknown"));
        StreamExoIJKPlayerActivity activity = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, intent).setup().get();
        TextView error = activity.findViewById(R.id.appVideoStatusText);
        // Every retry (3 s apart) is refused too; then the player gives up.
        for (int i = 0; i < 8 && error.getText().length() == 0; i++) {
            PlayerTestSupport.waitFor(() -> false);
        }
        assertEquals(activity.getString(R.string.playback_error_message), error.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appVideoStatus).getVisibility());
    }
}
