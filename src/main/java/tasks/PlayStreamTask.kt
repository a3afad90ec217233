package tasks

import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts to playbackData whether a downloaded copy of the stream exists. */
class PlayStreamTask(
    private val vm: MovieSeriesViewModel,
    private val streamId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.playbackData.postValue(vm.repository.getDownloadedFile(streamId) != null)
    }
}
