/*
 * Runs after seekByOffset's one-second delay: it seeks by the activity's seekOffset, never below
 * 0, then clears the offset and hides the overlay three seconds later.
 */
package com.zenvizo.xtreamproiptv.ndplayer.player

import android.view.View

import com.google.android.exoplayer2.h0

internal class SeekRunnable(
    private var player: h0,
    private val activity: FilePlayerActivity,
    z: Boolean
) : Runnable {


    override fun run() {

        val position = player.currentPosition + activity.seekOffset

        // At 5000 ms with an offset of -20000 the target is negative, so the seek goes to 0.
        if (position > 0) {
            player.seekTo(player.currentPosition + activity.seekOffset)
        } else {
            player.seekTo(0)
        }
        activity.handler?.removeCallbacksAndMessages(null)
        activity.handler?.postDelayed(object : Runnable {
            override fun run() {
                activity.seekOffset = 0
                activity.seekOverlayLayout?.visibility = View.GONE
            }
        }, 3000)
    }
}
