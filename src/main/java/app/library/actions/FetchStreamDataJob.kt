package app.library.actions

import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs fetchStreamDataCoroutine (the series' panel details and episodes) for the series screen. */
class FetchStreamDataCoroutine(
    private val model: StreamDataModel,
    private val vm: MovieSeriesViewModel,
    private val streamURL: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fetchStreamDataCoroutine(vm, streamURL, model)
    }
}
