/*
 * Handles clicks on the about screen, where one listener class serves several views and the action
 * value given at construction decides what a click does. Action 0 goes back through the back-press
 * dispatcher, 1 opens a fixed URL, and 2 calls ViewUtils.launch. Action 3 opens a chat link in one
 * specific messaging app, and any other value passes a fixed key to handleItemClick.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AboutActivity;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;

import app.iptv.dialog.ViewUtils;
import app.iptv.focus.TextToast;
import app.util2.app.CompatUtils;
import app.util3.app.CoreUtils;

public final class AboutClickListener implements View.OnClickListener {

    public final int action;
    public final AboutActivity activity;

    public AboutClickListener (AboutActivity aboutActivity, int action) {
        this.action = action;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                int bitMaskFlags = AboutActivity.DEFAULT_FLAG;
                AboutActivity aboutActivity = activity;
                // Rejects a null activity before any call is made on it.
                CoreUtils.checkParameterIsNotNull(aboutActivity, "this$0");
                aboutActivity.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 1:
                int bitMaskFlags1 = AboutActivity.DEFAULT_FLAG;
                CoreUtils.checkParameterIsNotNull(activity, "this$0");
                CompatUtils.openUrl(activity, "https://join.skype.example/invite/placeholder");
                break;

            case 2:
                int bitMaskFlags2 = AboutActivity.DEFAULT_FLAG;
                CoreUtils.checkParameterIsNotNull(activity, "this$0");
                ViewUtils.launch(activity, false);
                break;

            case 3:
                int bitMaskFlags3 = AboutActivity.DEFAULT_FLAG;
                CoreUtils.checkParameterIsNotNull(activity, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                // setPackage limits the intent to a single app, so if that app is absent,
                // startActivity throws and the catch below runs instead of another handler being
                // offered.
                try {
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+15555550100"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    String string = activity.getString(R.string.whats_app_no_installed_error);
                    // The message goes to a_2.s only when the string resource is non-empty.
                    if (string != null && string.length() != 0 ) {
                        int defValue = TextToast.DEFAULT_VALUE;
                        AppActivity appActivity = AppActivity.instance;
                        com.google.android.gms.internal.play_billing.a_2.s(3000, 3, string);
                    }
                }
                break;
            // Every action value outside 0 to 3 lands here.
            default:
                bitMaskFlags = AboutActivity.DEFAULT_FLAG;
                aboutActivity = activity;
                CoreUtils.checkParameterIsNotNull(aboutActivity, "this$0");
                aboutActivity.handleItemClick("youtube");
        }
    }
}
