package jobs

import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** An item played to its end: its stored position is cleared, so it starts from the beginning next time. */
class NextEpisodeJob(
    private val type: String,
    private val episode: EpisodeSeasonModel?,
    private val stream: StreamDataModel?,
    private val vm: PlayerViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(NonCancellable + vm.repository.dispatchers.io) {
            if (type == "series" && episode != null) {
                vm.repository.dao.saveWatchTime("series", episode.id.toString(), 0L)
            } else if (stream?.streamId != null) {
                vm.repository.dao.saveWatchTime("movie", stream.streamId, 0L)
            }
        }
    }
}
