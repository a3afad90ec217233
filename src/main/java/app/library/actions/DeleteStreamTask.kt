/*
 * Deletes the streams matching an id and type on the IO dispatcher and confirms with a toast.
 */
package app.library.actions

import app.repository.StreamRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun deleteStreamTask(viewModel: StreamCatViewModel, id:String , streamType: String){
    val delete = withContext((viewModel.repository as StreamRepository).dispatchers.io) {
        (viewModel.repository as StreamRepository).streamDataBase.deleteStreams(id, streamType)
    }
    // No toast is shown when deleteStreams reports false, and nothing else signals the failure.
    if (delete) viewModel.toast.showSuccessToast(R.string.delete_successfully)
}
