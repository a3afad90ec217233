package app.player2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper

/**
 * Feeds the player's touches to its gesture detector: case 0 the ExoPlayer controls
 * ([target] PlayerControls), case 1 the IJK player ([target] IJKPlayerHelper). When the finger
 * lifts, the next swipe starts from the current volume and brightness again.
 */
class GestureTouchListener(private val target: Any, private val caseId: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (caseId == 0) {
            val controls = target as PlayerControls
            controls.gestureHandler?.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP) {
                controls.baseBrightness = -1f
                controls.handler.sendEmptyMessageDelayed(controls.MSG_VOLUME_HIDE, 500L)
            }
            // Taps go on to the PlayerView, which shows and hides its controller.
            return false
        }
        val helper = target as IJKPlayerHelper
        val handled = helper.gestureHandler?.onTouchEvent(event) ?: false
        if (event.action == MotionEvent.ACTION_UP) {
            helper.brightness = -1f
            helper.messageHandler.sendEmptyMessageDelayed(4, 500L)
        }
        return handled || helper.isClickable
    }
}
