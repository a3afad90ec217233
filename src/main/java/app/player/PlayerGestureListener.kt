/*
 * Turns touch gestures on the player into volume changes, brightness changes and control
 * visibility. onDown resets the per-gesture state. The first onScroll of a gesture then fixes
 * whether the gesture is vertical and which screen half it started in, and later scroll events
 * reuse that choice. The vertical drag, taken from the gesture start as a fraction of the player
 * container height, is added to a base level. For volume, that base is read once per gesture; for
 * brightness, it is kept in the helper. A single tap hides the controls or shows them for nine
 * seconds.
 */
package app.player

import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.c_2
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper
import kotlin.math.abs

/**
 * Handles taps and vertical swipes (volume on the right half, brightness on the left) on the player.
 */
class PlayerGestureListener(private val player: IJKPlayerHelper) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Set true by onDown and cleared by the first scroll event, so the mode is decided once per
     * gesture.
     */
    private var scrollStarted = false
    private var isVolumeControl = false
    private var isVerticalScroll = true
    /**
     * -1 means the stream volume has not yet been read for the current gesture.
     */
    private var lastVolume = -1

    /**
     * Returning true consumes double taps without any action.
     */
    override fun onDoubleTap(e: MotionEvent) = true

    override fun onDown(e: MotionEvent): Boolean {
        scrollStarted = true
        lastVolume = -1
        return super.onDown(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 != null) {
            val e1X = e1.x
            // Measured from the gesture's first event rather than per step, and positive for an
            // upward drag because screen y grows downward.
            val yDelta = e1.y - e2.y

            // Detect scroll direction + zone at scroll start
            if (scrollStarted) {
                // Only the first scroll step's deltas choose the direction; a mostly horizontal
                // start leaves the rest of the gesture ignored.
                isVerticalScroll = abs(distanceX) < abs(distanceY)
                // A start point past half the screen width means volume; the left half means
                // brightness.
                isVolumeControl = e1X > player.screenWidthPixels * 0.5f
                scrollStarted = false
            }

            if (isVerticalScroll) {
                val screenHeight = player.binding?.playerContainer?.height
                if (screenHeight != null) {
                    // For example, a 250 px upward drag in a 1000 px tall container gives 0.25.
                    val scrollPercentVal = yDelta / screenHeight

                    if (isVolumeControl) {
                        onVolumeScroll(scrollPercentVal)
                    } else {
                        onBrightScroll(scrollPercentVal)
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    private fun onVolumeScroll(scrollPercentVal: Float) {
        try {
            val audioManager = player.audioManager ?: return
            if (lastVolume == -1) {
                lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (lastVolume < 0) lastVolume = 0
            }
            player.hide()
            // With maxVolume 15 and 0.25, the step is 3, because toInt truncates toward zero.
            // Starting from volume 5, this gives 8, which is then clamped to 0..maxVolume.
            val oneStep = (scrollPercentVal * player.maxVolume).toInt()
            val position = oneStep + lastVolume
            val volume =
                (if (position > player.maxVolume) player.maxVolume else if (position < 0) 0 else position)
            // Flag 0 sets the music stream level without showing the system volume UI.
            player.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            // Continuing the example, 8 / 15 * 100 gives 53%.
            val percent = (volume * 1.0 / player.maxVolume * 100).toInt()
            var volStr = "$percent%"
            if (percent == 0) volStr = "off"

            player.viewFinder?.let {
                it.select(R.id.ivVolumeIcon)
                val streamVolumeImg =
                    if (percent == 0) R.drawable.ic_volume_mute else R.drawable.ic_volume_up_white_36dp
                val volumeIconView = it.view
                if (volumeIconView is ImageView) volumeIconView.setImageResource(streamVolumeImg)
            }

            player.binding?.volumeOverlay?.let { c_2.o0(it, true) }
            player.binding?.brightnessOverlay?.let { c_2.L(it, true) }

            player.viewFinder?.let {
                it.select(R.id.tvVolumePercentage)
                (it.view as? TextView)?.text = volStr
                it.show()
            }

            player.viewFinder?.let {
                it.select(R.id.volumeProgressbar)
                (it.view as? ProgressBar)?.progress = percent
                it.show()
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so a failed volume step leaves the gesture
            // running.
            e.printStackTrace()
        }
    }

    private fun onBrightScroll(scrollPercentVal: Float) {
        val activity = player.mActivity
        // A negative stored brightness means no base has been captured yet. A window value of zero
        // or less, such as the default of -1, falls back to 0.5, and a small positive value is
        // raised to 0.01.
        if (player.brightness < 0) {
            player.brightness = activity.window.attributes.screenBrightness
            if (player.brightness <= 0) {
                player.brightness = 0.5f
            } else if (player.brightness < 0.01f) {
                player.brightness = 0.01f
            }
        }
        player.viewFinder?.let {
            it.select(R.id.layoutVolumeBox)
            (it.view as View?)?.visibility = View.GONE
        }
        player.viewFinder?.let {
            it.select(R.id.layoutBrightnessBox)
            it.show()
        }
        val lp = player.mActivity.window.attributes
        // With base 0.5 and a drag of 0.25, brightness becomes 0.75 and shows as "75 %". The
        // result is kept within 0.01..1.0.
        lp.screenBrightness = player.brightness + scrollPercentVal
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f
        }
        val percantage = (lp.screenBrightness * 100).toInt()
        player.viewFinder?.let {
            it.select(R.id.tvBrightnessPercentage)
            (it.view as? TextView)?.text = "$percantage %"
        }
        player.viewFinder?.let {
            it.select(R.id.brightnessProgressbar)
            (it.view as? ProgressBar)?.progress = percantage
        }
        // The changed attributes take effect only when they are assigned back to the window.
        player.mActivity.window?.attributes = lp
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // A tap while controls are showing hides them. Otherwise, a visible controls root is
        // hidden, and a hidden one is shown for 9000 ms. The tap is consumed in every case, even
        // when the root is null.
        return if (player.controlsShowing) {
            if (player.controlsShowing) player.hide()
            true
        } else {
            val decor = player.binding?.controls?.controlsRoot
            decor?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                    return@onSingleTapUp true
                } else {
                    player.show(9000L)
                }
            }
            true
        }
    }
}
