package actions

import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Loads stored streams (and, with withCategories, the type's categories) into the view model. */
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
        viewModel.loadingState.postValue(true)
        val repository = viewModel.repository
        try {
            val database = repository.streamDataBase
            val categories = if (withCategories) withContext(repository.dispatchers.io) { database.getCategories(type, type, false) } else null
            val list = withContext(repository.dispatchers.io) {
                database.getStreams(categoryId, categoryType.ifEmpty { type }, type, search)
            }
            viewModel.streams = list
            if (categories != null) viewModel.categoryState.postValue(categories)
            viewModel.streamsState.postValue(list)
            viewModel.emptyState.postValue(list.isEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.errorState.postValue(e.message ?: "")
        }
        viewModel.loadingState.postValue(false)
    }
}
