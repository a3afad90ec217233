package profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.EnterActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.BindingAdapters;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** The Xtream Codes login form against the stand-in panel. */
@RunWith(RobolectricTestRunner.class)
public class XtreamLoginTest {

    @Test
    public void wrongPasswordShowsErrorThenLoginOpensImport() {
        StubServer.start();
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Flow.type(activity, R.id.etName, "Home");
        Flow.type(activity, R.id.etP1, "demo");
        Flow.type(activity, R.id.etP2, "wrong");
        // Two servers, comma separated: the first one does not answer.
        Flow.type(activity, R.id.etP3, "127.0.0.1:1, " + StubServer.baseUrl());
        Flow.click(activity, R.id.buttonPositive);
        Flow.until(() -> activity.getString(R.string.validation_un_pw_error).equals(Flow.lastToast()));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        Flow.type(activity, R.id.etP2, "demo123");
        Flow.click(activity, R.id.buttonPositive);
        Intent next = Flow.nextStarted(activity);
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("xtream code api", AppPreferences.getString("login_type", ""));
        assertEquals("demo", BindingAdapters.getStringPref("username", ""));
        assertTrue(activity.isFinishing());
    }
}
