package app.library.actions

import android.webkit.URLUtil
import app.repository.AuthRepository
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Whether the profile is saved already. */
fun userExists(repository: AuthRepository, user: MultiUserDBModel): Boolean = repository.multiUserDb.exists(user)

/** Saves the profile unless it is saved already. */
fun saveUser(repository: AuthRepository, user: MultiUserDBModel) {
    if (!repository.multiUserDb.exists(user)) repository.multiUserDb.insert(user)
}

/** Saves the M3U profile of playlist url under name, renaming it when that playlist is saved. */
fun updateUserData(repository: AuthRepository, url: String, name: String) {
    val user = MultiUserDBModel(name, "", "", "", url, "xtream code m3u")
    val id = repository.multiUserDb.userIdOf(user)
    if (id == null) {
        repository.multiUserDb.insert(user)
    } else {
        user.userid = id
        repository.multiUserDb.update(user)
    }
}

/** Xtream login from the login form ([logUserTask]). */
class LogUserTask(
    private val viewModel: LogViewModel,
    completion: Continuation<*>?,
    private val rememberMe: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logUserTask(viewModel, rememberMe)
}

/** Xtream login with a saved profile ([multiUserLoginTask]). */
class MultiUserLoginTask(
    private val viewModel: MultiUserViewModel,
    private val user: MultiUserDBModel,
    private val isRemember: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = multiUserLoginTask(viewModel, user, isRemember)
}

/** Saves an M3U profile and makes it the current one ([saveMultiUserTask]); the URL must be a valid URL. */
class SaveUserTask(
    private val viewModel: MultiUserViewModel,
    private val user: MultiUserDBModel,
    private val isEdit: Boolean,
    private val rememberState: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressLiveData.postValue(true)
        saveMultiUserTask(URLUtil.isValidUrl(user.p3), isEdit, rememberState, viewModel, user.p3, user.name, user)
    }
}

/** Deletes the saved profile userId, then posts the profiles left. */
class UserLoadJob(
    private val viewModel: MultiUserViewModel,
    private val userId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.userRepository as AuthRepository
        val users = kotlinx.coroutines.withContext(repository.dispatchers.io) {
            repository.multiUserDb.delete(userId)
            repository.multiUserDb.getUsers()
        }
        viewModel.usersLiveData.postValue(users)
    }
}
