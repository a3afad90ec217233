package app.library.actions

import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** addFavoriteTask as the block a coroutine launch runs. */
class AddFavoriteTask(
    private val model: StreamDataModel?,
    private val viewModel: StreamCatViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addFavoriteTask(model, viewModel)
}

/** removeFavoriteTask as the block a coroutine launch runs. */
class RemoveFavoriteTask(
    private val model: StreamDataModel?,
    private val viewModel: StreamCatViewModel,
    private val streamType: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = removeFavoriteTask(model, viewModel, streamType)
}

/** deleteStreamTask as the block a coroutine launch runs. */
class DeleteStreamTask(
    private val viewModel: StreamCatViewModel,
    private val id: String,
    private val streamType: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deleteStreamTask(viewModel, id, streamType)
}
