package app.library.actions

import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts the downloaded copy of the stream (a FileModel, or null when there is none) to infoLiveData. */
class LoadEpisodesTask(
    private val vm: MovieSeriesViewModel,
    private val streamId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.infoLiveData.postValue(vm.repository.getDownloadedFile(streamId))
    }
}
