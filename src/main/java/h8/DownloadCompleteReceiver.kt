package h8

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.AppPreferences
import app.util.app.AppUtils
import com.velbevel.devplayer.utils.workmanager.FileDownloadWorker
import com.velbevel.iptvxtreamplayer.R

/**
 * Hears the download manager finish the worker's download: clears the in-progress flag, stops
 * listening and tells whether the file came down.
 */
class DownloadCompleteReceiver(
    val worker: FileDownloadWorker,
    val downloadManager: DownloadManager,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == -1L || id != worker.downloadId) return
        var success = false
        downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            success = cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        }
        AppPreferences.editor?.putBoolean("isDownloadingProgress", false)?.apply()
        context.unregisterReceiver(this)
        worker.downloadReceiver = null
        AppUtils.makeToast(
            context, 3000, if (success) 1 else 3,
            context.getString(if (success) R.string.download_completed else R.string.downloading_error)
        ).show()
    }
}
