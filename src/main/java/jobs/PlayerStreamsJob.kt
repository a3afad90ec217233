package jobs

import androidx.lifecycle.MutableLiveData
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads a category's streams of [type] from the local database into [target]; with no category and
 * no stream type it loads the categories of [type] instead.
 */
class PlayerStreamsJob(
    private val vm: PlayerViewModel,
    private val type: String?,
    private val categoryId: String?,
    private val streamType: String?,
    private val target: MutableLiveData<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.loadingLiveData.postValue(true)
        val result = withContext(vm.repository.dispatchers.io) {
            if (categoryId == null && streamType == null) {
                vm.repository.getCategories(type ?: "live")
            } else {
                vm.repository.getStreams(type ?: "live", categoryId ?: "-1", streamType ?: "live")
            }
        }
        vm.loadingLiveData.postValue(false)
        target.postValue(result)
    }
}
