package app.drarivan

import com.velbevel.iptvxtreamplayer.models.EpgListing
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Now/next of [stream] from the imported guide (the local EPG database): the programme on now and
 * those after it, up to [limit], go to the player's EPG texts and its programme list.
 */
class ExternalEpgJob(
    private val vm: PlayerViewModel,
    private val stream: StreamDataModel,
    private val limit: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val programs = withContext(vm.repository.dispatchers.io) {
            vm.epgHelper.loadPrograms(limit, stream)
        } ?: ArrayList<EpgListing>()
        // A missing "now" row clears both rows; a missing "next" row leaves "now" shown.
        vm.epgHelper.updateFromListing(false, programs.getOrNull(0), vm.epgState)
        if (programs.size > 1) {
            vm.epgHelper.updateFromListing(true, programs[1], vm.epgState)
        }
        vm.epgLiveData.postValue(programs)
    }
}
