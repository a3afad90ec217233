/*
 * Logs a user in through AuthRepository, trying the view model's entries one index at a time. With
 * rememberMe set, it first refuses a profile that already exists. On an active, authenticated
 * account it either saves the user or marks userLogin in preferences. A failure on any entry but
 * the last bumps viewModel.index and calls startLogin, so the error toast and a false
 * errorLiveData come only from the last entry.
 */
package app.library.actions

import api.ApiError
import api.ApiSuccess
import app.repository.AuthRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.UserAuthModelClass
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences

suspend fun logUserTask(viewModel: LogViewModel, rememberMe: Boolean){
    val logViewModel = viewModel.userModel
    (viewModel.dataSource as AuthRepository).also {
        if (rememberMe) {
            // The duplicate check runs before any network call, so an existing saved profile stops
            // the flow here without logging in.
            val exist = withContext(it.dispatchers.io) {
                userExists(it, logViewModel)
            }
            if (exist) {
                viewModel.toast.showErrorToast(R.string.profile_exist)
                viewModel.errorLiveData.postValue(false)
                return
            }
        }
        val response = it.loginAndSave(logViewModel, rememberMe)
        if (response is ApiSuccess) {
            val authModel = response.data as UserAuthModelClass
            // Success needs userInfo present with auth equal to 1, and then a status of Active
            // ignoring case; any other status gets the account-expired toast.
            if (authModel.userInfo != null && authModel.userInfo!!.auth == 1) {
                if ("Active".equals(authModel.userInfo?.status, ignoreCase = true)) {
                    viewModel.errorLiveData.postValue(false)

                    if (rememberMe) {
                        withContext(it.dispatchers.io){
                            saveUser(it, logViewModel)
                        }
                    } else {
                        AppPreferences.editor?.apply {
                            putBoolean("userLogin", true)
                            apply()
                        }
                    }
                    // The remember choice is posted through messageLiveData only while the app passed
                    // its integrity check (isUserFullLogin).
                    if(AppPreferences.sharedPreferences?.getBoolean("isUserFullLogin", true) != false){
                        // A missing key or null preferences still posts, because the default is
                        // true and null is not false.
                        viewModel.messageLiveData.postValue(rememberMe)
                    }

                } else {
                    viewModel.apply {
                        errorLiveData.postValue(false)
                        toast.showErrorToast(R.string.account_expire_message)
                    }
                }
            } else {
                // Try the next entry; report the failure only after the last one
                val last = viewModel.entries.size - 1
                val index = viewModel.index
                if (last == index) {
                    viewModel.errorLiveData.postValue(false)
                    // At the last entry, auth 0 means wrong credentials; a null userInfo or any
                    // other auth value gets the device message.
                    if (authModel.userInfo != null && authModel.userInfo!!.auth == 0) {
                        viewModel.toast.showErrorToast(R.string.validation_un_pw_error)
                    } else viewModel.toast.showErrorMessage("Device Not Enabled Contact Your Provider")
                } else {
                    viewModel.index = index + 1
                    viewModel.startLogin(rememberMe)
                }
            }
        }
        // With three entries, an ApiError at index 0 or 1 moves on, and only at index 2 is the
        // repository's error message shown. A response of neither type posts nothing.
        if (response is ApiError) {
            val last = viewModel.entries.size - 1
            val index = viewModel.index
            if (last == index) {
                viewModel.errorLiveData.postValue(false)
                val message = it.errorMessageRes(response.error)
                viewModel.toast.showErrorToast(message)
            } else {
                viewModel.index = index + 1
                viewModel.startLogin(rememberMe)
            }
        }
    }
}
