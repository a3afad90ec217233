package common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The recording notification's channel ("ksjadf87") and builder, API 26 and above. */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "ksjadf87";

    public static NotificationChannel createChannel() {
        // Low importance: the notification updates every second and must not make a sound.
        return new NotificationChannel(CHANNEL_ID, "Recording", NotificationManager.IMPORTANCE_LOW);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }

    public static Notification.Builder configureBuilder(Notification.Builder builder) {
        return builder.setOngoing(true).setOnlyAlertOnce(true);
    }
}
