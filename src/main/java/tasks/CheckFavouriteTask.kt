package tasks

import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts whether the movie is a favourite to favouriteState; no model counts as not one. */
class CheckFavouriteTask(
    private val model: StreamDataModel?,
    private val vm: MovieSeriesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.favouriteState.postValue(model != null && vm.repository.isFavourite(model))
    }
}
