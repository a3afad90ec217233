package jobs

import com.velbevel.iptvxtreamplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Loads the added external players into playersLiveData. */
class ExternalPlayerJob(
    private val vm: ExternalPlayerViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val players = withContext(vm.repository.dispatchers.io) {
            vm.repository.getPlayers()
        }
        vm.playersLiveData.postValue(players)
    }
}
