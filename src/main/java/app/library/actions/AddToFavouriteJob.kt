package app.library.actions

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel

/**
 * Adds a stream to the favourites list.
 * @param stream  The stream to favourite; nothing happens when it is null
 */
class AddToFavouriteJob(
    private val stream: StreamDataModel?,
    private val viewModel: MovieSeriesViewModel,
) {
    /**
     * A null stream skips both the save and the success toast, so nothing is written and nothing
     * is shown.
     */
    suspend fun run() {
        stream?.let { model ->
            viewModel.repository.saveStreams(
                arrayListOf(model),
                "favourite",
                false,
            )
            viewModel.toastHelper.showSuccessToast(R.string.add_to_fav)
        }
    }
}
