/*
 * Keeps the shared state of recordings in one object whose @JvmField fields act as process-wide
 * statics read and written by callers. startDownload wraps a DownloadTask in an Observable run on
 * the io scheduler and delivers its Boolean results to a RecordingCallback on the main thread.
 * showDownloadNotification posts the end status and saves it to preferences. The remaining helpers
 * build styled radio buttons, list recording files and format durations.
 */
package app.iptv.focus

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.CountDownTimer
import android.os.Environment
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.velbevel.iptvxtreamplayer.R
import app.prefs.AppPreferences
import kotlin.jvm.internal.Ref
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object DownloadHelper {
    @JvmField var isDownloading = false
    /**
     * When true, showDownloadNotification skips its a_2.s call for every status; the notification
     * itself is still posted.
     */
    @JvmField var isMuted = false
    @JvmField var isCancelled = false
    @JvmField var downloadCount = 0
    @JvmField var isPaused = false
    /**
     * Cancelled and cleared only on a first-time startDownload; showDownloadNotification cancels
     * its notifications but never assigns it.
     */
    @JvmField var notificationManager: NotificationManager? = null
    @JvmField var downloadNotificationManager: NotificationManager? = null
    @JvmField var notification: Notification? = null
    // The running recording timer.
    @JvmField var downloadTimer: CountDownTimer? = null
    @JvmField var isDownloadCompleted = false
    /**
     * A one-element array, so the single value can change while the field stays val.
     */
    @JvmField val timeoutMillis: LongArray = longArrayOf(1)


    /**
     * Notifications of notificationManager and the running timer are stopped first. Each known
     * action saves its status and sets the text, e.g. "stopped" saves "stopped" and shows
     * "Downloading Stopped"; an unknown action saves nothing and posts a notification with only
     * the title. Only "completed" sets isDownloadCompleted, and no action clears it.
     */
    @JvmStatic
    fun showDownloadNotification(context: Context, action: String) {
        if (notificationManager != null) {
            notificationManager!!.cancelAll()
        }
        if (downloadTimer != null) {
            downloadTimer!!.cancel()
        } // Stop the previous countdown timer if it is running
        val builder = NotificationCompat.Builder(
            context, "ksjadf87"
        )
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle("Live Recording")
        when (action) {
            "completed" -> {
                saveRecordingStatus("completed")
                isDownloadCompleted = true
                builder.setContentText("Download Completed")
                if (!isMuted) {
                    com.google.android.gms.internal.play_billing.a_2.s(3000, 1, "Download Completed")
                }
            }
            "stopped" -> {
                saveRecordingStatus("stopped")
                builder.setContentText("Downloading Stopped")
                if (!isMuted) {
                    com.google.android.gms.internal.play_billing.a_2.s(3000, 3, "Downloading Stopped")
                }
            }
            "failed" -> {
                saveRecordingStatus("failed")
                builder.setContentText("Download Failed")
                if (!isMuted) {
                    com.google.android.gms.internal.play_billing.a_2.s(3000, 3, "Downloading Failed")
                }
            }
        }
        downloadNotificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // The fixed id 456 makes each call replace the previous status notification instead of
        // adding another.
        downloadNotificationManager!!.notify(456, builder.build())
    }
    @JvmStatic
    fun createRadioButton(activity: Activity, text: String, Id: Int): RadioButton {
        val radioButton = RadioButton(activity)
        radioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        radioButton.buttonDrawable = ContextCompat.getDrawable(activity, R.drawable.radio_selector)
        radioButton.setPadding(10, 10, 0, 20)
        // A missing preference store or key counts as not TV, giving 12sp text; TV gets 16sp.
        val isRunningInTv = AppPreferences.sharedPreferences?.getBoolean("isAppRunningInTV", false) == true
        radioButton.textSize = if (isRunningInTv) 16f else 12f
        radioButton.text = text
        radioButton.id = Id
        radioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
        val layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(20, 0, 0, 0)
        radioButton.layoutParams = layoutParams
        radioButton.onFocusChangeListener = ViewFocusListener(radioButton, 1.09f, activity)
        return radioButton
    }
    /**
     * "Downloads" selects the XtreamPlayer subfolder of the public Downloads folder, created if
     * absent; mkdir makes only that last level. Any other type, null included, uses the path from
     * c_2.I(). listFiles returns null when the path is not a directory or cannot be read.
     */
    @JvmStatic
    fun getDownloadFiles(type: String?): Array<File>? {
        val fileName: String
        if (type == "Downloads") {
            fileName = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path}${File.separator}XtreamPlayer"
            val directory = File(fileName)
            if (!directory.exists()) {
                directory.mkdir()
            }
        } else {
            fileName = com.bumptech.glide.c_2.I()
        }
        val directory = File(fileName)
        return directory.listFiles()
    }
    /**
     * The Ref holders are shared objects: fileName starts with a null element and is handed to
     * both DownloadTask and RecordingCallback, so a value one stores in it is seen by the other.
     * isFirstTime also resets downloadCount and drops both notification managers after cancelling
     * them.
     */
    @JvmStatic
    fun startDownload(context: Context?, originalFileName: String,
        timeoutMillis: Long, downloadURL: String?, isFirstTime: Boolean) {
        val fileName = Ref.ObjectRef<String>()
        val path = Ref.ObjectRef<String>()
        path.element = com.bumptech.glide.c_2.I()
        val originalFileNameHolder = Ref.ObjectRef<String>()
        originalFileNameHolder.element = originalFileName
        if (isFirstTime) {
            downloadCount = 0
            if (notificationManager != null) {
                notificationManager!!.cancelAll()
            }
            notificationManager = null
            if (downloadNotificationManager != null) {
                downloadNotificationManager!!.cancelAll()
            }
            downloadNotificationManager = null
        }
        val downloadTask = DownloadTask(downloadURL, path, originalFileNameHolder, fileName, timeoutMillis)

        val scheduler = Schedulers.io() ?: throw NullPointerException("scheduler is null")
        // The task runs on the io scheduler while observeOn makes RecordingCallback run on the
        // main thread; the subscription is not kept, so nothing here can dispose it.
        val observable: Observable<Boolean> = Observable.create(downloadTask).subscribeOn(scheduler)
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        observable.observeOn(mainScheduler).subscribe(RecordingCallback(context, timeoutMillis, fileName, originalFileNameHolder, downloadURL))

    }
    /**
     * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 100 hours or
     * more simply print more digits.
     */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }
    /**
     * Does nothing when AppPreferences.editor is null; apply writes in the background without
     * reporting failure.
     */
    @JvmStatic
    fun saveRecordingStatus(status: String?) {
        val editor = AppPreferences.editor
        editor?.putString("recording_current_status", status)
        editor?.apply()
    }
}
