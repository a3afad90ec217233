package tasks

import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import resume.ResumeStore
import kotlin.coroutines.Continuation

/**
 * Stores where a local video stopped (the file player's position report), so the resume dialog
 * offers it next time; audio and an unknown position are not stored.
 */
class SeekRequestCoroutine(
    private val file: FileModel?,
    private val vm: PlayerViewModel,
    private val fromUser: Boolean,
    private val type: String,
    private val started: Boolean,
    private val position: Long?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = file?.id ?: return
        if (type != "type_video" || position == null || position <= 0L) return
        withContext(vm.repository.dispatchers.io) {
            (vm.repository.resumeStore as ResumeStore).savePosition(id, position)
        }
    }
}
