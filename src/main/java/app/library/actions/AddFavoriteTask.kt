/*
 * Adds a stream to favourites on the repository's IO dispatcher, then shows a success toast.
 */
package app.library.actions

import app.repository.StreamRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun addFavoriteTask(updateVisibleState: StreamDataModel?, viewModel: StreamCatViewModel) {
    // A null model returns at once, with no database write and no toast.
    updateVisibleState?: return
    with(viewModel.repository as StreamRepository){
        withContext(dispatchers.io){
            streamDataBase.addFavourite(updateVisibleState)
        }
    }
    viewModel.toast.showSuccessToast(R.string.add_to_fav)
}
