package jobs

import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Stores the position (ms) a movie ("movie") or an episode ("series", of the series [stream]) was
 * left at in the user's recent watches, adding the item there when it is not yet listed. The
 * write is not cancelled when the player closes right after asking for it.
 */
class SaveWatchTimeJob(
    private val vm: PlayerViewModel,
    private val type: String,
    private val stream: StreamDataModel?,
    private val episode: EpisodeSeasonModel?,
    private val watchTime: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = if (type == "series") episode?.id?.toString() else stream?.streamId
        if (id.isNullOrEmpty()) return
        withContext(NonCancellable + vm.repository.dispatchers.io) {
            val dao = vm.repository.dao
            if (!dao.saveWatchTime(type, id, watchTime)) {
                val row = StreamDataModel()
                if (type == "series" && episode != null) {
                    row.name = episode.title
                    row.streamType = "series"
                    row.streamId = id
                    row.episodeId = episode.id ?: 0
                    row.seasonNumber = episode.season ?: 0
                    row.seriesId = stream?.seriesId ?: episode.seriesId
                    row.containerExtension = episode.containerExtension
                    row.streamIcon = episode.movieImage ?: stream?.streamIcon
                } else if (stream != null) {
                    row.name = stream.name
                    row.streamType = stream.streamType ?: "movie"
                    row.streamId = id
                    row.streamIcon = stream.streamIcon
                    row.categoryId = stream.categoryId
                    row.containerExtension = stream.containerExtension
                }
                row.watchTime = watchTime
                dao.addRecentWatch(row)
            }
        }
    }
}
