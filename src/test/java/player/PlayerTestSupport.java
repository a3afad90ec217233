package player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.binding.BindingAdapters;
import app.data.LocalDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** Signs the demo user in against the stand-in server and stores its live channels, as an import would. */
final class PlayerTestSupport {

    private PlayerTestSupport() {
    }

    static Application signIn() {
        Application app = RuntimeEnvironment.getApplication();
        Injector.init(app);
        AppPreferences.init(app);
        BindingAdapters.init(app);
        String url = StubServer.baseUrl();
        AppPreferences.editor.putString("url", url).putString("username", "demo").putString("password", "demo123")
                .putString("userId", "1").commit();
        BindingAdapters.editor.putString("url", url).putString("username", "demo").putString("password", "demo123").commit();
        return app;
    }

    static StreamDataModel live(String id, int num, String name, String category, String epgId, String archive) {
        StreamDataModel m = new StreamDataModel();
        m.streamType = "live";
        m.streamId = id;
        m.num = num;
        m.name = name;
        m.categoryId = category;
        m.epgChannelId = epgId;
        m.tvArchive = archive;
        return m;
    }

    /** The stand-in's News and Sports channels (panel-data.txt). */
    static void storeLiveChannels(Application app) {
        ArrayList<StreamDataModel> list = new ArrayList<>();
        list.add(live("101", 1, "News One", "1", "news.one", "1"));
        list.add(live("102", 2, "News Two", "1", "news.two", "0"));
        list.add(live("103", 3, "Sports Arena", "2", "sports.arena", "1"));
        new LocalDatabase(app).saveStreams("live", list);
    }

    /**
     * The player opened its stream without error and got ready to play. The stand-in media is two
     * seconds of audio that Robolectric's audio sink plays at once, so READY may already have
     * turned into ENDED (which comes only after READY).
     */
    static boolean played(androidx.media3.exoplayer.ExoPlayer player) {
        if (player == null || player.getPlayerError() != null) {
            return false;
        }
        int state = player.getPlaybackState();
        return state == androidx.media3.common.Player.STATE_READY || state == androidx.media3.common.Player.STATE_ENDED;
    }

    /**
     * Runs the main looper, moving the clock on, until condition holds (loads run on IO threads,
     * the player on its own looper), at most 10 s.
     */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
