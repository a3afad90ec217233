/*
 * Logs in one saved multi-user profile, showing progress while loginAndSave runs and clearing it
 * on either result type. Unlike the single-user flow, there is no retry over entries and no
 * duplicate-profile check. An active, authenticated account posts the remember choice, then either
 * saves the user on the IO dispatcher or sets userLogin in preferences.
 */
package app.library.actions

import api.ApiError
import api.ApiSuccess
import app.repository.AuthRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.models.UserAuthModelClass
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext
import app.prefs.AppPreferences

suspend fun multiUserLoginTask(viewModel: MultiUserViewModel, dbModel: MultiUserDBModel, isRemember: Boolean) {
    var bool = true
    viewModel.progressLiveData.apply{
        postValue(bool)
    }
    val response = with(viewModel.userRepository as AuthRepository){
        loginAndSave(dbModel,isRemember)
    }
    if (response is ApiSuccess) {
        val authModelClass = response.data as UserAuthModelClass
        viewModel.apply {
            progressLiveData.postValue(false)
            // auth must equal 1 with userInfo present; a status other than Active, ignoring case,
            // gives the expired toast.
            val isSuccess =
                authModelClass.userInfo != null && authModelClass.userInfo!!.auth == 1
            if (isSuccess) {
                if ("Active".equals(
                        authModelClass.userInfo?.status,
                        ignoreCase = true
                    )
                ) {
                    // rememberLiveData is posted before saveUser runs, so observers may react
                    // before the save completes.
                    rememberLiveData.postValue(isRemember)
                    if (isRemember) {
                        withContext((userRepository as AuthRepository).dispatchers.io){
                            saveUser(userRepository as AuthRepository, dbModel)
                        }

                    } else {
                        AppPreferences.editor?.apply {
                            putBoolean("userLogin", true)
                            apply()
                        }
                    }
                } else {
                    toast.showErrorToast(R.string.account_expire)
                }
            } else {
                toast.showErrorToast(R.string.validation_un_pw_error)
            }
        }
    }
    if (response is ApiError){
        viewModel.apply {
            progressLiveData.postValue(false)
            // errorMessageRes turns the API error into a string resource for the toast.
            val message = (userRepository as AuthRepository).errorMessageRes(response.error)
            viewModel.toast.showErrorToast(message)
        }
    }
}
