package actions

import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads stored streams into the view model; with withCategories the type's categories instead, when
 * it has any (the screen then selects one and loads its streams).
 */
class LoadCategoryStreamsBlock(
    private val viewModel: StreamCatViewModel,
    private val type: String,
    private val categoryId: String,
    private val categoryType: String,
    private val search: String?,
    private val withCategories: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        try {
            val database = repository.streamDataBase
            if (withCategories) {
                val categories = withContext(repository.dispatchers.io) { database.getCategories(type, type, false) }
                if (categories.isNotEmpty()) {
                    viewModel.loadingState.postValue(categories)
                    return
                }
            }
            val list = withContext(repository.dispatchers.io) {
                database.getStreams(categoryId, categoryType.ifEmpty { type }, type, search)
            }
            viewModel.streams = list
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.streams = ArrayList()
        }
        viewModel.errorState.postValue(viewModel.streams)
    }
}
