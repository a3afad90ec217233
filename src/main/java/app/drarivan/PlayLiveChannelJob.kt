/*
 * Loads a stream by id and refuses to play it when the stream is missing, has no category or sits
 * in a locked category. Each refusal posts one message resource and returns. On success, the
 * stream and a category holding only its id go into BasePlayerActivity's static fields, and
 * loadStream is then called with that category id.
 */
package app.drarivan

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

class PlayLiveChannelJob(
    private val model: PlayerViewModel,
    private val streamId: String
) {
    suspend fun run() {
        val stream: StreamDataModel? = withContext(model.repository.dispatchers.io) {
            model.repository.getStream(streamId)
        }
        // A null result from getStream is reported as no channel found, not as an error.
        if (stream == null) {
            model.messageRes.postValue(R.string.no_channel_found)
            return
        }

        val catId = stream.categoryId
        // Both a null and an empty categoryId count as missing, because the lock check needs a
        // category id.
        if (catId.isNullOrEmpty()) {
            model.messageRes.postValue(R.string.no_channel_found)
            return
        }

        val streamType = stream.streamType
        val locked = withContext(model.repository.dispatchers.io) {
            model.repository.isCategoryLocked(streamType, catId)
        }
        if (locked) {
            model.messageRes.postValue(R.string.channel_locked)
            return
        }

        // These static fields are set before loadStream is called.
        BasePlayerActivity.streamData = stream
        // The category model carries only the id, and every other field keeps its default.
        val cat = CategoryModel()
        cat.categoryId = stream.categoryId
        BasePlayerActivity.category = cat

        model.loadStream("live", stream.categoryId, "live")
    }
}
