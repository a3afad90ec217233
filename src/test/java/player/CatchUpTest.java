package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.CatchUpActivity;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import stubs.server.StubServer;

/** A catch-up channel lists its archive by day; a past programme plays from its timeshift URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatchUpTest {

    private static long time(String panelTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(panelTime).getTime();
    }

    @Test
    public void pastProgrammePlaysFromTheArchive() throws Exception {
        Application app = PlayerTestSupport.signIn();
        CatchUpActivity activity = Robolectric.buildActivity(CatchUpActivity.class,
                new Intent(app, CatchUpActivity.class).putExtra("stream_id", "101")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(PlayerTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        assertFalse(activity.categoryList.isEmpty());

        // The date dialog lists the days; the oldest day starts with a programme that is over.
        activity.findViewById(R.id.ll_date_time).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView days = dialog.findViewById(R.id.recyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.categoryList.size(), days.getAdapter().getItemCount());
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerTestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals(activity.categoryList.get(0), activity.currentCategory);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        EpgListing first = (EpgListing) activity.epgAdapter.items.get(0);
        assertTrue(time(first.getEnd()) < System.currentTimeMillis());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent played = shadowOf(activity).getNextStartedActivity();
        String url = played.getStringExtra("url");
        long minutes = (time(first.getEnd()) - time(first.getStart())) / 60000;
        String start = first.getStart().substring(0, 10) + ":" + first.getStart().substring(11, 13) + "-" + first.getStart().substring(14, 16);
        assertEquals(StubServer.baseUrl() + "timeshift/demo/demo123/" + minutes + "/" + start + "/101.ts", url);
        assertEquals("timeshift", played.getStringExtra("type"));

        StreamExoIJKPlayerActivity player = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, played).setup().get();
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(player.getExoPlayer())));
        assertEquals(url, player.getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
