/*
 * Routes clicks from several main-screen controls to MainActivity, choosing the action by the
 * index given at construction. Both the activity and the index are fixed per listener, so each
 * control needs its own instance.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;

import app.util.app.AppUtils;
import app.iptv.focus.TextToast;
import app.util3.app.CoreUtils;
import app.util.ViewBindings;
import androidx.activity.result.ActivityResultLauncher;

/**
 * One listener backs four controls, chosen by index. 0 and 1 store that value in
 * ViewBindings.selectedTab and restore the tab. 2 opens this app's settings page. Any other value
 * shows the rate prompt.
 */
public final class MainClickListener implements View.OnClickListener {
	public final int index;
	public final MainActivity activity;
    public MainClickListener(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int initialTab0 = MainActivity.initialTab;
                CoreUtils.checkParameterNotNull(mainActivity, "this$0");
                ViewBindings.selectedTab = 0;
                // selectedTab is set first and restoreSelectedTab is called after it; the two tab
                // cases differ only in the stored value.
                mainActivity.restoreSelectedTab();
                return;
            case 1:
                int initialTab1 = MainActivity.initialTab;
                CoreUtils.checkParameterNotNull(mainActivity, "this$0");
                ViewBindings.selectedTab = 1;
                mainActivity.restoreSelectedTab();
                return;
            case 2:
                int initialTab2 = MainActivity.initialTab;
                CoreUtils.checkParameterNotNull(mainActivity, "this$0");
                // The settings screen is started through the activity's permission launcher, so
                // its result is delivered to that launcher's registered callback rather than
                // through startActivity.
                ActivityResultLauncher intentCallback = mainActivity.permissionLauncher;
                CoreUtils.checkParameterNotNull(intentCallback, "permissionLauncher");
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A package URI built from this app's package name selects this app's details
                    // page in system settings.
                    intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                    intentCallback.launch(intent);
                    String string = mainActivity.getString(R.string.grant_the_permission);
                    // The grant_the_permission hint is built and shown only after launch returns,
                    // and only when the string is non-empty.
                    if (string != null && !(string.length() == 0)) {
                        int toastType = TextToast.DEFAULT_VALUE;
                        AppUtils.makeToast(mainActivity, 3000, 2, string).show();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int initialTab3 = MainActivity.initialTab;
                CoreUtils.checkParameterNotNull(mainActivity, "this$0");
                mainActivity.showRateUsPrompt();
                return;
        }
    }
}
