package compat;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/**
 * API-26 calls R8 moved out of their callers (recording notification, picture-in-picture). The
 * prepare* calls stood for class checks and have nothing left to do.
 */
public final class PipHelper {

    public static void prepareNotificationChannel() {
    }

    public static void prepareActions() {
    }

    public static RemoteAction createRemoteAction(Icon icon, PendingIntent intent) {
        return new RemoteAction(icon, "", "", intent);
    }

    public static PictureInPictureParams.Builder newParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static boolean enterPip(Activity activity, PictureInPictureParams params) {
        return activity.enterPictureInPictureMode(params);
    }
}
