package profiles;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;
import com.velbevel.iptvxtreamplayer.activities.M3uLogActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.binding.BindingAdapters;
import app.data.MultiUserDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** An M3U profile from the playlist form. */
@RunWith(RobolectricTestRunner.class)
public class M3uLoginTest {

    @Test
    public void playlistProfileIsSavedAndItsImportStarts() {
        StubServer.start();
        String url = StubServer.baseUrl() + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts";
        M3uLogActivity activity = Robolectric.buildActivity(M3uLogActivity.class).setup().get();
        Flow.type(activity, R.id.etName, "Playlist");
        Flow.type(activity, R.id.etP3, "  " + url + " ");
        Flow.click(activity, R.id.buttonPositive);

        Intent next = Flow.nextStarted(activity);
        assertEquals(ImportM3uActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<MultiUserDBModel> users = Injector.get(MultiUserDatabase.class).getUsers();
        assertEquals(1, users.size());
        assertEquals("Playlist", users.get(0).getName());
        assertEquals(url, users.get(0).getP3());
        assertEquals(url, BindingAdapters.getStringPref("url", ""));
        assertEquals("playlist", BindingAdapters.getStringPref("username", ""));
        assertEquals("xtream code m3u", AppPreferences.getString("login_type", ""));
    }
}
