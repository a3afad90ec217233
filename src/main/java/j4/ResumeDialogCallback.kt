package j4

import android.app.Dialog
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity

/**
 * The stream player's resume dialog: 0 closes the player, 1 plays from the stored position, 2 from
 * the start.
 */
class ResumeDialogCallback(private val activity: PlayerBaseActivity) : (Int, Dialog) -> Unit {
    override fun invoke(action: Int, dialog: Dialog) {
        dialog.dismiss()
        if (action == 0) {
            activity.finish()
            return
        }
        if (action == 2) {
            BasePlayerActivity.seekPosition = 0L
        }
        activity.playUrl(BasePlayerActivity.lastUrl)
    }
}
