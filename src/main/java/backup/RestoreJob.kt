package backup

import android.net.Uri
import app.library.actions.backupRestoreCoroutine
import com.velbevel.iptvxtreamplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Restores the chosen sections from the backup at uri (or at pathFile when uri is null). */
class RestoreJob(
    private val uri: Uri?,
    private val viewModel: BackUpViewModel,
    private val restoreFav: Boolean,
    private val restorePlaylist: Boolean,
    private val restoreRecent: Boolean,
    private val restoreExternalPlayer: Boolean,
    private val restoreParentalControl: Boolean,
    private val restoreSettings: Boolean,
    private val pathFile: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        backupRestoreCoroutine(uri, viewModel, restoreFav, restorePlaylist, restoreRecent,
            restoreExternalPlayer, restoreParentalControl, restoreSettings, pathFile)
    }
}
