package app.drarivan

import api.ApiSuccess
import com.velbevel.iptvxtreamplayer.models.EpgListing
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Now/next of [stream] from the panel's short EPG (titles and descriptions in Base64): the first
 * two listings go to the player's EPG texts, all of them to its programme list.
 */
class InternalEpgJob(
    private val stream: StreamDataModel,
    private val vm: PlayerViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val answer = vm.repository.fetchShortEpg(stream.streamId ?: "", 4)
        val listings = if (answer is ApiSuccess<*>) answer.data as ArrayList<EpgListing> else ArrayList()
        if (listings.isEmpty()) {
            vm.epgHelper.showNoProgram(vm.epgState)
        } else {
            vm.epgHelper.updateFromEncodedListing(false, listings[0], vm.epgState)
            if (listings.size > 1) {
                vm.epgHelper.updateFromEncodedListing(true, listings[1], vm.epgState)
            }
        }
        vm.epgLiveData.postValue(listings)
    }
}
