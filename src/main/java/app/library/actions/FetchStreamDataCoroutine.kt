/*
 * Fetches details for one stream into streamData and marks loading around the request. On an error
 * it shows a toast and posts the model it was given, so observers still receive the original data.
 */
package app.library.actions

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import errors.NoInternetError
import api.ApiError
import api.ApiSuccess
import app.binding.BindingAdapters

suspend fun fetchStreamDataCoroutine(
viewModel: MovieSeriesViewModel,
    streamURL: String,
    streamDataModel: StreamDataModel
) {
    viewModel.loading.postValue(true)
    // Falls back to an empty string when preferences or the url key is absent.
    val serverUrl =
        BindingAdapters.preferences?.getString("url", "") ?: ""

    // The server url comes before streamURL here, the reverse of the argument order in the
    // catch-up fetch.
    when (val response = viewModel.repository.fetchStreamData(
        serverUrl,
        streamURL,
        streamDataModel
    )) {
        is ApiSuccess -> {
            viewModel.loading.postValue(false)
            viewModel.streamData.postValue(response.data)
        }

        is ApiError -> {
            when (response.error) {
                is NoInternetError -> viewModel.toastHelper.showErrorToast(R.string.error_server_no_internet_connection)

                else -> viewModel.toastHelper.showErrorToast(R.string.error_server_internal)
            }
            viewModel.streamData.postValue(streamDataModel)
            viewModel.loading.postValue(false)

        }
        else -> viewModel.loading.postValue(false)
    }
}
