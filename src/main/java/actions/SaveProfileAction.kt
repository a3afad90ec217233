package actions

import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Writes the edited profile back over its stored row. */
class SaveProfileAction(
    private val viewModel: EditProfileViewModel,
    private val user: MultiUserDBModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        withContext(repository.dispatchers.io) { repository.multiUserDb.update(user) }
    }
}
