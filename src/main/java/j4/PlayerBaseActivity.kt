package j4

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.player2.HostActivity
import app.playback.PlayerEventListener
import app.ui.binding.ControlsBinding
import app.util.app.AppUtils
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel
import playback.PlaybackListener

/**
 * Base of the other version's Kotlin stream players, on the build's player: the IJK engine's
 * screen (binding), the view model, the controller and the shared playlist statics
 * (BaseExoPlayerActivity).
 */
abstract class PlayerBaseActivity : HostActivity(1), PlayerEventListener, PlaybackListener {

    /** The IJK engine's screen as these players name its parts. */
    class Screen(val root: View, val controlsBinding: ControlsBinding, val controllerView: View)

    /** The content type opened ("movie", "series", "timeShift", ...) and the one playing. */
    open var type: String
        get() = lastStreamType
        set(value) {
            lastStreamType = value
        }

    var currentType: String
        get() = streamType
        set(value) {
            streamType = value
        }

    var streamModel: StreamDataModel?
        get() = streamData
        set(value) {
            streamData = value
        }

    var episodeModel: EpisodeSeasonModel?
        get() = episode
        set(value) {
            episode = value
        }

    /** The season's episodes (BasePlayerActivity.movieList). */
    @Suppress("UNCHECKED_CAST")
    var episodeList: ArrayList<EpisodeSeasonModel>
        get() = movieList as ArrayList<EpisodeSeasonModel>
        set(value) {
            movieList = value
        }

    /** The category's streams (BasePlayerActivity.episodeList). */
    @Suppress("UNCHECKED_CAST")
    var streamList: ArrayList<StreamDataModel>
        get() = BasePlayerActivity.episodeList as ArrayList<StreamDataModel>
        set(value) {
            BasePlayerActivity.episodeList = value
        }

    var position: Int
        get() = currentSeekIndex
        set(value) {
            currentSeekIndex = value
        }

    var streamUrl: String?
        get() = lastUrl
        set(value) {
            lastUrl = value
        }

    var resumePosition: Long
        get() = seekPosition
        set(value) {
            seekPosition = value
        }

    var hasStreamData = false
    var isPlayerPrepared = false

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

    fun binding(): Screen = Screen(binding.root, binding.controls, binding.playerView)

    fun viewModel(): PlayerViewModel = viewModel

    fun isTimeShift(): Boolean = type.equals("timeshift", true)

    fun updateType(newType: String) {
        type = newType
    }

    /** The category's streams arrived: they are the list played from (the item opened alone if none came). */
    fun takeStreamList(value: Any?) {
        val list = ArrayList<StreamDataModel>()
        (value as? List<*>)?.filterIsInstanceTo(list)
        streamModel?.let { if (list.isEmpty()) list.add(it) }
        streamList = list
    }

    /** The category's streams arrived: the item opened plays from them (alone if none came). */
    fun onPlayerEvent(value: Any?) {
        takeStreamList(value)
        val current = streamModel ?: return
        if (current.hasUrl()) selectEpisodeById(current.streamId ?: "")
    }

    open fun selectEpisodeById(id: String) {}

    fun onStreamUrlMissing() {
        AppUtils.makeToast(this, 3000, 3, "file not supported").show()
        onBackPressedDispatcher.onBackPressed()
    }

    fun stopCurrentPlayback() = loadStream(false)

    fun releasePlayerOrStop() = releasePlayer()

    fun finishPlayback() = exitPlayer()

    fun setupPlayer() = initPlayer()

    fun exitPlayer() {
        releasePlayer()
        finish()
    }

    fun showController() = showControls()

    fun hideController() = hideControls()

    fun setChannelTitle(title: String) = setTitle(title)

    fun playStream(url: String?) = playUrl(url)

    /** Back: the live player toggles its channel list; the others close. */
    open fun toggleChannelList() {
        super.dismissDialogOrExit()
    }

    open fun onControllerVisibilityChanged(visibility: Int) {}

    open fun onProgramTimeUpdate(epgStopTimeMillis: Long, isNextEpg: Boolean) {}

    open fun playNextChannel() {}

    open fun playPreviousChannel() {}

    override fun onPlaybackStarted() = onPlayerStarted()

    override fun onPlaybackPaused() = onPlayerStopped()

    override fun onProgressChanged(position: Long, isPlaying: Boolean) {}

    override fun onPlaybackStateChanged(state: Int) {}

    override fun onPlaybackEnded() {}

    open fun onPlayerStarted() {}

    open fun onPlayerStopped() {}

    /** Play-now of the next-item dialog (the build's NextEpisodeDialog calls playNext itself). */
    open fun onPlayNextClicked() = playNext()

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
