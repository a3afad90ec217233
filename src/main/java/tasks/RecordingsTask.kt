package tasks

import app.iptv.focus.DownloadHelper
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.Continuation

/** Lists the recorded files, or the downloaded ones for type "Downloads", into videoList. */
class RecordingsTask(
    private val vm: AppViewModel,
    private val type: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val files = withContext(vm.repository.dispatchers.io) {
            val list = ArrayList<FileModel>()
            for (file in DownloadHelper.getDownloadFiles(type).orEmpty().sortedBy { it.name.lowercase(Locale.ROOT) }) {
                if (file.isFile) list.add(vm.repository.toModel(file, "type_video"))
            }
            list
        }
        vm.videoList.postValue(files)
    }
}
