package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamLiveExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** A live channel plays the stand-in's stream; it zaps, jumps by number and shows its EPG. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePlayerTest {

    @Test
    public void playsZapsJumpsAndShowsTheEpg() {
        Application app = PlayerTestSupport.signIn();
        PlayerTestSupport.storeLiveChannels(app);
        // The panel's own short EPG (not an imported guide).
        AppPreferences.editor.putBoolean("external_epg", false).commit();
        Intent intent = new Intent(app, StreamLiveExoIJKPlayerActivity.class).putExtra("type", "live")
                .putExtra("model", PlayerTestSupport.live("101", 1, "News One", "1", "news.one", "1"));
        StreamLiveExoIJKPlayerActivity activity = Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity.class, intent).setup().get();
        String live = StubServer.baseUrl() + "live/demo/demo123/";

        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(activity.getExoPlayer())));
        assertEquals(live + "101.ts", activity.getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        TextView now = activity.findViewById(R.id.tvCurrentProgramName);
        assertTrue(PlayerTestSupport.waitFor(() -> now.getText().toString().startsWith(activity.getString(R.string.now) + ": ")
                && now.getText().length() > 5));

        // Channel up (next button of the shown controller), then back down.
        activity.showControls();
        PlayerTestSupport.waitFor(activity::isControllerVisible);
        activity.findViewById(R.id.exo_next).performClick();
        assertEquals(live + "102.ts", BasePlayerActivity.lastUrl);
        activity.playPrevious();
        assertEquals(live + "101.ts", BasePlayerActivity.lastUrl);

        // The EPG button lists the channel's programmes.
        PlayerTestSupport.waitFor(() -> !activity.categoryList.isEmpty());
        activity.findViewById(R.id.buttonEpg).performClick();
        Dialog epg = ShadowDialog.getLatestDialog();
        RecyclerView programmes = epg.findViewById(R.id.recyclerView);
        assertEquals(activity.categoryList.size(), programmes.getAdapter().getItemCount());

        // 1, 0, 3 on the remote: channel 103 (another category) plays.
        epg.dismiss();
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_3}) {
            activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertTrue(PlayerTestSupport.waitFor(() -> (live + "103.ts").equals(BasePlayerActivity.lastUrl)));
        assertEquals("103", BasePlayerActivity.streamData.getStreamId());
    }
}
