package fileplayer

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.PlayerViewModel
import java.io.File

/**
 * Base of the other version's ExoPlayer file screens: one ExoPlayer 2 player on binding.playerView,
 * the title header, and the playback events the screens take.
 */
abstract class BaseFilePlayerActivity : AppCompatActivity() {

    val binding: FilePlayerBinding by lazy { FilePlayerBinding.inflate(layoutInflater) }
    val viewModel: PlayerViewModel by viewModels()

    var player: SimpleExoPlayer? = null
    var mediaType: String = "type_video"
    var isPlaybackEnded = false
    var isSpeedSet = false
    var playbackSpeed = 1.0f
    var isLive = false

    abstract fun onPlayerReady()
    abstract fun onPlayerStarted()
    abstract fun playNext()
    abstract fun playPrevious()
    abstract fun onControlsShown(startHideDelay: Int)
    abstract fun onControlsHidden()
    abstract fun onPlaybackEnded(position: Long, playWhenReady: Boolean)

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_READY) {
                onPlayerReady()
            } else if (state == Player.STATE_ENDED) {
                isPlaybackEnded = true
                val current = player ?: return
                onPlaybackEnded(current.currentPosition, current.playWhenReady)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) onPlayerStarted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** type_video, type_audio or live: audio has no subtitles, live no seeking. */
    fun initPlayer(type: String) {
        mediaType = type
        binding.playerView.setShowSubtitleButton(type == "type_video")
    }

    fun setupPlayer() {
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build().also { it.addListener(playerListener) }
        }
        binding.playerView.player = player
        binding.playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (visibility == View.VISIBLE) {
                onControlsShown(binding.playerView.controllerShowTimeoutMs)
            } else {
                onControlsHidden()
            }
        })
        binding.playerView.findViewById<View>(R.id.nextBtn)?.setOnClickListener { playNext() }
        binding.playerView.findViewById<View>(R.id.prevBtn)?.setOnClickListener { playPrevious() }
    }

    /** Plays uri, or else the file at path, from its start. */
    fun playMedia(path: String?, kind: Int, uri: Uri?) {
        val mediaUri = uri ?: path?.takeIf { it.isNotEmpty() }?.let { Uri.fromFile(File(it)) }
        if (mediaUri == null) {
            showError()
            return
        }
        if (player == null) setupPlayer()
        isPlaybackEnded = false
        player?.run {
            setMediaItem(MediaItem.fromUri(mediaUri))
            setPlaybackParameters(PlaybackParameters(playbackSpeed))
            prepare()
            playWhenReady = true
        }
    }

    fun startPlayback(url: String) {
        playMedia(null, 0, Uri.parse(url))
    }

    fun showTitle(title: String) {
        binding.header.titleView.text = title
    }

    /** The intent holds nothing playable. */
    fun showError() {
        Toast.makeText(this, getString(R.string.invalid_url), Toast.LENGTH_SHORT).show()
        finish()
    }

    fun setLiveMode(live: Boolean) {
        isLive = live
        binding.playerView.setShowFastForwardButton(!live)
        binding.playerView.setShowRewindButton(!live)
    }

    fun releasePlayer() {
        player?.removeListener(playerListener)
        player?.release()
        player = null
        binding.playerView.player = null
    }

    /** Reports where playback stopped, then releases the player. */
    fun stopPlayback() {
        player?.let { onPlaybackEnded(it.currentPosition, it.playWhenReady) }
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }
}
