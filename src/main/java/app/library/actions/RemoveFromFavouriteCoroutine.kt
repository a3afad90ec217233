/*
 * Removes a stream from favourites or from a playlist, as chosen by requestType. The request runs
 * on the IO dispatcher, and the result decides whether a success or an error toast is shown.
 */
package app.library.actions

import app.repository.removeFromFavouriteRequest
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

suspend fun removeFromFavouriteCoroutine(
streamDataModel: StreamDataModel?,
viewModel: MovieSeriesViewModel,
    requestType: String
) {
    // A null model returns at once, with no request and no toast.
    if (streamDataModel == null) return
    val status = withContext(viewModel.streamRepository.dispatchers.io) {
        removeFromFavouriteRequest(
            streamDataModel,
            viewModel.streamRepository,
            requestType
        )
    }

    if (status) {
        // Only the exact value "playlist" picks the playlist messages; any other requestType gets
        // the favourite ones.
        if (requestType == "playlist") {
            viewModel.toastHelper.showSuccessToast(R.string.remove_from_playlist)
        } else {
            viewModel.toastHelper.showSuccessToast(R.string.remove_from_fav)
        }
    } else {
        if (requestType == "playlist") {
            viewModel.toastHelper.showErrorToast(R.string.error_add_playlist_data)
        } else {
            viewModel.toastHelper.showErrorToast(R.string.error_on_remove_tofav)
        }

    }
}
