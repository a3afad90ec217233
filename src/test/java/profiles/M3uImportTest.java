package profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.BindingAdapters;
import app.data.LocalDatabase;
import app.di.Injector;
import stubs.server.StubServer;

/** The playlist download, parse and store. */
@RunWith(RobolectricTestRunner.class)
public class M3uImportTest {

    @Test
    public void playlistGroupsAndChannelsAreStored() {
        StubServer.start();
        BindingAdapters.setString("url", StubServer.baseUrl() + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts");
        ImportM3uActivity activity = Robolectric.buildActivity(ImportM3uActivity.class).setup().get();

        Intent next = Flow.nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        LocalDatabase db = Injector.get(LocalDatabase.class);
        assertEquals(5, db.getStreams("-1", "live", "live", "").size());
        assertTrue(db.getCategories("live", "live", false).size() >= 2);
    }

    @Test
    public void playlistThatFailsShowsTheError() {
        StubServer.start();
        BindingAdapters.setString("url", StubServer.baseUrl() + "missing.m3u");
        ImportM3uActivity activity = Robolectric.buildActivity(ImportM3uActivity.class).setup().get();

        Intent next = Flow.nextStarted(activity);
        assertEquals(MultiUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.unable_load_file), Flow.lastToast());
    }
}
