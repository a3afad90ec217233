package ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velbevel.iptvxtreamplayer.activities.ExternalPlayerActivity;

/**
 * Buttons of ExternalPlayerActivity's install dialogs: 0 installs VLC, 2 installs MX Player from
 * the store; 1 and 3 cancel. Every button closes the screen.
 */
public final class PlayerDialogListener implements DialogInterface.OnClickListener {
    public final ExternalPlayerActivity activity;
    public final int caseId;

    public PlayerDialogListener(ExternalPlayerActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (caseId == 0 || caseId == 2) {
            String packageName = caseId == 0 ? "org.videolan.vlc" : "com.mxtech.videoplayer.ad";
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        activity.finish();
    }
}
