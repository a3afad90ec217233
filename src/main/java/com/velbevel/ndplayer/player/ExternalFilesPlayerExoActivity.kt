/*
 * Plays one media item that another app hands over through a VIEW, SEND or SEND_MULTIPLE intent,
 * using the player from the base activity. onCreate reads the MIME type to choose audio or video,
 * hides next/previous, shows rewind/forward and sets up the player. It then branches on the intent
 * action to get a URI or path and start playback. The screen closes when playback ends or when the
 * view model emits a result. A missing type, a missing URI or an unknown action shows an error
 * instead.
 */
package com.velbevel.ndplayer.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import fileplayer.BaseFilePlayerActivity as BaseExoPlayerActivity
import com.velbevel.iptvxtreamplayer.R
import extensions.setHidden
import extensions.setShown

class ExternalFilesPlayerExoActivity : BaseExoPlayerActivity() {

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Starts as type_video because initPlayer runs before the intent is read. Later it becomes
     * type_audio, type_video or live and is copied into the base class mediaType.
     */
    private var playbackType = "type_video"
    override fun onPlayerReady() {

    }

    override fun onPlayerStarted() {

    }

    override fun playNext() {

    }

    override fun playPrevious() {

    }

    /**
     * There is no playlist here, so the end of playback releases the player and closes the
     * activity instead of moving to another item.
     */
    override fun onPlaybackEnded(position: Long, playWhenReady: Boolean) {
        releasePlayer()
        finish()
    }

    override fun onControlsShown(startHideDelay: Int) {

    }

    override fun onControlsHidden() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initPlayer(playbackType)

        // Any emission closes the screen, whatever its value.
        viewModel.resultLiveData.observe(this) {
            finish()
        }

        val action = intent.action
        val mediaType: String? = intent.type
        // Without a MIME type the intent can't be classified, so nothing is played.
        if (mediaType == null) {
            showError()
            return
        }
        playbackType = when (mediaType) {
            "audio/*", "audio/mp3" -> "type_audio"
            else -> "type_video"
        }
        this@ExternalFilesPlayerExoActivity.mediaType = playbackType

        // Hide navigation buttons
        binding.playerView.findViewById<ImageButton>(R.id.nextBtn)?.setHidden(true)
        binding.playerView.findViewById<ImageButton>(R.id.prevBtn)?.setHidden(true)

        // Show rewind / forward buttons
        binding.playerView.findViewById<ImageButton>(R.id.exo_rew)?.setShown(true)
        binding.playerView.findViewById<ImageButton>(R.id.exo_ffwd)?.setShown(true)

        setupPlayer()

        when (action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                // Only the first URI of the shared list is played.
                val uriList: ArrayList<Uri>? = intent.getParcelableArrayListExtra(
                    Intent.EXTRA_STREAM
                )
                if (!uriList.isNullOrEmpty()) {
                    playMedia("", 2, uriList[0])
                } else {
                    showError()
                }
            }

            Intent.ACTION_VIEW -> {
                val uri = intent.dataString

                if (!uri.isNullOrEmpty()) {
                    // Stream-like sources are played in live mode
                    if (uri.endsWith(".ts") || uri.endsWith(".m3u8") || uri.endsWith(".mdp")) {
                        playbackType = "live"
                        this.mediaType = playbackType
                        setLiveMode(true)
                    }

                    // For example, .../dir/movie.part1.mkv gives movie.part1: the text after the
                    // last slash is cut at its last dot. A name with no dot is kept whole.
                    var videoTitle = uri.substring(uri.lastIndexOf("/") + 1)
                    if (videoTitle.contains("."))
                        videoTitle = videoTitle.substring(0, videoTitle.lastIndexOf("."))
                    videoTitle = videoTitle.removeSuffix(".*")
                    showTitle(videoTitle)
                    startPlayback(uri)
                } else {
                    showError()
                }
            }

            Intent.ACTION_SEND -> {
                if (playbackType == "type_audio" || playbackType == "type_video") {
                    val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    if (uri == null) {
                        showError()
                    } else {
                        try {
                            isPlaybackEnded = false
                            if (playbackType == "type_video") {
                                // A throwaway MediaPlayer is prepared synchronously only to read
                                // the video size. The finally block releases it even if prepare
                                // throws, and that exception reaches the outer catch, which shows
                                // an error.
                                val mediaPlayer = MediaPlayer()
                                val videoWidth: Int
                                val videoHeight: Int
                                try {
                                    mediaPlayer.setDataSource(this@ExternalFilesPlayerExoActivity, uri)
                                    mediaPlayer.prepare()
                                    videoWidth = mediaPlayer.videoWidth
                                    videoHeight = mediaPlayer.videoHeight
                                } finally {
                                    mediaPlayer.release()
                                }
                                // A taller-than-wide video, such as 1080x1920, locks to portrait
                                // and hides rewind/forward. A wide or square one uses sensor
                                // landscape.
                                if (videoHeight > videoWidth) {
                                    binding.playerView.findViewById<ImageButton>(R.id.exo_rew)?.setHidden(true)
                                    binding.playerView.findViewById<ImageButton>(R.id.exo_ffwd)?.setHidden(true)
                                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                } else {
                                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                }
                            } else {
                                // Shared audio hides the rewind/forward buttons that were shown
                                // earlier in onCreate.
                                binding.playerView.findViewById<ImageButton>(R.id.exo_rew)?.setHidden(true)
                                binding.playerView.findViewById<ImageButton>(R.id.exo_ffwd)?.setHidden(true)
                            }

                            playMedia("", 2, uri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showError()
                        }
                    }

                } else {
                    showError()
                }
            }

            else -> {
                showError()
            }
        }
    }

}
