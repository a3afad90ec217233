/*
 * Drives the per-second notification text while a recording runs, using the static notification
 * manager, notification and timer fields in DownloadHelper that RecordingCallback sets up before
 * starting it. Elapsed seconds come from the shared slot DownloadHelper.timeoutMillis[0], not from
 * millisUntilFinished, so the shown count is whatever that slot holds rather than this timer's own
 * progress.
 */
package app.iptv.focus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;

import com.velbevel.iptvxtreamplayer.R;

import common.NotificationHelper;
import compat.PipHelper;

/**
 * Ticks every second for the recording duration, rewriting the ongoing notification with elapsed
 * and total time. On finish it clears notifications and stops DownloadHelper.downloadTimer.
 */
public final class RecordingTimer extends CountDownTimer {
    /**
     * Total length in milliseconds, also used as the countdown length; it is divided by 1000 for
     * display.
     */
    public final long durationMillis;
    public final Context context;
    public final NotificationCompat.Builder notificationBuilder;

    public RecordingTimer(long j, Context context, NotificationCompat.Builder notificationBuilder) {
        // With a 1000 ms interval there is one onTick per second, so a 60000 ms duration gives
        // about 60 ticks and as many counter increments.
        super(j, 1000);
        this.durationMillis = j;
        this.context = context;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public final void onFinish() {
        NotificationManager notificationManager = DownloadHelper.notificationManager;
        if (notificationManager != null) notificationManager.cancelAll();

        CountDownTimer countDownTimer = DownloadHelper.downloadTimer;
        if (countDownTimer != null) countDownTimer.cancel();

        // isPaused is set only when the countdown runs out, not when onTick stops the timer
        // because the download completed.
        DownloadHelper.isPaused = true;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Post-increment: the value shown is the count before this tick, so the first tick shows 0
        // when the slot starts at 0.
        long secondsElapsed = DownloadHelper.timeoutMillis[0]++;
        Context context = this.context;
        long totalDuration = this.durationMillis;

        if (Build.VERSION.SDK_INT >= 26) {
            String formattedElapsed = DownloadHelper.formatDuration(secondsElapsed);
            // Example: a durationMillis of 90000 gives 90 seconds for formatDuration, shown after
            // the elapsed part.
            String formattedTotal = DownloadHelper.formatDuration(totalDuration / 1000);
            String content = "Recording.. " + formattedElapsed + " - " + formattedTotal;

            Notification.Builder builder = NotificationHelper.createBuilder(context)
                    .setContentTitle(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setProgress(100, 0, true);

            builder = NotificationHelper.configureBuilder(builder);
            // Sound is cleared so the notification rebuilt each second stays silent.
            builder.setSound(null, null);
            DownloadHelper.notification = builder.build();

            // The channel is prepared and registered again on every tick before notify.
            PipHelper.prepareNotificationChannel();
            NotificationChannel channel = NotificationHelper.createChannel();
            NotificationManager notificationManager = DownloadHelper.notificationManager;
            if (notificationManager != null) notificationManager.createNotificationChannel(channel);

            NotificationManager notificationManager2 = DownloadHelper.notificationManager;
            if (notificationManager2 != null) notificationManager2.notify(12345, DownloadHelper.notification);

        } else {
            String content = com.google.android.gms.internal.play_billing.a_2.n("Recording...",
                    DownloadHelper.formatDuration(secondsElapsed), " - ",
                    DownloadHelper.formatDuration(totalDuration / 1000));
            // Below 26 the builder prepared by RecordingCallback is reused, keeping its title,
            // progress and icon, and only its text changes.
            NotificationCompat.Builder builder = this.notificationBuilder;
            builder.setContentText(content);

            NotificationManager notificationManager3 = DownloadHelper.notificationManager;
            if (notificationManager3 != null) notificationManager3.notify(12345, builder.build());
        }

        // Checked after the update is posted: once isDownloadCompleted is true, this tick clears
        // notifications and cancels the shared timer, and CountDownTimer does not call onFinish
        // after cancel.
        if (DownloadHelper.isDownloadCompleted) {
            NotificationManager notificationManager4 = DownloadHelper.notificationManager;
            if (notificationManager4 != null) notificationManager4.cancelAll();

            CountDownTimer countDownTimer = DownloadHelper.downloadTimer;
            if (countDownTimer != null) countDownTimer.cancel();
        }
    }
}
