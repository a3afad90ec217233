/*
 * Runs as a WorkManager coroutine worker that reads a URL, title, stream id and container
 * extension from its input data. It queues a system DownloadManager download into
 * Downloads/XtreamPlayer. doWork returns success as soon as the download is queued, not when it
 * finishes. It also registers a DownloadCompleteReceiver for the completion broadcast and sets the
 * isDownloadingProgress preference. Any exception while building or queuing the request shows a
 * toast and returns failure.
 */
package com.velbevel.devplayer.utils.workmanager

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.f0_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import h8.DownloadCompleteReceiver
import app.prefs.AppPreferences as Prefs
import androidx.work.ListenableWorker.Result
import java.io.File
import app.util.app.AppUtils

class FileDownloadWorker(
    val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    init {
        f0_2(this, 11)
    }

    var url = ""
    var title = ""
    var containerExtension = ""
    var streamId = ""
    /**
     * Stays 0 until enqueue returns the id of the queued download.
     */
    var downloadId: Long = 0
    var downloadReceiver: DownloadCompleteReceiver? = null

    override suspend fun doWork(): Result {
        url = inputData.getString("url") ?: ""
        title = inputData.getString("title") ?: ""
        // For example, "My Movie" with extension "mp4" is saved as
        // Downloads/XtreamPlayer/My_Movie.mp4. An empty title gives ".mp4".
        if (title.isNotEmpty()) {
            title = title.replace(" ", "_")
        }
        streamId = inputData.getString("stream_id") ?: ""
        containerExtension = inputData.getString("container_extension") ?: ""

        return try {

            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri: Uri = Uri.parse(url)
            // The Request constructor throws for a URI that is not http or https, including the
            // empty default. The catch below turns that into failure.
            val request = DownloadManager.Request(uri)
            request.addRequestHeader(
                "User-Agent",
                Prefs.sharedPreferences?.getString("userAgent", "Xtream Player") ?: "Xtream Player"
            )
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "XtreamPlayer" + File.separator + title + "." + containerExtension
            )
            downloadId = downloadManager.enqueue(request)

            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // The null check keeps this worker instance from registering more than one receiver.
            if (downloadReceiver == null) {
                downloadReceiver = DownloadCompleteReceiver(this, downloadManager)
                context.registerReceiver(
                    downloadReceiver,
                    filter
                )
            }
            Prefs.editor?.let {
                it.putBoolean("isDownloadingProgress", true)
                it.apply()
            }
            // Success here only means the download was queued, and the receiver handles the
            // download's completion.
            Result.success()
        } catch (e: Exception) {
            AppUtils.makeToast(context, 3000, 3, "Error : Sorry we can't Download this video").show()
            Result.failure()
        }
    }
}
