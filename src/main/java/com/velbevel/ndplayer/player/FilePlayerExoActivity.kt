/*
 * Plays local audio or video files as a folder playlist, starting from the FileModel passed in the
 * "model" extra. onCreate loads every file of the same type from that model's folder and starts at
 * the entry whose id matches, ignoring case. playNext and playPrevious wrap around, and both route
 * through playCurrentItem. That method picks orientation and controls for video, may show a resume
 * dialog instead of playing, and otherwise calls playSelectedFile, which records the item as last
 * played and starts it. The current item, type, playlist and index live in the companion object,
 * so they are shared across instances until onDestroy resets them.
 */
package com.velbevel.ndplayer.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.PlayerViewModel
import app.util.CollectionUtils as ActivityCompatUtils
import dialogs.SubtitleDialogHelper
import extensions.hide
import extensions.setHidden
import extensions.setShown
import extensions.show
import fileplayer.BaseFilePlayerActivity
import fileplayer.SubtitleDialogCallback
import app.prefs.AppPreferences as PreferenceStore
import kotlinx.coroutines.launch
import tasks.SeekRequestCoroutine

class FilePlayerExoActivity : BaseFilePlayerActivity() {

    /**
     * Companion fields outlive this activity instance; onDestroy clears them.
     */
    companion object {
        var currentModel: FileModel? = null
        private var playbackType: String = "type_video"
        private var playlist: ArrayList<FileModel> = ArrayList()
        var currentIndex: Int = 0
    }

    override fun onPlayerReady() {

    }

    override fun onPlayerStarted() {

    }

    override fun playNext() {
        // From the last index, next wraps to 0. With five items, index 4 goes to 0.
        if (currentIndex == playlist.size - 1) {
            currentIndex = 0
        } else {
            currentIndex++
        }
        playCurrentItem()
    }

    override fun playPrevious() {
        // From index 0, previous wraps to the last item, which is 4 for five items.
        if (currentIndex == 0) {
            currentIndex = playlist.size - 1
        } else {
            currentIndex--
        }
        playCurrentItem()
    }

    override fun onControlsShown(startHideDelay: Int) {

    }

    override fun onControlsHidden() {

    }

    private val playerViewModel: PlayerViewModel by viewModels()

    /**
     * The end of playback is handed to SeekRequestCoroutine with the current item, type, position
     * and ended flag. It is launched in the view model's scope, not the activity's.
     */
    override fun onPlaybackEnded(position: Long, playWhenReady: Boolean) {
        playerViewModel.viewModelScope.launch {
            SeekRequestCoroutine(currentModel, playerViewModel, isPlaybackEnded, playbackType, playWhenReady, position, null)(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityCompatUtils.applyWindowSettings(this)

        setContentView(binding.root)

        // Any result emitted by the view model closes the player.
        playerViewModel.resultLiveData.observe(this) {
            finish()
        }

        // Get extras
        currentModel = if (ActivityCompatUtils.isAtLeastTiramisu()) {
            intent.getParcelableExtra("model", FileModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("model")
        }
        currentModel?.run {
            playbackType = type
            initPlayer(playbackType)

            setupPlayer()
            playlist = ArrayList()
            playlist = playerViewModel.repository.getFolderFiles(playbackType, folderId)
            val videoId: String? = id

            if (playlist.isNotEmpty()) {
                // If no entry's id matches the launched model, playback starts at index 0.
                var selectedVideo = 0
                for (i in playlist.indices) {
                    if (playlist[i].id.equals(videoId, true)) {
                        selectedVideo = i
                        break
                    }
                }
                currentIndex = selectedVideo
                playCurrentItem()
            } else {
                // An empty folder result falls back to a one-item playlist holding the launched
                // model itself.
                currentModel?.run {
                    playlist.add(this)
                    playCurrentItem()
                }
            }

            // Title and next/previous controls appear only when there is more than one item.
            if (playlist.size > 1) {
                binding.header.titleView.show()
                binding.header.subtitleView.show()
                binding.playerView.findViewById<ImageButton>(R.id.nextBtn).show()
                binding.playerView.findViewById<ImageButton>(R.id.prevBtn).show()
            } else {
                binding.header.titleView.hide()
                binding.header.subtitleView.hide()
                binding.playerView.findViewById<ImageButton>(R.id.nextBtn).hide()
                binding.playerView.findViewById<ImageButton>(R.id.prevBtn).hide()
            }
        } ?: kotlin.run {
            onBackPressed()
            finish()
        }
    }

    /**
     * Resets speed to 1.0 unless a speed was already set. Stores the item's id and folder name as
     * last played, then plays its path.
     */
    private fun playSelectedFile() {
        currentModel?.run {
            if (!isSpeedSet) {
                playbackSpeed = 1.0f
            }
                val path = currentModel?.path

                PreferenceStore.editor?.putString(
                    "lastplayvideoid",
                    currentModel?.id
                )
                PreferenceStore.editor?.apply()

                PreferenceStore.editor?.putString(
                    "lastplayvideofolder",
                    currentModel?.folderName
                )
                PreferenceStore.editor?.apply()

                playMedia(
                    path,
                    1,
                    null
                )
        }
    }

    /**
     * Loads playlist[currentIndex] into currentModel and shows its name. Video then plays at once
     * in picture-in-picture. Outside picture-in-picture, video waits on the resume dialog when a
     * saved position exists for its id. Audio always plays directly.
     */
    private fun playCurrentItem() {
        try {
            isPlaybackEnded=false
            if (playlist.isNotEmpty()) {
                currentModel = playlist[currentIndex]
                val videoName = playlist[currentIndex].name
                val videoPath = playlist[currentIndex].path

                showTitle(currentModel?.name ?: "")
                if (playbackType == "type_video") {
                    // The file is prepared synchronously only to read its size, and the player is
                    // released in finally even on failure.
                    val mediaPlayer = MediaPlayer()
                    val videoWidth: Int
                    val videoHeight: Int
                    try {
                        mediaPlayer.setDataSource(videoPath)
                        mediaPlayer.prepare()
                        videoWidth = mediaPlayer.videoWidth
                        videoHeight = mediaPlayer.videoHeight
                    } finally {
                        mediaPlayer.release()
                    }
                    // Height above width, such as 720x1280, means portrait. Equal sides count as
                    // landscape.
                    if (videoHeight > videoWidth) {
                        updateControlVisibility(Configuration.ORIENTATION_PORTRAIT)
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        updateControlVisibility(Configuration.ORIENTATION_LANDSCAPE)
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }
                if (playbackType == "type_video") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        isInPictureInPictureMode
                    ) {
                        playSelectedFile()
                    } else {
                        val viewId = currentModel?.id ?: ""
                        // Ask before playing when a saved position exists
                        if (playerViewModel.repository.resumeStore.hasSavedPosition(viewId)) {
                            // In this branch the dialog replaces playback, and the controller is
                            // hidden first so it does not cover the dialog.
                            binding.playerView.controller?.hide()
                            SubtitleDialogHelper.show(
                                this@FilePlayerExoActivity,
                                videoName,
                                SubtitleDialogCallback(this@FilePlayerExoActivity)
                            )
                        } else {
                            playSelectedFile()
                        }
                    }
                } else {
                    playSelectedFile()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            playSelectedFile()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Playback stops after the superclass has handled back.
        stopPlayback()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each rotation re-applies the control layout for the new orientation.
        updateControlVisibility(newConfig.orientation)
    }

    private fun updateControlVisibility(newOrientation: Int) {
        // Subtitle and unlock buttons stay hidden in both orientations; only rewind/forward
        // differ. Any other orientation value changes only the subtitle button setting.
        binding.playerView.setShowSubtitleButton(false)
        when (newOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.playerView.run {
                    findViewById<ImageButton>(R.id.exo_rew).setHidden(true)
                    findViewById<ImageButton>(R.id.exo_ffwd).setHidden(true)
                    findViewById<ImageButton>(R.id.unLockButton).setHidden(true)
                    findViewById<ImageButton>(R.id.exo_subtitle).setHidden(true)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.playerView.run {
                    findViewById<ImageButton>(R.id.exo_rew).setShown(true)
                    findViewById<ImageButton>(R.id.exo_ffwd).setShown(true)
                    findViewById<ImageButton>(R.id.unLockButton).setHidden(true)
                    findViewById<ImageButton>(R.id.exo_subtitle).setHidden(true)
                }
            }
        }
    }

    override fun onDestroy() {
        // The shared state is reset before teardown so a later launch does not reuse the old
        // playlist or index.
        currentModel = null
        playlist.clear()
        currentIndex = 0
        super.onDestroy()
    }

}
