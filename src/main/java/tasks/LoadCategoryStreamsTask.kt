package tasks

import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts up to limit stored streams of the category (the related list) to relatedStreams. */
class LoadCategoryStreamsTask(
    private val vm: MovieSeriesViewModel,
    private val categoryId: String?,
    private val type: String,
    private val streamType: String,
    private val limit: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.relatedStreams.postValue(vm.repository.getStreamsByCategory(categoryId, type, limit))
    }
}
