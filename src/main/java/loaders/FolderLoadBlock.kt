package loaders

import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Loads the folders holding media of the given type into folders. */
class FolderLoadBlock(
    private val vm: AppViewModel,
    private val type: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val folders = withContext(vm.repository.dispatchers.io) {
            vm.repository.getFolders(type)
        }
        vm.folders.postValue(folders)
    }
}
