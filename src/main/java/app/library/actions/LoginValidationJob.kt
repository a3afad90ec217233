/*
 * Restores the saved user's session and reports the outcome through the view model's live data and
 * toasts. It reads the stored user id from preferences and loads that user on the repository's IO
 * dispatcher. If no user is found, it returns before posting anything. Otherwise it posts true to
 * errorLiveData, calls restoreSession, and posts false again once the success or error branch has
 * run. Success and error toasts appear only when refreshRequested is true, while the expiry and
 * account-status outcomes are posted either way.
 */
package app.library.actions

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel
import app.repository.AuthRepository
import errors.AccessDeniedError
import errors.InvalidUrlError
import errors.NoInternetError
import errors.NotFoundError
import errors.TimeoutError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import app.prefs.AppPreferences
import api.ApiError
import api.ApiSuccess

/** Login validation — restore session after authentication. */
class LoginValidationJob(
    private val viewModel: LogViewModel,
    completion: Continuation<*>?,
    private val refreshRequested: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both a null preferences object and a missing key give the id "-1", which is still passed
        // to the lookup.
        val userId = AppPreferences.sharedPreferences?.getString("userId", "-1") ?: "-1"
        val repo = viewModel.dataSource as AuthRepository
        // The lookup runs on the IO dispatcher, and a null user ends the job through the elvis
        // return, so no live data is touched in that case.
        val user: MultiUserDBModel = withContext(repo.dispatchers.io) {
            repo.getUserById(userId)
        } ?: return
        viewModel.errorLiveData.postValue(true)
        val result = (viewModel.dataSource as AuthRepository).restoreSession(user)
        if (result is ApiSuccess) {
            val userInfo = result.data.userInfo
            // A null userInfo is handled the same as an auth value other than 1: it falls to the
            // failed-credentials branch.
            if (userInfo != null && userInfo.auth == 1) {
                if (userInfo.status.equals("Active", ignoreCase = true)) {
                    viewModel.messageLiveData.postValue(true)
                    // Only a null or empty expiry date posts 365L; an account that has an expiry
                    // date posts nothing to progressLiveData here.
                    if (userInfo.expDate.isNullOrEmpty()) viewModel.progressLiveData.postValue(365L)
                    if (refreshRequested) viewModel.toast.showSuccessToast(R.string.Refreshed)
                } else {
                    // -1L is posted both for a non-Active status and, below, for failed
                    // authentication.
                    viewModel.progressLiveData.postValue(-1L)
                    viewModel.toast.showErrorToast(R.string.account_expire_message)
                }
            } else {
                if (refreshRequested) viewModel.toast.showErrorToast(R.string.validation_un_pw_error)
                viewModel.progressLiveData.postValue(-1L)
            }
            viewModel.errorLiveData.postValue(false)
        }
        if (result is ApiError) {
            val errorModel = result.error
            viewModel.messageLiveData.postValue(false)
            viewModel.errorLiveData.postValue(false)
            if (refreshRequested) {
                // Each known error subtype gets its own message, and any other error falls back to
                // the generic message.
                val messageId = when (errorModel) {
                    is NoInternetError -> R.string.error_server_no_internet_connection
                    is AccessDeniedError -> R.string.access_denied
                    is TimeoutError -> R.string.request_time_out_error
                    is NotFoundError -> R.string.login_404_error
                    is InvalidUrlError -> R.string.invalid_url
                    else -> R.string.something_went_wrong
                }
                viewModel.toast.showErrorToast(messageId)
            }
        }
    }
}
