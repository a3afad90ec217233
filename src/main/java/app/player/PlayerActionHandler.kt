package app.player

import android.view.View
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper

/** IJK control buttons: 0 unlock, 1 lock, 2 orientation, 3 options, 4 track settings, 5 picture-in-picture. */
class PlayerActionHandler(private val helper: IJKPlayerHelper, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0, 1 -> helper.toggleLock()
            2 -> helper.onOrientationClick()
            3 -> helper.onPlayerOptionsClick()
            4 -> helper.showTrackSelectionDialog()
            else -> helper.onPipClick()
        }
    }
}
