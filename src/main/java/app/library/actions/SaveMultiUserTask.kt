/*
 * Saves a multi-user profile and makes it the active login. A URL that failed validation clears
 * both the update and progress flags and stops. Otherwise an edited or remembered profile is
 * updated in the repository. A non-empty URL then replaces the stored credentials, resets the
 * three sort keys to "0", clears epg_url and sets the login type. Finally addLiveData or
 * updateLiveData receives true.
 */
package app.library.actions

import app.repository.AuthRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel
import com.google.android.play.core.appupdate.b_2
import kotlinx.coroutines.withContext
import app.binding.BindingAdapters as ProfilePreferences
import app.prefs.AppPreferences

suspend fun saveMultiUserTask(isNormalUrl: Boolean, isEdit: Boolean, rememberState: Boolean, viewModel: MultiUserViewModel, subUrl: String, name: String, user: MultiUserDBModel) {
    if (!isNormalUrl) {
        viewModel.toast.showErrorToast(R.string.url_not_valid)
        viewModel.apply {
            updateLiveData.postValue(false)
            progressLiveData.postValue(false)
        }
        return
    }
    if (isEdit || rememberState) {
        (viewModel.userRepository as AuthRepository).apply {
            withContext(dispatchers.io) {
                updateUserData(this@apply, subUrl, name)
            }
        }
    }
    b_2.c()
    if (subUrl.isNotEmpty()) {
        // Clearing first drops every key of the previous profile before the new values are
        // written.
        ProfilePreferences.editor?.clear()
        ProfilePreferences.editor?.apply()
        // Empty credentials are stored as "playlist"
        ProfilePreferences.setString("username", user.p1.ifEmpty { "playlist" })
        ProfilePreferences.setString("password", user.p2.ifEmpty { "playlist" })
        ProfilePreferences.setString("url", subUrl)
        ProfilePreferences.setString("name", user.name)
        ProfilePreferences.editor?.apply()

        AppPreferences.editor?.apply {
            putString("LiveSort", "0")
            apply()
        }
        AppPreferences.editor?.apply {
            putString("VODSort", "0")
            apply()
        }
        AppPreferences.editor?.apply {
            putString("SeriesSort", "0")
            apply()
        }
        // A null userid is stored as an empty string.
        AppPreferences.setString("userId", user.userid ?: "")
        AppPreferences.setString("epg_url", "")
        AppPreferences.setBoolean("userLogin", true)
        AppPreferences.setString("login_type", "xtream code m3u")
    }
    (if (isEdit) viewModel.updateLiveData else viewModel.addLiveData).postValue(true)
    viewModel.progressLiveData.postValue(false)
}
