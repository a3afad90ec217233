package app.player

import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper
import render.DisplayHolder

/** The IJK render view's surface: the player is opened once there is one, and unbound when it goes. */
class RenderSurfaceListener(private val helper: IJKPlayerHelper) {

    fun onSurfaceCreated(holder: DisplayHolder, width: Int, height: Int) {
        helper.surfaceHolder = holder
        val player = helper.mediaPlayer
        if (player != null) {
            holder.bindToMediaPlayer(player)
        } else {
            helper.openVideo()
        }
    }

    fun onSurfaceChanged(holder: DisplayHolder, width: Int, height: Int) {
        helper.surfaceWidth = width
        helper.surfaceHeight = height
    }

    fun onSurfaceDestroyed(holder: DisplayHolder) {
        helper.surfaceHolder = null
        // With background play the player keeps running without a picture.
        helper.mediaPlayer?.setDisplay(null)
        if (!helper.enableBackgroundPlay) {
            helper.release(true)
        }
    }
}
