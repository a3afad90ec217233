package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdBanner;
import app.prefs.AppPreferences;

/** Screens place a banner in their ad containers, which the premium flag hides. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannersShowUnlessPremium() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RelativeLayout container = activity.findViewById(R.id.rlAds);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(AdBanner.loadBanner(activity, container));

        AppPreferences.setBoolean("lol", true);
        assertNull(AdBanner.loadBanner(activity, container));
        assertEquals(View.GONE, container.getVisibility());
    }
}
