/*
 * Removes a stream from favourites or a playlist via updateFavourite on the IO dispatcher, then
 * shows the matching toast; a null model does nothing.
 */
package app.library.actions

import app.repository.StreamRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun removeFavoriteTask(updateVisibleState: StreamDataModel?, viewModel: StreamCatViewModel, streamType: String) {
    if(updateVisibleState != null){
        with(viewModel.repository as StreamRepository) {
            withContext(dispatchers.io) {
                // Series rows are matched by seriesId and all others by streamId, along with the
                // model's type and the passed list type.
                streamDataBase.updateFavourite(if (updateVisibleState.streamType == "series") updateVisibleState.seriesId else updateVisibleState.streamId, updateVisibleState.streamType, streamType)
            }
        }
        viewModel.toast.showSuccessToast(if (streamType == "playlist") R.string.remove_from_playlist else R.string.remove_from_fav)
    }
}
