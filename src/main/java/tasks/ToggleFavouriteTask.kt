package tasks

import app.library.actions.AddToFavouriteJob
import app.library.actions.removeFromFavouriteCoroutine
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Removes the movie from the favourites when isFavourite, else adds it, then posts the stored
 * state to favouriteState.
 */
class ToggleFavouriteTask(
    private val isFavourite: Boolean,
    private val vm: MovieSeriesViewModel,
    private val model: StreamDataModel?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (model == null) return
        if (isFavourite) {
            removeFromFavouriteCoroutine(model, vm, "favourite")
        } else {
            AddToFavouriteJob(model, vm).run()
        }
        vm.favouriteState.postValue(vm.repository.isFavourite(model))
    }
}
