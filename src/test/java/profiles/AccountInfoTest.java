package profiles;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AccountInfoActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.MultiUserDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** Account info and its Refresh against the stand-in panel. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Test
    public void refreshShowsThePanelsAccountValues() {
        StubServer.start();
        String id = Injector.get(MultiUserDatabase.class).insert(
                new MultiUserDBModel("Home", "", "demo", "demo123", StubServer.baseUrl(), "xtream code api"));
        AppPreferences.setString("userId", id);
        Flow.loggedIn(StubServer.baseUrl());

        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tvAccountStatus);
        assertEquals(activity.getString(R.string.n_a), status.getText().toString());

        Flow.click(activity, R.id.buttonPositive);
        Flow.until(() -> "Active".equals(status.getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvMaxConnection)).getText().toString());
        assertEquals("No", ((TextView) activity.findViewById(R.id.tvIsTrail)).getText().toString());
    }
}
