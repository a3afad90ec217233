/*
 * Click handler for the settings screen whose behaviour is fixed by which constructor built it.
 * The activity-first constructor sets mode 0, which saves the user agent field; the binding-first
 * constructor sets mode 1, which saves the EPG URL field. Both read text from the shared
 * SettingBinding and mark an empty field with a required error. Accepted values are written
 * through the shared AppPreferences editor before a message step.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;

import app.iptv.focus.TextToast;
import app.prefs.AppPreferences;
import app.ui.binding.SettingBinding;
import app.util.app.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsClickListener implements View.OnClickListener {

    public final SettingActivity mactivity;
    public final SettingBinding mbinding;

    /**
     * 0 for the user agent save and 1 for the EPG URL save; only the parameter order of the
     * constructor used sets it.
     */
    public final int mode;

    public SettingsClickListener(SettingActivity activity, SettingBinding binding) {
        this.mode=0;
        this.mactivity=activity;
        this.mbinding=binding;
    }

    /**
     * Same arguments as the other constructor in swapped order; that order alone picks mode 1.
     */
    public SettingsClickListener(SettingBinding binding, SettingActivity activity) {
        this.mode=1;
        this.mbinding=binding;
        this.mactivity=activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity activity;
        SettingBinding settingBinding;
        String stringValue;
        switch (this.mode) {
            case 0:
                activity = this.mactivity;
                settingBinding = this.mbinding;
                int i = SettingActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(settingBinding, "$this_apply");
                com.google.android.play.core.appupdate.b_2.A(activity, view);
                EditText editText = settingBinding.etUserAgent;
                stringValue = editText.getText().toString();
                // The user agent is taken untrimmed, so only a truly empty field is rejected and a
                // field of spaces is saved as is. On rejection the field gets focus and nothing is
                // stored.
                if (stringValue.length() == 0) {
                    editText.setError(activity.getString(R.string.required));
                    editText.requestFocus();
                    return;
                }
                SharedPreferences.Editor editor = AppPreferences.editor;
                // A null shared editor skips the save without notice, yet the code still goes on
                // to the message step.
                if (editor != null) {
                    editor.putString("userAgent", stringValue);
                    editor.apply();
                }
                String str = activity.getString(R.string.Refreshed);
                if (str == null || str.length() == 0) {
                    return;
                }
                int style = TextToast.style;
                AppActivity appInstance = AppActivity.instance;
                com.google.android.gms.internal.play_billing.a_2.s(3000, 1, str);
                return;
            default:
                settingBinding = this.mbinding;
                activity = this.mactivity;
                int i2 = SettingActivity.DEFAULT_OFFSET;
                Intrinsics.checkNotNullParameter(settingBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText2 = settingBinding.etEpgUrl;
                // The EPG URL is trimmed first, so a field of only spaces counts as empty. Unlike
                // the user agent path, focus is not requested.
                stringValue = StringsKt.trim((CharSequence) editText2.getText().toString()).toString();
                if(stringValue.length() == 0) {
                    editText2.setError(activity.getString(R.string.required));
                    return;
                } else if(URLUtil.isValidUrl(stringValue)) {
                    SharedPreferences.Editor editor2 = AppPreferences.editor;
                    if (editor2 != null) {
                        editor2.putString("epg_url", stringValue);
                        editor2.apply();
                    }
                    String successMsg = activity.getString(R.string.save_successfully);
                    if (successMsg == null || successMsg.length() == 0) {
                        return;
                    }
                    int style2 = TextToast.style;
                    AppUtils.makeToast(activity, 3000, 1, successMsg).show();
                    return;
                } else {
                    String string = activity.getString(R.string.url_not_valid);
                    if (string == null || string.length() == 0) {
                        return;
                    }
                    int style3 = TextToast.style;
                    // The invalid-URL toast passes 3 where the success toast passes 1; its other
                    // arguments are the same.
                    AppUtils.makeToast(activity, 3000, 3, string).show();
                    return;
                }
        }
    }
}
