package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.binding.BindingAdapters;
import app.solnevex.PlayerMenuListener;
import app.solnevex.StreamOptionsMenu;
import kotlin.jvm.internal.Ref;

/** With a connected cast session, "play with cast" loads the stream's URL and title into it. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    private CastSession session;
    private Activity activity;

    @Before
    public void connect() {
        SessionManager sessions = CastContext.getSharedInstance().getSessionManager();
        sessions.startSession(null);
        session = sessions.getCurrentCastSession();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void disconnect() {
        CastContext.getSharedInstance().getSessionManager().endCurrentSession(true);
    }

    @Test
    public void catchUpPopupCastsTheProgramme() {
        String base = MediaTests.loggedIn();
        EpgListing programme = new EpgListing();
        programme.setTitle("Morning News");
        programme.setStart("2026-01-05 10:00:00");
        programme.setEnd("2026-01-05 10:30:00");
        PopupMenu popup = new PopupMenu(activity, new View(activity));
        popup.inflate(R.menu.menu_only_vls_mx);
        Ref.ObjectRef castSession = new Ref.ObjectRef();
        castSession.element = session;

        new PlayerMenuListener(new ArrayList(), activity, programme, "101", popup, castSession)
                .onMenuItemClick(popup.getMenu().findItem(R.id.play_with_cast));

        MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
        assertEquals(base + "timeshift/demo/demo123/30/2026-01-05:10-00/101.ts", media.getContentId());
        assertEquals("Morning News", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertTrue(session.getRemoteMediaClient().isPlaying());
    }

    @Test
    public void episodeIsCastOnceItsUrlAnswers() {
        String base = MediaTests.loggedIn();
        EpisodeSeasonModel episode = new EpisodeSeasonModel();
        episode.episodeId = 3011;
        episode.title = "Pilot";
        episode.containerExtension = "mp4";

        StreamOptionsMenu.castMedia(activity, session, episode, "http://127.0.0.1/poster.jpg");
        MediaTests.until(() -> session.getRemoteMediaClient().getMediaInfo() != null);

        MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
        assertEquals(base + "series/demo/demo123/3011.mp4", media.getContentId());
        assertEquals("Pilot", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("http://127.0.0.1/poster.jpg", media.getMetadata().getImages().get(0).getUrl().toString());
    }

    @Test
    public void unreachableStreamIsNotCast() {
        MediaTests.loggedIn();
        // A panel address where nothing listens: the URL check fails.
        BindingAdapters.setString("url", "http://127.0.0.1:1/");
        EpisodeSeasonModel episode = new EpisodeSeasonModel();
        episode.episodeId = 3011;
        episode.title = "Pilot";

        StreamOptionsMenu.castMedia(activity, session, episode, "");
        MediaTests.until(() -> activity.getString(R.string.cast_error).equals(MediaTests.lastToast()));
        assertNull(session.getRemoteMediaClient().getMediaInfo());
    }
}
