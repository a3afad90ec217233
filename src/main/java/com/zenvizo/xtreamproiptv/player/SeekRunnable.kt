/*
 * Seeks the player by the activity's shared seekDelta, clamped at zero, then restarts a
 * three-second timer on the activity's main handler that clears seekDelta and hides the seek
 * layout.
 */
package com.zenvizo.xtreamproiptv.player

import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.zenvizo.xtreamproiptv.ViewIds

/**
 * Applies the pending seek offset to the player, then hides the seek overlay after a delay.
 */
internal class SeekRunnable(
    private val player: SimpleExoPlayer,
    private val activity: StreamPlayerActivity,
    forward: Boolean
) : Runnable {
    override fun run() {
        val currentDelta = player.currentPosition + activity.seekDelta
        // For example, position 5000 ms with delta -8000 gives -3000, so playback goes to 0.
        if (currentDelta > 0) {
            player.seekTo(player.currentPosition + activity.seekDelta)
        } else {
            player.seekTo(0L)
        }
        activity.mainHandler?.run {
            // Clearing every pending post restarts the hide timer on each run.
            removeCallbacksAndMessages(null)
            postDelayed({
                // seekDelta stays set until the overlay hides.
                activity.seekDelta = 0
                activity.findViewById<LinearLayout?>(ViewIds.seekLayout)?.visibility = View.GONE
            }, 3000)
        }
    }
}
