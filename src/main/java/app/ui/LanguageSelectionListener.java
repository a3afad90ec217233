/*
 * Reacts when the choice in the language radio group changes. It maps the checked button to a
 * language code, shows a toast naming the language, and stores the code under the "language"
 * preference. It then marks the activity as changed and reapplies the language to it.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppLanguageActivity;

import app.prefs.AppPreferences;
import app.ui.binding.ActivityAppLanguageBinding;
import app.util.app.AppUtils;
import app.view.UiUtils;

public final class LanguageSelectionListener implements RadioGroup.OnCheckedChangeListener {
   public final AppLanguageActivity activity;
   public final String[] languageCodes;

   public LanguageSelectionListener(AppLanguageActivity activity, String[] languageCodes) {
      this.activity = activity;
      this.languageCodes = languageCodes;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      AppLanguageActivity activity = this.activity;
      String[] languageCodes = this.languageCodes;
      // The checked radio button ID is used directly as an index into languageCodes, so button IDs
      // must equal their positions, 0 to length minus 1. A cleared group (-1) or any other ID
      // throws ArrayIndexOutOfBoundsException.
      String lang = languageCodes[((ActivityAppLanguageBinding)activity.getBinding()).radioGroupLanguage.getCheckedRadioButtonId()];
      String str = com.google.android.gms.internal.play_billing.a_2.m(UiUtils.languageName(lang), " ",
            activity.getString(R.string.language_selected));
      if (str != null && str.length() != 0) {
         AppUtils.makeToast(activity, 3000, 1, str).show();
      }

      // With a null static editor, the choice is not persisted, but the activity is still flagged
      // and the language still reapplied.
      SharedPreferences.Editor editor = AppPreferences.editor;
      if (editor != null) {
         editor.putString("language", lang);
         editor.apply();
      }

      activity.changed = true;
      UiUtils.applyLanguage(activity);
   }
}
