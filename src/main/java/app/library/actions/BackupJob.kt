/*
 * Collects the selected data sections from the repository into one JSONObject and writes its text
 * either to a content URI the user chose or to a file in the backup directory. Multi-user profiles
 * are always stored. Each optional flag adds one or two keys, and a table read that returns null
 * leaves its key out. Every repository read runs in the repository scope's coroutine context, one
 * after another, before any writing starts. Either branch then posts true or false to the view
 * model's result.
 */
package app.library.actions

import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import app.iptv.permission.app.AppUtils
import app.iptv.utils.KotUtils
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation

/**
 * Performs the backup to file or a user-provided destination URI.
 * The outcome is posted to the view model's result.
 */
class BackupJob(
    private val viewModel: BackUpViewModel,
    private val includeFavourites: Boolean,
    private val includePlaylists: Boolean,
    private val includeRecentWatches: Boolean,
    private val includeExternalPlayer: Boolean,
    private val includeParentalControl: Boolean,
    private val includeSettings: Boolean,
    private val destinationUri: Uri?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the job be launched as a suspend lambda that receives a scope; the scope is ignored and
     * the work is done by run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val backupJson = JSONObject()
        val repo = viewModel.repository

        // ── Always: multi-user profiles ──────────────────────────────────────
        backupJson.put("multi_users", withContext(repo.scope.coroutineContext) { repo.getMultiUsers() })

        // ── Optional sub-sections ────────────────────────────────────────────
        if (includeFavourites) {
            // A null result adds no key, so a restore reading this JSON has to treat every
            // optional table key as possibly absent.
            val fav = withContext(repo.scope.coroutineContext) { repo.getFavourites() }
            fav?.let { backupJson.put("table_favorite", it) }
        }

        if (includePlaylists) {
            val playlistCat = withContext(repo.scope.coroutineContext) { repo.getPlaylistCategories() }
            val playlistStream = withContext(repo.scope.coroutineContext) { repo.getPlaylistStreams() }
            playlistCat?.let { backupJson.put("table_playlist_categories", it) }
            playlistStream?.let { backupJson.put("table_playlist_stream", it) }
        }

        if (includeRecentWatches) {
            val recentWatch = withContext(repo.scope.coroutineContext) { repo.getRecentWatches() }
            val seriesRecentWatch = withContext(repo.scope.coroutineContext) { repo.getSeriesRecentWatches() }
            recentWatch?.let { backupJson.put("table_recent_watches", it) }
            seriesRecentWatch?.let { backupJson.put("table_series_recent_watch", it) }
        }

        if (includeExternalPlayer) {
            val exPlayer = withContext(repo.scope.coroutineContext) { repo.getExternalPlayer() }
            exPlayer?.let { backupJson.put("table_external_player", it) }
        }

        if (includeParentalControl) {
            val parentalCon = withContext(repo.scope.coroutineContext) { repo.getParentalControl() }
            parentalCon?.let { backupJson.put("table_parental_control", it) }
        }

        if (includeSettings) {
            val setting = withContext(repo.scope.coroutineContext) { repo.getSettings() }
            // Unlike the tables, settings is put with no null check; org.json's put removes the
            // key when the value is null.
            backupJson.put("settings", setting)
        }

        // ── Write to destination URI ──────────────────────────────────────────
        val resultFile = destinationUri
        // A null destination selects the backup-directory branch, so callers without a picked
        // document still get a file.
        if (resultFile != null) {
            // User-provided URI
            var isDataSaved = false
            val str = backupJson.toString()
            try {
                // Mode "w" opens the target for writing; if the resolver returns null, no toast is
                // shown and false is posted.
                val pfd: ParcelFileDescriptor? =
                    viewModel.contentResolver.openFileDescriptor(resultFile, "w")
                if (pfd != null) {
                    pfd.use {
                        val fileOutputStream = FileOutputStream(pfd.fileDescriptor)
                        // toByteArray uses UTF-8 by default, and the nested use blocks close the
                        // stream and then the descriptor.
                        fileOutputStream.use { it.write(str.toByteArray()) }
                    }
                    // This runs only after both use blocks have closed without throwing, so
                    // success is reported only after a complete write.
                    viewModel.toastHelper.showBackupCompleted(resultFile.path)
                    isDataSaved = true
                }
            } catch (e: Exception) {
                viewModel.toastHelper.showErrorToast(R.string.backup_error)
                e.printStackTrace()
                isDataSaved = false
            }
            // postValue is used because run may be executing off the main thread.
            viewModel.result.postValue(isDataSaved)
        } else {
            // No URI given: save to the backup directory
            val str = backupJson.toString()
            var isFileSaved = false
            try {
                val dir = KotUtils.getBackupDirectory()
                val file = File(dir)
                // If the backup directory does not exist, nothing is written, no toast is shown,
                // and false is posted.
                if (file.exists()) {
                    val destination: String
                    // On Android 11 (API 30) and later, each backup gets its own timestamped name,
                    // for example backup plus the compact timestamp plus ".dev". Older versions
                    // use the single path from getBackupPath(null).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val backUpName = "backup" + AppUtils.getCompactTimestamp() + ".dev"
                        destination = KotUtils.getBackupPath(backUpName)
                    } else {
                        destination = KotUtils.getBackupPath(null)
                        val fileBackUp = File(destination)
                        fileBackUp.deleteOnExit()
                        fileBackUp.createNewFile()
                    }
                    // FileOutputStream truncates an existing file, so a reused path holds only the
                    // new JSON.
                    FileOutputStream(destination).use { fileOutputStream ->
                        // Written as UTF-8 JSON text like the URI branch, as the restore reads it.
                        fileOutputStream.write(str.toByteArray())
                    }
                    viewModel.toastHelper.showBackupCompleted(destination)
                    isFileSaved = true
                }
            } catch (e: Exception) {
                // Unlike the URI branch, no error toast is shown here; only the stack trace is
                // printed before false is posted.
                e.printStackTrace()
            }
            viewModel.result.postValue(isFileSaved)
        }

        // Only the number of sections is logged; the backup holds account and parental control data
        Log.i("backup file result", "backup->${backupJson.length()}")
    }
}
