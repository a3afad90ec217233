/*
 * Runnable that seeks the player by the activity's pending offset, then uses the activity's EPG
 * handler to schedule clearing that offset and hiding the seek indicator.
 */
package com.zenvizo.xtreamproiptv.player

import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.h0
import com.zenvizo.xtreamproiptv.ViewIds

internal class SeekAndHideTask(
    private val player: h0,
    private val activity: StreamLivePlayerActivity,
    forward: Boolean
) : Runnable {
    override fun run() {
        // Clamps at zero: position 5000 with offset -8000 seeks to 0.
        if ((player.currentPosition + activity.seekOffsetMs) > 0) player.seekTo(
            player.currentPosition + activity.seekOffsetMs
        )
        else player.seekTo(0)

        // Clears every pending callback and message on this handler, so each run restarts the
        // 3-second hide timer.
        activity.epgHandler?.removeCallbacksAndMessages(null)
        activity.epgHandler?.postDelayed({
            // Reset the pending offset and hide the seek indicator after the delay
            activity.seekOffsetMs = 0
            val seekLayout: LinearLayout? = activity.findViewById(ViewIds.seekLayout)
            seekLayout?.visibility = View.GONE
        }, 3000)
    }
}
