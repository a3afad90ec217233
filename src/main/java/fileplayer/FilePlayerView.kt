package fileplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.velbevel.iptvxtreamplayer.R

/** ExoPlayer 2's PlayerView with the file player's subtitle button and its controller. */
class FilePlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs) {
    val controller: PlayerControlView?
        get() = findViewById(R.id.exo_controller)

    fun setShowSubtitleButton(show: Boolean) {
        findViewById<View>(R.id.exo_subtitle)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
