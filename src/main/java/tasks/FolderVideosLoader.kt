package tasks

import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Loads the media files of one folder into mediaLiveData. */
class FolderVideosLoader(
    private val vm: AppViewModel,
    private val type: String,
    private val folderId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val files = withContext(vm.repository.dispatchers.io) {
            vm.repository.getFolderFiles(type, folderId)
        }
        vm.mediaLiveData.postValue(files)
    }
}
