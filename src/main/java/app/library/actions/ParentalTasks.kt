package app.library.actions

import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Stores a new parental PIN. */
class UpdatePasswordCoroutine(
    private val viewModel: StreamCatViewModel,
    private val password: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatchers.io) {
            val model = CategoryModel()
            model.password = password
            repository.parentalDataBase.save(model, true)
        }
    }
}

/** Locks model's category (isPin false), or stores its password as the PIN (isPin true). */
class LockCategoryTask(
    private val viewModel: StreamCatViewModel,
    private val model: CategoryModel,
    private val isPin: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatchers.io) {
            repository.parentalDataBase.save(model, isPin)
        }
    }
}

/** Unlocks the category with this id. */
class UnlockCategoryTask(
    private val viewModel: StreamCatViewModel,
    private val categoryId: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatchers.io) {
            // The task has only the id, so its lock is removed in whichever type holds it.
            for (type in arrayOf("live", "movie", "series")) {
                if (repository.parentalDataBase.isLocked(type, categoryId)) {
                    val model = CategoryModel()
                    model.categoryId = categoryId
                    model.streamType = type
                    repository.parentalDataBase.unlockCategory(model)
                }
            }
        }
    }
}
