package actions

import api.ApiSuccess
import app.repository.AuthRepository
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Posts the saved profiles to usersLiveData. */
class LoadUsersAction(
    private val viewModel: MultiUserViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.userRepository as AuthRepository
        val users = withContext(repository.dispatchers.io) { repository.multiUserDb.getUsers() }
        viewModel.usersLiveData.postValue(users)
    }
}

/** Asks the version server whether this version may run; posts the answer when it may not. */
class InitUsersAction(
    private val viewModel: MultiUserViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = (viewModel.userRepository as AuthRepository).checkAppVersion()
        if (result is ApiSuccess && !result.data.appVersionSupported) {
            viewModel.deleteLiveData.postValue(result.data)
        }
    }
}
