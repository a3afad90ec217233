package profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportEPGActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.Injector;
import app.prefs.AppPreferences;
import data.EpgDatabase;
import stubs.server.StubServer;

/** The panel's XMLTV guide is downloaded and its programmes stored. */
@RunWith(RobolectricTestRunner.class)
public class EpgImportTest {

    @Test
    public void guideProgrammesAreStoredThenDashboardOpens() {
        StubServer.start();
        Flow.loggedIn(StubServer.baseUrl());
        ImportEPGActivity activity = Robolectric.buildActivity(ImportEPGActivity.class).setup().get();

        Intent next = Flow.nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Injector.get(EpgDatabase.class).count() > 0);
        assertTrue(AppPreferences.getString("epgLoadDate", "").length() > 0);
    }
}
