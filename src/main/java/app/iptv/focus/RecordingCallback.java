/*
 * Reacts to a recording stream. Subscribing marks recording active in preferences, clears old
 * notifications, posts an ongoing "Recording..." notification with id 12345 and starts a
 * RecordingTimer for the given duration. Each Boolean item then leads to a completed notification,
 * a delayed retry through RecordingRetryTask, or a failed notification. An error marks recording
 * inactive and shows the failed notification. State is shared through static DownloadHelper fields
 * (notification managers, timer, isMuted, isDownloading, downloadCount) and through the two Ref
 * holders; retryStatus is passed on to each retry task.
 */
package app.iptv.focus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;

import app.context.AppContextProvider;
import common.NotificationHelper;
import compat.PipHelper;
import kotlin.jvm.internal.Ref;
import app.prefs.AppPreferences;
import app.util.app.AppUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class RecordingCallback implements Observer<Object> {
    public final Context context;
    public final long duration;
    /**
     * Whether status.element is null decides whether a success is reported at all and which mode,
     * 0 or 1, a retry is scheduled with.
     */
    public final Ref.ObjectRef status;
    public final Ref.ObjectRef retryStatus;
    public final String name;

    public RecordingCallback(Context context, long duration, Ref.ObjectRef status, Ref.ObjectRef retryStatus, String name) {
        this.context = context;
        this.duration = duration;
        this.status = status;
        this.retryStatus = retryStatus;
        this.name = name;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Set true here and false in onError; the success path in this class leaves it as it is.
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("recording_status", true);
            editor.apply();
        }

        // Both managers are cleared before a new notification is posted, so an earlier download or
        // recording notification does not stay visible alongside it.
        NotificationManager notificationManager = DownloadHelper.notificationManager;
        if (notificationManager != null) notificationManager.cancelAll();

        NotificationManager notificationManager2 = DownloadHelper.downloadNotificationManager;
        if (notificationManager2 != null) notificationManager2.cancelAll();

        if (!DownloadHelper.isMuted) {
            int value = TextToast.DEFAULT_VALUE;
            AppActivity activity = AppActivity.instance;
            com.google.android.gms.internal.play_billing.a_2.s(3000, 1, "Recording Started");
        }

        final Context context = this.context;
        // Reassigned from this context; RecordingTimer later posts and cancels through this same
        // static field.
        DownloadHelper.notificationManager = (NotificationManager) context.getSystemService("notification");

        // The compat builder is always created and handed to RecordingTimer, but only the pre-26
        // branch fills it in; on 26 and later the timer builds its own notification each tick.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ksjadf87");
        if (Build.VERSION.SDK_INT >= 26) {
            PipHelper.prepareNotificationChannel();
            NotificationChannel channel = NotificationHelper.createChannel();

            Notification.Builder notificationBuilder = NotificationHelper.createBuilder(context)
                    .setContentTitle("Recording")
                    .setContentText("Recording...")
                    .setSmallIcon(R.mipmap.ic_launcher);

            notificationBuilder = NotificationHelper.configureBuilder(notificationBuilder);

            // Max 100, progress 0, indeterminate true, so the bar animates instead of showing a
            // percentage.
            notificationBuilder.setProgress(100, 0, true);

            DownloadHelper.notification = notificationBuilder.build();

            NotificationManager notificationManager3 = DownloadHelper.notificationManager;
            if (notificationManager3 != null) notificationManager3.createNotificationChannel(channel);

            NotificationManager notificationManager4 = DownloadHelper.notificationManager;
            // Id 12345 is the id RecordingTimer reuses on every tick, so its updates replace this
            // notification instead of adding new ones.
            if (notificationManager4 != null) notificationManager4.notify(12345, DownloadHelper.notification);

        } else {
            builder.setContentTitle("Recording");

            builder.setProgress(100, 0, true);

            builder.setContentText("Recording...");

            builder.setSmallIcon(R.drawable.ic_record);

            NotificationManager notificationManager5 = DownloadHelper.notificationManager;
            if (notificationManager5 != null) notificationManager5.notify(12345, builder.build());
        }

        // An earlier timer is cancelled first so two timers do not advance the shared elapsed
        // counter together.
        CountDownTimer countDownTimer = DownloadHelper.downloadTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // start() returns the timer itself, so the static field holds the running instance that
        // onFinish and later subscriptions cancel.
        DownloadHelper.downloadTimer = new RecordingTimer(this.duration, context, builder).start();
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        // Marks recording inactive before the failure is reported.
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("recording_status", false);
            editor.apply();
        }
        // showDownloadNotification also stops the recording timer.
        DownloadHelper.isDownloading = true;
        DownloadHelper.showDownloadNotification(this.context, "failed");
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object status) {
        // A null or non-Boolean item throws here, outside the try block, so it does not become a
        // failed notification.
        boolean isSuccess = ((Boolean) status).booleanValue();
        final Context context = this.context;
        try {
            if (this.status.element != null) {
                // Success is reported only in this branch, where status.element is non-null, and
                // it schedules no retry.
                if (isSuccess) {
                    DownloadHelper.showDownloadNotification(context, "completed");
                } else if (DownloadHelper.isMuted) {
                    // Give up after five attempts, otherwise retry after a delay
                    if (DownloadHelper.downloadCount >= 5) {
                        int value = TextToast.DEFAULT_VALUE;
                        AppActivity activity = AppActivity.instance;
                        AppUtils.makeToast(AppContextProvider.getContext(), 3000, 3, "failed").show();

                        DownloadHelper.isMuted = false;
                        DownloadHelper.isDownloading = true;
                        DownloadHelper.showDownloadNotification(context, "failed");
                    } else {
                        DownloadHelper.isMuted = true;
                        // Retries run on the main thread after 10000 ms (10 s); this branch passes
                        // 0 as the last argument, against 1 where status.element is null.
                        new Handler(Looper.getMainLooper()).postDelayed(new RecordingRetryTask(context, this.retryStatus, this.duration, this.name, 0), 10000);
                    }
                }
            } else if (DownloadHelper.isMuted) {
                if (DownloadHelper.downloadCount >= 5) {
                    DownloadHelper.isMuted = false;
                    DownloadHelper.isDownloading = true;
                    DownloadHelper.showDownloadNotification(context, "failed");
                } else {
                    DownloadHelper.isMuted = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new RecordingRetryTask(context, this.retryStatus, this.duration, this.name, 1), 10000);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            DownloadHelper.isDownloading = true;
            DownloadHelper.showDownloadNotification(context, "failed");
        }
    }
}
