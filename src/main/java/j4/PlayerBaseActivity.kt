package j4

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.player2.HostActivity
import app.playback.PlayerEventListener

/**
 * Base of the other version's Kotlin stream players, on the build's player: the IJK engine's
 * screen (binding), the view model, the controller and the shared playlist statics
 * (BaseExoPlayerActivity).
 */
abstract class PlayerBaseActivity : HostActivity(1), PlayerEventListener {

    /** The dialog over the player (the channel list), if any. */
    var channelListDialog: DialogFragment?
        get() = mediaFragment
        set(value) {
            mediaFragment = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These screens show binding, the IJK engine's screen, whatever the player setting.
        playerType = "Default Player"
    }

    fun isTvMode(): Boolean = isDefaultPlayer()

    fun setupPlayer() = initPlayer()

    fun exitPlayer() {
        releasePlayer()
        finish()
    }

    fun showController() = showControls()

    fun hideController() = hideControls()

    fun setChannelTitle(title: String) = setTitle(title)

    fun playStream(url: String?) = playUrl(url)

    open fun toggleChannelList() {}

    open fun onControllerVisibilityChanged(visibility: Int) {}

    open fun onProgramTimeUpdate(epgStopTimeMillis: Long, isNextEpg: Boolean) {}

    open fun playNextChannel() {}

    open fun playPreviousChannel() {}

    open fun onPlaybackStarted() {}

    override fun playNext() = playNextChannel()

    override fun playPrevious() = playPreviousChannel()

    override fun dismissDialogOrExit() = toggleChannelList()

    override fun onProgressUpdate(time: Long, playing: Boolean) {}

    override fun onIdle() {}

    override fun onSelectionChanged(index: Int) {
        // The engines report a shown controller as selection 0.
        if (index == 0) onControllerVisibilityChanged(View.VISIBLE)
    }
}
