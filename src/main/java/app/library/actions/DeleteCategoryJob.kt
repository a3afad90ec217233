/*
 * Deletes one category by its id through the stream repository's database and runs the delete in
 * the repository scope's coroutine context. A success toast is shown after the delete returns.
 */
package app.library.actions

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import app.repository.StreamRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Deletes a category / catId from the database.
 */
class DeleteCategoryJob(
    private val viewModel: StreamCatViewModel,
    private val categoryId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If repositoryRef is not a StreamRepository, this cast throws, and neither the delete nor
        // the toast happens.
        val repository = viewModel.repositoryRef as StreamRepository
        withContext(repository.scope.coroutineContext) {
            repository.streamDataBase.deleteCategory(categoryId)
        }
        viewModel.toastHelper.showSuccessToast(R.string.delete_successfully)
    }
}
