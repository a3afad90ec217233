/*
 * Reads backup JSON text from a content Uri or, when the Uri is null, from the file at pathFile,
 * then restores the chosen tables into the repository and reports the result through
 * viewModel.restoreStatus. The multi_users array must be present and is restored first. Only when
 * that insert succeeds are the optional sections restored; each one needs its flag and its key in
 * the JSON. Most database writes run on repository.dispatchers.io. A small class at the end posts
 * true to progressStatus when invoked.
 */
package app.library.actions

import android.net.Uri
import app.repository.restoreExternalPlayerTable
import app.repository.restoreMultiUsers
import app.repository.restoreSeriesRecent
import app.repository.restoreSettingsData
import app.repository.restoreTable
import com.velbevel.iptvxtreamplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Each Boolean flag selects one optional section of the backup; pathFile is read only when uri is
 * null.
 */
suspend fun backupRestoreCoroutine(
    uri: Uri?,
    viewModel: BackUpViewModel,
    restoreFav: Boolean,
    restorePlaylist: Boolean,
    restoreRecent: Boolean,
    restoreExternalPlayer: Boolean,
    restoreParentalControl: Boolean,
    restoreSettings: Boolean,
    pathFile: String
) {
    val repository = viewModel.repository
    // Starts as an empty string, so a read failure below leaves it empty and the check after
    // reading reports failure.
    var jsonBackup: String? = ""

    if (uri != null) {
        try {
            val inputStream: InputStream? = viewModel.contentResolver.openInputStream(uri);
            // If openInputStream returns null, the reader constructor throws, and the generic
            // catch shows the unable-to-restore toast.
            var fileIn: BufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val sb = StringBuilder()
            var line: String?
            fileIn.use {
                // readLine drops line breaks, so the lines are joined with no separator; JSON does
                // not need whitespace between tokens.
                while (fileIn.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            }


            // Drops any text before the first brace, so "xx{...}" becomes "{...}". With no brace,
            // indexOf gives -1 and substring throws, which ends in the catch below.
            jsonBackup = sb.substring(sb.indexOf("{"));


        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            (e.message)
            viewModel.toastHelper.showErrorMessage("Low Memory")

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.toastHelper.showErrorToast(com.velbevel.iptvxtreamplayer.R.string.unable_to_restore)

        }
    } else {
        try {
            val inputStream: InputStream = FileInputStream(pathFile)


            var fileIn: BufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val sb = StringBuilder()
            var line: String?
            fileIn.use {
                while (fileIn.readLine().also { line = it } != null) {
                    sb.append(line)
                }
            }


            jsonBackup = sb.substring(sb.indexOf("{"));


        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.toastHelper.showErrorToast(com.velbevel.iptvxtreamplayer.R.string.unable_to_restore)
        }


    }

    // Reached with the initial empty value after any read error, so no restore is tried.
    if (jsonBackup == null || jsonBackup.isEmpty()) {
        viewModel.restoreStatus.postValue(false)
        return
    }

    try {
        val root = JSONObject(jsonBackup)
        // Without multi_users nothing else is restored, even if other sections are present.
        if (!root.has("multi_users")) {
            viewModel.restoreStatus.postValue(false)
            return
        }

        val json = root.getJSONArray("multi_users")

        // The multi_users insert runs on the IO dispatcher, and its Boolean decides whether any
        // optional section is restored.
        val dbInsertStatus = withContext(repository.dispatchers.io) {
            restoreMultiUsers(repository, json)
        }

        if (dbInsertStatus) {
            // Restore favourite data
            if (restoreFav) {
                // Favourites have no inner try, so a failure here reaches the outer catch and
                // reports false, unlike the sections below.
                if (root!!.has("table_favorite")) {
                    val favouriteArray = root.getJSONArray("table_favorite")
                    repository.restoreFromJson(favouriteArray, "favourite")
                }
            }


            // Restore playlist data
            if (restorePlaylist) {

                // Each later section has its own try, so a failure there is only printed and the
                // restore still ends with true.
                try {
                    if (root!!.has("table_playlist_stream")) {
                        val playlistArray = root.getJSONArray("table_playlist_stream")
                        repository.restoreFromJson(playlistArray, "playlist")
                    }

                    if (root!!.has("table_playlist_categories")) {
                        val categoriesArray =
                            root.getJSONArray("table_playlist_categories")

                        withContext(repository.dispatchers.io) {
                            restoreTable(repository, categoriesArray, "table_playlist_categories")
                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace();
                }

            }

            // Restore recent watch and continue watch data
            if (restoreRecent) {
                try {
                    if (root!!.has("table_recent_watches")) {
                        val continueWatchArray =
                            root.getJSONArray("table_recent_watches")
                        // Movie recent watches go through restoreFromJson, while series recent
                        // watches use restoreSeriesRecent on the IO dispatcher.
                        repository.restoreFromJson(continueWatchArray, "recent_watch_movie")
                    }

                    if (root!!.has("table_series_recent_watch")) {
                        val recentWatchArray =
                            root.getJSONArray("table_series_recent_watch")
                        withContext(repository.dispatchers.io) {
                            restoreSeriesRecent(repository, recentWatchArray)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace();
                }
            }

            // Restore external player data
            if (restoreExternalPlayer) {
                try {
                    if (root!!.has("table_external_player")) {
                        val externalPlayerArray =
                            root.getJSONArray("table_external_player")

                        withContext(repository.dispatchers.io) {
                            restoreExternalPlayerTable(repository, externalPlayerArray)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace();
                }
            }

            if (restoreParentalControl) {
                try {
                    if (root!!.has("table_parental_control")) {
                        val parentalControlArray =
                            root.getJSONArray("table_parental_control");

                        withContext(repository.dispatchers.io) {
                            restoreTable(repository, parentalControlArray, "table_parental_control")
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace();
                }
            }

            // Restore settings table
            if (restoreSettings) {
                try {
                    if (root!!.has("settings")) {
                        // Settings are read as one JSON object, not as an array like the other
                        // sections.
                        val settingsArray = root.getJSONObject("settings");

                        withContext(repository.dispatchers.io) {
                            restoreSettingsData(repository, settingsArray)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace();
                }
            }

            // True means multi_users was inserted; sections that failed inside their own try do
            // not change it.
            viewModel.restoreStatus.postValue(true)
        } else {
            viewModel.restoreStatus.postValue(false)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        viewModel.restoreStatus.postValue(false)

    }
}

/** Starts the restore set up on the backup screen: the screen runs it once progressStatus is true. */
class BackupRestoreCoroutine(
    private val viewModel: BackUpViewModel,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Does no restoring itself; it only posts true to progressStatus.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.progressStatus.postValue(true)
    }
}
