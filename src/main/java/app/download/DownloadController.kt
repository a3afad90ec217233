package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.f0_2
import app.prefs.AppPreferences
import app.data.DownloadsDatabase
import app.iptv.dialog.showConfirmDialog
import app.iptv.focus.TextToast
import app.iptv.permission.app.AppUtils
import app.solnevex.ToastHelper
import app.ui.ClickAction
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.google.android.play.core.appupdate.b_2
import java.io.File

/**
 * Holds the state for one download at a time: confirmDownload checks the last tracked
 * DownloadManager job before asking the user, and startDownload enqueues a job from url, title and
 * containerExtension and records its id in AppPreferences.
 */
class DownloadController(
    val downloadsDataBase: DownloadsDatabase,
    val toastMaker: ToastHelper
) {
    /**
     * Must be assigned before startDownload runs; reading an unassigned lateinit throws inside the
     * try, so the user only sees the error toast.
     */
    lateinit var url: String
    lateinit var title: String
    lateinit var containerExtension: String
    var description: String? = null
    /**
     * Null means no receiver is registered. startDownload registers it at most once, and only the
     * catch block unregisters it.
     */
    var completionReceiver: f0_2? = null


    /**
     * Does nothing unless the storage permission check returns true. It then checks the tracked
     * job, then whether the item was already downloaded, and only then shows the confirmation
     * dialog.
     */
    fun confirmDownload(
        context: Context,
        movieStream: StreamDataModel?,
        episodeStream: EpisodeSeasonModel?
    ) {
        if (AppUtils.requestStoragePermissions(context)) {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            // A stored id of 0, a missing key or missing preferences all mean that no job is
            // tracked, so the status query is skipped.
            val downloadingItemID =
                AppPreferences.sharedPreferences?.getLong("downloadingItemId", 0L) ?: 0L
            if (downloadingItemID != 0L) {
                query.setFilterById(downloadingItemID)
                val cursor = downloadManager.query(query)
                // If DownloadManager no longer knows the id, the cursor is empty, the stored id
                // stays as it is, and the flow continues to the new confirmation.
                if (cursor.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    when (cursor.getInt(columnIndex)) {
                        // A download is still queued or running: offer to cancel it instead
                        DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                            TextToast.makeToast(
                                toastMaker.context,
                                3000,
                                2,
                                b_2.w(R.string.download_progress)
                            ).show()
                            showConfirmDialog(
                                context,
                                "",
                                context.getString(R.string.download_cancel_confirmation_message),
                                ClickAction(this, context, 4)
                            )
                            // Closed here because the return skips the close further down.
                            cursor.close()
                            return
                        }

                        // A finished job clears both the progress flag and the tracked id, so the
                        // next call skips the query and a new download can be confirmed.
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            AppPreferences.set(
                                "isDownloadingProgress",
                                false
                            )
                            AppPreferences.editor?.apply {
                                putLong("downloadingItemId", 0)
                                apply()
                            }
                        }

                        // Only the id is reset on failure; the isDownloadingProgress flag is not
                        // changed here.
                        DownloadManager.STATUS_FAILED -> {
                            AppPreferences.editor?.apply {
                                putLong("downloadingItemId", 0)
                                apply()
                            }
                        }
                    }
                }
                cursor.close()
            }
            val streamId = movieStream?.streamId
            // The id comes only from movieStream, so for an episode-only call isDownloaded
            // receives null.
            if (downloadsDataBase.isDownloaded(streamId)) {

                TextToast.makeToast(
                    toastMaker.context,
                    3000,
                    2,
                    b_2.w(R.string.file_already_downloaded)
                ).show()
                return
            }

            // This local value shadows the title property. A movie takes precedence over an
            // episode, and a null name becomes an empty string, so a movie named Film gives the
            // message text followed by " Film ?".
            val title = when {
                (movieStream != null) -> movieStream.name ?: ""
                (episodeStream != null) -> episodeStream.title ?: ""
                else -> ""
            }
            showConfirmDialog(
                context,
                "",
                context.getString(R.string.download_confirmation_message) + " " + title + " ?",
                DownloadConfirmListener(
                    movieStream,
                    downloadController = this,
                    context = context,
                    episodeStream = episodeStream
                )
            )
        }
    }

    /**
     * Enqueues the request, saves its id, registers the completion receiver once and sets the
     * progress flag. Any exception clears the flag, unregisters the receiver and shows an error
     * toast.
     */
    fun startDownload(context: Context) {
        try {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadUri = Uri.parse(url)
            val downloadRequest = DownloadManager.Request(downloadUri)
            downloadRequest.setTitle(title)
            downloadRequest.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE or
                        DownloadManager.Request.NETWORK_WIFI
            )
            downloadRequest.setAllowedOverRoaming(true)
            downloadRequest.setAllowedOverMetered(true)
            // Falls back to the same default when the preferences are missing or have no stored
            // user agent.
            downloadRequest.addRequestHeader(
                "User-Agent",
                AppPreferences.sharedPreferences?.getString("userAgent", "Xtream Player")
                    ?: "Xtream Player"
            )
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // For the title "S01/E02" and the extension "mp4", the file is saved as
            // XtreamPlayer/S01_E02.mp4 under the public Downloads folder.
            downloadRequest.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "XtreamPlayer${File.separator}${fileNamePart(title)}.${fileNamePart(containerExtension)}"
            )
            // The returned id is saved so that a later confirmDownload call can query this job's
            // status.
            val downloadId = downloadManager.enqueue(downloadRequest)

            AppPreferences.editor?.apply {
                putLong("downloadingItemId", downloadId)
                apply()
            }

            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // The guard stops the same receiver from being registered again when several downloads
            // are started.
            if (completionReceiver == null) {
                completionReceiver = f0_2(this, 11)
                context.registerReceiver(completionReceiver, intentFilter)
            }
            AppPreferences.editor?.apply {
                putBoolean("isDownloadingProgress", true)
                apply()
            }
            TextToast.makeToast(
                toastMaker.context,
                2000,
                1,
                toastMaker.context.getString(R.string.downloading_started)
            ).show()
        } catch (e: Exception) {
            // An exception thrown after enqueue, such as one from registerReceiver, leaves the new
            // id saved while the flag is cleared here.
            AppPreferences.editor?.apply {
                putBoolean("isDownloadingProgress", false)
                apply()
            }
            if (completionReceiver != null) {
                AppPreferences.editor?.apply {
                    putBoolean("isDownloadingProgress", false)
                    apply()
                }
                context.unregisterReceiver(completionReceiver)
                completionReceiver = null
            }
            toastMaker.showErrorToast(R.string.downloading_error)
        }
    }

    /**
     * Turns both slash kinds and the platform separator into underscores, so a title or extension
     * cannot add directory levels to the destination path.
     */
    private fun fileNamePart(value: String): String =
        value.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_')

}
