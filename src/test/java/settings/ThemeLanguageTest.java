package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.util.TypedValue;
import android.widget.RadioGroup;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppLanguageActivity;
import com.velbevel.iptvxtreamplayer.activities.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prefs.AppPreferences;

/** A picked theme and a picked language are stored and change the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class ThemeLanguageTest {

    private static int windowBackground(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.data;
    }

    @Test
    public void aPickedThemeIsStoredAndApplied() {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity before = controller.get();
        Steps.click(before, R.id.radioTheme2);
        assertEquals(2, AppPreferences.getInt("themes", 4));

        ThemeActivity after = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertEquals(before.getColor(R.color.x2_theme2_background), windowBackground(after));
    }

    @Test
    public void aPickedLanguageIsStoredAndUsedByNewScreens() {
        AppLanguageActivity activity = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
        RadioGroup languages = activity.findViewById(R.id.radioGroupLanguage);
        assertEquals(13, languages.getChildCount());
        Steps.click(languages.getChildAt(2));
        assertEquals("fr", AppPreferences.getString("language", "en"));

        AppLanguageActivity next = Robolectric.buildActivity(AppLanguageActivity.class).setup().get();
        assertNotSame(activity, next);
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Général", next.getString(R.string.setting_section_general));
    }
}
