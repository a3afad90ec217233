/*
 * Reacts to radio group changes in one of two ways, chosen by mode. Mode 0 treats target as the
 * theme screen: it maps the checked radio id to a theme number and stores it under the "themes"
 * preference key. It then sets ViewBindings.needsRecreate and recreates the activity. Any other
 * mode treats target as a CheckedIdCallback and forwards the group's checked button id.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ThemeActivity;

import app.callback.CheckedIdCallback;
import app.prefs.AppPreferences;
import app.util.ViewBindings;
import app.util3.app.CoreUtils;

public final class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final int mode;
    /**
     * Its type must match mode, a ThemeActivity for 0 and a CheckedIdCallback otherwise, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    public ThemeChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (mode) {
            case 0:
                final ThemeActivity activity =  ((ThemeActivity) target);

                int flags =  ThemeActivity.NONE;
                CoreUtils.checkParameterIsNotNull(activity, "this$0");
                // Set before the preference write and the recreate, so it is true whichever id was
                // checked.
                ViewBindings.needsRecreate = true;
                String str = "themes";
                // Radio ids for themes 2 to 6 store the matching number; any other id stores 1.
                switch (i) {
                    case R.id.radioTheme2:
                        SharedPreferences.Editor editor = AppPreferences.editor;
                        // With no editor the choice is not saved, but the activity is still
                        // recreated below.
                        if (editor != null) {
                            editor.putInt(str, 2);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the new value is readable when recreate runs.
                            editor.apply();
                        }

                        break;
                    case R.id.radioTheme3:
                        SharedPreferences.Editor editor1 = AppPreferences.editor;
                        if (editor1 != null) {
                            editor1.putInt(str, 3);
                            editor1.apply();
                        }

                        break;
                    case R.id.radioTheme4:
                        SharedPreferences.Editor editor2 = AppPreferences.editor;
                        if (editor2 != null) {
                            editor2.putInt(str, 4);
                            editor2.apply();
                        }
                        break;
                    case R.id.radioTheme5:
                        SharedPreferences.Editor editor3 = AppPreferences.editor;
                        if (editor3 != null) {
                            editor3.putInt(str, 5);
                            editor3.apply();
                        }
                        break;
                    case R.id.radioTheme6:
                        SharedPreferences.Editor editor4 = AppPreferences.editor;
                        if (editor4 != null) {
                            editor4.putInt(str, 6);
                            editor4.apply();
                        }
                        break;
                    default:
                        SharedPreferences.Editor editor5 = AppPreferences.editor;
                        if (editor5 != null) {
                            editor5.putInt(str, 1);
                            editor5.apply();
                        }
                }
                activity.recreate();

                break;
            default:
                CheckedIdCallback callBack = (CheckedIdCallback) target;
                CoreUtils.checkParameterIsNotNull(callBack, "$callBack");
                CoreUtils.checkParameterIsNotNull(radioGroup, "radioGroup");
                // Forwards the checked id read from radioGroup rather than the i argument; for a
                // cleared group this is -1.
                callBack.onCheckedId(radioGroup.getCheckedRadioButtonId());

                break;
        }
    }
}
