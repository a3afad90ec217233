/*
 * Reads an import file off the main thread while its callback relays progress text to
 * messageLiveData, then saves the parsed streams and reports the outcome through resultLiveData.
 */
package app.library.actions

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

suspend fun importFileTask(viewModel: ImportViewModel, data: String ) {
    val importRepository = viewModel.importRepository
    val arrayList = withContext(importRepository.dispatchers.io){
        readImportFile(importRepository, data){
            viewModel.messageLiveData.postValue(it)
        }
    }
    // A null or empty result posts false and skips saving; otherwise true is posted only after
    // saveImportedStreams returns.
    if (arrayList == null || arrayList.isEmpty()) viewModel.resultLiveData.postValue(false)
    else {
        viewModel.messageLiveData.postValue(viewModel.toast.getString(R.string.saving_file))
        val streamRepository = viewModel.streamRepository
        withContext(streamRepository.dispatchers.io){
            saveImportedStreams(streamRepository, arrayList)
        }
        viewModel.resultLiveData.postValue(true)
    }
}
