package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.AppPreferences;

/** The process starts the app's Application, and the launcher splash routes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startShowsSplashThenRoutesToImportAfterTwoSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppActivity);
        assertTrue(AppPreferences.prefs != null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView company = splash.findViewById(R.id.companyName);
        assertEquals(View.VISIBLE, company.getVisibility());
        assertEquals(splash.getString(R.string.velbevel), company.getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.textDevBy).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
