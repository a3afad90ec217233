package tasks

import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts whether the series is a favourite to seriesInfo, the series screen's favourite flag. */
class FetchStreamInfoCoroutine(
    private val model: StreamDataModel?,
    private val vm: MovieSeriesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.seriesInfo.postValue(model != null && vm.repository.isFavourite(model))
    }
}
