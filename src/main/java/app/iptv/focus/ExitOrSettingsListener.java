/*
 * Handles a dialog button in one of two ways, chosen by which constructor built it. Mode 0
 * dismisses the dialog and tears down the whole app: it finishes all tasks, kills its own process
 * and exits the VM. Mode 1 opens the system's details page for this app and shows a toast asking
 * the user to grant a permission. After that it dismisses the dialog.
 */
package app.iptv.focus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.BaseActivity2;
import app.util.app.AppUtils;
import app.util3.app.CoreUtils;

public final class ExitOrSettingsListener implements View.OnClickListener {
    // 0: close the app, 1: open the app's settings page
    public final int mode;
    public final Activity activity;
    public final Dialog dialog;

    /**
     * The (Dialog, BaseActivity2) argument order selects exit mode 0, and the (Activity, Dialog)
     * order below selects settings mode 1.
     */
    public ExitOrSettingsListener(Dialog dialog, BaseActivity2 context) {
        mode = 0;
        this.dialog = dialog;
        this.activity = context;
    }

    public ExitOrSettingsListener(Activity context, Dialog dialog) {
        mode = 1;
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Dialog dialog = this.dialog;
        Activity context = activity;
        switch (i) {
            case 0:
                CoreUtils.checkParameterNotNull(dialog, "$dialog");
                CoreUtils.checkParameterNotNull(context, "$context");
                dialog.dismiss();
                // Finishing the activities and removing the task before killing the process takes
                // the app's screens out of the recents list as well as ending the process.
                context.finishAffinity();
                context.finishAndRemoveTask();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                // System.exit does not return, so this line only satisfies the compiler's need for
                // the case to end.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            default:
                CoreUtils.checkParameterNotNull(context, "$context");
                CoreUtils.checkParameterNotNull(dialog, "$dialog");
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    // Request code 200 lets the activity recognise the return from the settings
                    // page in its result callback.
                    context.startActivityForResult(intent, 200);
                    String message = context.getString(R.string.grant_the_permission);
                    if (message != null && message.length() != 0) {
                        int toastType = TextToast.DEFAULT_VALUE;
                        AppUtils.makeToast(context, 3000, 2, message).show();
                    }
                } catch (Exception e) {
                    // A failure to open settings, or to build the toast, is only logged. The
                    // dialog is still dismissed on the next line.
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
        }
    }
}
