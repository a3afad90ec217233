package profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.LocalDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** The Xtream import fetches and stores categories and streams, then opens the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class XtreamImportTest {

    @Test
    public void importStoresThePanelsListsThenOpensDashboard() {
        StubServer.start();
        Flow.loggedIn(StubServer.baseUrl());
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();

        Intent next = Flow.nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        LocalDatabase db = Injector.get(LocalDatabase.class);
        Flow.until(() -> db.getStreams("-1", "live", "live", "").size() == 5);
        assertEquals(2, db.getCategories("movie", "movie", false).size());
        assertEquals(3, db.getStreams("-1", "movie", "movie", "").size());
        assertEquals(2, db.getStreams("-1", "series", "series", "").size());
        assertTrue(AppPreferences.getBoolean("liveDataApiStatus", false));
        assertTrue(AppPreferences.getBoolean("backdropApiStatus", false));
    }
}
