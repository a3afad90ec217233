package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EPGModel;
import com.velbevel.iptvxtreamplayer.players.exo.StreamLiveExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.prefs.AppPreferences;
import app.solnevex.EpgHelper;
import data.EpgDatabase;

/** Now/next of the imported guide (the local EPG database) in the live player, and the EPG time rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpgTest {
    private static final long MINUTE = 60_000L;

    /** An XMLTV time ("yyyyMMddHHmmss +hhmm") of the instant, written in UTC. */
    private static String xmltv(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static EPGModel programme(String title, long start, long stop) {
        EPGModel model = new EPGModel();
        model.channel = "news.one";
        model.title = title;
        model.start = xmltv(start);
        model.stop = xmltv(stop);
        model.desc = "";
        return model;
    }

    private static long utc(String time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(time).getTime();
    }

    @Test
    public void playerShowsNowAndNextOfTheImportedGuide() {
        Application app = PlayerTestSupport.signIn();
        PlayerTestSupport.storeLiveChannels(app);
        // The imported guide, not the panel's short EPG.
        AppPreferences.editor.putBoolean("external_epg", true).commit();
        long now = System.currentTimeMillis();
        EpgDatabase guide = new EpgDatabase(app);
        guide.clearEpg();
        ArrayList<EPGModel> rows = new ArrayList<>();
        rows.add(programme("Night News", now - 90 * MINUTE, now - 30 * MINUTE));
        rows.add(programme("Morning Show", now - 30 * MINUTE, now + 30 * MINUTE));
        rows.add(programme("Noon News", now + 30 * MINUTE, now + 90 * MINUTE));
        guide.insertPrograms(rows);

        Intent intent = new Intent(app, StreamLiveExoIJKPlayerActivity.class).putExtra("type", "live")
                .putExtra("model", PlayerTestSupport.live("101", 1, "News One", "1", "news.one", "1"));
        StreamLiveExoIJKPlayerActivity activity = Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity.class, intent).setup().get();

        TextView nowTitle = activity.findViewById(R.id.tvCurrentProgramName);
        TextView nextTitle = activity.findViewById(R.id.tvNextChannelName);
        String expectedNow = activity.getString(R.string.now) + ": Morning Show";
        assertTrue(PlayerTestSupport.waitFor(() -> expectedNow.equals(nowTitle.getText().toString())));
        assertEquals(activity.getString(R.string.next) + ": Noon News", nextTitle.getText().toString());
        TextView nowTime = activity.findViewById(R.id.tvCurrentProgramTime);
        assertTrue(nowTime.getText().toString().contains("-"));
        // Half of the programme on now has passed.
        ProgressBar progress = activity.findViewById(R.id.progressBarLine);
        assertTrue(PlayerTestSupport.waitFor(() -> progress.getProgress() >= 45 && progress.getProgress() <= 55));
    }

    @Test
    public void xmltvTimesKeepTheirOffset() throws Exception {
        assertEquals(utc("2025-01-01 10:00"), EpgHelper.parseEpgTime("20250101120000 +0200"));
        assertEquals(utc("2025-01-01 06:30"), EpgHelper.parseEpgTime("20250101120000 +0530"));
        assertEquals(utc("2025-01-01 15:30"), EpgHelper.parseEpgTime("20250101120000 -0330"));
        assertEquals(utc("2025-01-01 12:00"), EpgHelper.parseEpgTime("20250101120000"));
        assertEquals(0L, EpgHelper.parseEpgTime("tomorrow"));
    }

    @Test
    public void progressCountsTheShareStillToCome() {
        long now = System.currentTimeMillis();
        // A quarter of an hour into a one-hour programme: three quarters are still to come.
        int remaining = EpgHelper.getRemainingPercentByDeviceClock(now - 15 * MINUTE, now + 45 * MINUTE);
        assertTrue(remaining >= 74 && remaining <= 75);
        assertEquals(100, EpgHelper.getRemainingPercentByDeviceClock(now + 60 * MINUTE, now + 120 * MINUTE));
        assertEquals(0, EpgHelper.getRemainingPercentByDeviceClock(now - 120 * MINUTE, now - 60 * MINUTE));
        assertEquals(0, EpgHelper.getRemainingPercentByDeviceClock(now + MINUTE, now));
    }
}
