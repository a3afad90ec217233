/*
 * Loads catch-up entries for a stream. It sets loading, reads the saved server url, asks the
 * repository, and posts the result or null to catchUpList. On an error it shows a toast that tells
 * a missing internet connection apart from other errors.
 */
package app.library.actions

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.viewmodels.CatchUpViewModel
import errors.NoInternetError
import api.ApiError
import api.ApiSuccess
import app.binding.BindingAdapters.preferences as sharedPreferences

suspend fun fetchCatchUpCoroutine(
viewModel: CatchUpViewModel,
    streamURL: String
) {
    viewModel.loading.postValue(true)
    // A missing preferences object or a missing url key both give an empty string.
    val serverUrl =
        sharedPreferences?.getString("url", "") ?: ""

    when (val response = viewModel.repository.fetchCatchUp(
        streamURL,
        serverUrl
    )) {
        is ApiSuccess<*> -> {
            viewModel.loading.postValue(false)
            viewModel.catchUpList.postValue(response.data)
        }

        is ApiError -> {
            when (response.error) {
                is NoInternetError -> viewModel.toastHelper.showErrorToast(R.string.error_server_no_internet_connection)

                else -> viewModel.toastHelper.showErrorToast(R.string.error_server_internal)
            }
            // Null tells observers that nothing was loaded; loading is cleared on every branch.
            viewModel.catchUpList.postValue(null)
            viewModel.loading.postValue(false)

        }
        else -> {
            viewModel.catchUpList.postValue(null)
            viewModel.loading.postValue(false)
        }
    }
}
