package tasks

import api.ApiError
import api.ApiSuccess
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import errors.NoInternetError
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Asks the panel for the movie's details (get_vod_info) and posts the filled model to streamInfo.
 * On failure the model as listed is posted, so the screen still shows what it has.
 */
class LoadStreamInfoTask(
    private val model: StreamDataModel?,
    private val vm: MovieSeriesViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (model == null) return
        vm.loadingState.postValue(true)
        when (val response = vm.repository.getVodInfo(model)) {
            is ApiSuccess -> vm.streamInfo.postValue(response.data)
            else -> {
                if (response is ApiError && response.error is NoInternetError) {
                    vm.toastHelper.showErrorToast(R.string.error_server_no_internet_connection)
                } else {
                    vm.toastHelper.showErrorToast(R.string.error_server_internal)
                }
                vm.streamInfo.postValue(model)
            }
        }
        vm.loadingState.postValue(false)
    }
}
