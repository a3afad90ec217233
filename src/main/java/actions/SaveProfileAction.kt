package actions

import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Writes the edited profile back over its stored row. The write is done at once, on the caller's
 * thread: the edit screen closes right after asking for it, and the profile list it returns to
 * reads the rows again.
 */
class SaveProfileAction(
    private val viewModel: EditProfileViewModel,
    private val user: MultiUserDBModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.multiUserDb.update(user)
    }
}
