package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;
import com.velbevel.iptvxtreamplayer.activities.SplashActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.iptv.dialog.ViewUtils;
import app.prefs.AppPreferences;

/** The settings screen stores what the user changes, and the code that uses it reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changedSettingsAreStoredAndShownAgain() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Steps.click(activity, R.id.radio24);
        Steps.click(activity, R.id.radioM3u8);
        Steps.click(activity, R.id.radioSoftwareDecode);
        ((EditText) activity.findViewById(R.id.etUserAgent)).setText("Stand-in Agent");
        Steps.click(activity, R.id.btnSave);
        Steps.click(activity, R.id.switchHideEpg);

        assertEquals("HH:mm", AppPreferences.getString("time_format", ""));
        assertEquals(".m3u8", AppPreferences.getString("live_format", ""));
        StreamDataModel live = new StreamDataModel();
        live.setStreamType("live");
        live.setStreamId("101");
        assertTrue(ViewUtils.streamUrl(live).endsWith("/101.m3u8"));
        assertFalse(AppPreferences.getBoolean("decoder", true));
        assertEquals("Stand-in Agent", AppPreferences.getString("userAgent", ""));
        assertTrue(AppPreferences.getBoolean("hideEpg", false));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.radio24)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.radioM3u8)).isChecked());
        assertEquals("Stand-in Agent", ((EditText) again.findViewById(R.id.etUserAgent)).getText().toString());
    }

    @Test
    public void anEmptyUserAgentIsRefused() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        EditText userAgent = activity.findViewById(R.id.etUserAgent);
        userAgent.setText("");
        Steps.click(activity, R.id.btnSave);
        assertEquals(activity.getString(R.string.required), String.valueOf(userAgent.getError()));
        assertEquals("Xtream Player", AppPreferences.getString("userAgent", "Xtream Player"));
    }

    @Test
    public void autoBootStartsTheAppOnlyWhileSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Steps.click(activity, R.id.switchAutoBoot);
        assertFalse(((CompoundButton) activity.findViewById(R.id.switchAutoBoot)).isChecked());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
