package fileplayer

import android.app.Dialog
import com.velbevel.ndplayer.player.FilePlayerExoActivity

/**
 * The resume dialog's actions on the ExoPlayer file screen: 0 closes the player, 1 plays the file
 * from its stored position, 2 from the start.
 */
class SubtitleDialogCallback(private val activity: FilePlayerExoActivity) : (Int, Dialog) -> Unit {
    override fun invoke(action: Int, dialog: Dialog) {
        dialog.dismiss()
        val model = FilePlayerExoActivity.currentModel
        if (action == 0 || model == null) {
            activity.finish()
            return
        }
        activity.playMedia(model.path, 1, null)
        if (action == 1) {
            activity.player?.seekTo(activity.viewModel.repository.resumeStore.getSavedPosition(model.id))
        }
    }
}
