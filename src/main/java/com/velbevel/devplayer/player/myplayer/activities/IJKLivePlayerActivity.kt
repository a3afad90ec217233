/*
 * Plays live channels through an IJK-based video view and lets the user move between channels with
 * on-screen buttons, remote keys, a typed channel number or a channel list dialog. onCreate
 * connects the ViewModel's EPG LiveData to the overlay views and loads the channel list for the
 * incoming stream's category, or all streams when no stream is passed. It then starts playback
 * through selectStreamAndPlay, which finds an index for playCurrentStream to turn into a URL for
 * playLiveUrl. currentIndex into streamList is the shared state that next, previous and number
 * entry each change before calling playCurrentStream. Main-looper handlers run the timed UI:
 * controls hide after 7 seconds, the seek overlay after 1 second and number entry after 3 seconds,
 * and releasePlayer clears most of them before a switch or on destroy.
 */
package com.velbevel.devplayer.player.myplayer.activities

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.d_2

import c4.SettingsLauncher

import com.bumptech.glide.Glide
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.player.myplayer.widget.media.IJKPlayerVOD
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import com.velbevel.iptvxtreamplayer.R

import d4.BaseActivity

import e4.PlayerReleaser

import f4.MediaControllerView

import i4.PlayerState
import i4.buildStreamUrl
import i4.getCurrentDateTime
import i4.hasStoragePermission
import i4.showEpgDialog
import i4.showRecordingDialog
import i4.toLongOrZero

import java.util.ArrayList

import q4.hide
import q4.show

import s3.SharedPrefs
import s3.StreamDataBase

import tv.danmaku.ijk.media.player.IjkMediaPlayer

import v3.ChannelListDialog

import w3.PlaybackListener
import javax.inject.Inject

class IJKLivePlayerActivity : BaseActivity(), View.OnClickListener, PlaybackListener {

    /**
     * Supplies EPG data and recent-watch storage; its LiveData is observed in onCreate and its
     * loaders are called from updateControlsAndTime, playCurrentStream and releasePlayer.
     */
    private val playerViewModel: PlayerViewModel by viewModels()

    private var videoView: IJKPlayerVOD? = null
    /**
     * Channels that next, previous and number entry index into. When the database returns nothing
     * for the category, onCreate fills it with just the incoming stream, so next and previous stay
     * on that one channel.
     */
    private var streamList: ArrayList<StreamDataModel>? = null
    private var currentStream: StreamDataModel? = null
    /**
     * Starts as "movie" but onCreate always replaces it with the intent's "type" extra, which
     * falls back to "live" when absent.
     */
    private var streamType: String = "movie"
    /**
     * Position of currentStream within streamList; next and previous wrap it around at both ends.
     */
    private var currentIndex: Int = 0

    private var displayTextView: TextView? = null
    private var seekBar: SeekBar? = null

    private var category: CategoryModel? = null

    private var channelLockedMessage: String = ""
    private var noChannelMessage: String = ""

    /**
     * Remote digits collect here until the 3-second zap timer fires, looks the text up and clears
     * it.
     */
    private var channelNumberBuffer = StringBuilder()

    @Inject
    lateinit var streamDataBase: StreamDataBase
    private var channelListDialog: ChannelListDialog? = null
    /**
     * Latest listings from the ViewModel; the EPG button opens its dialog only when this holds at
     * least one entry.
     */
    private var epgListings: List<EpgListing> = ArrayList()

    private var controlsHideHandler: Handler? = null
    private var channelChangeHandler: Handler? = null
    /**
     * Unlike the other handlers this one is created with the object. releasePlayer does not clear
     * it, so only onDestroy or a new digit cancels a pending number entry.
     */
    private var channelZapHandler = Handler(Looper.getMainLooper())
    private var timeHandler: Handler? = null
    private var retryHandler: Handler? = null

    private var epgHandler: Handler? = null

    private var overlayHandler: Handler? = null
    private var seekOverlayHandler: Handler? = null

    /**
     * Copied from the view in playLiveUrl and pushed back to the view in onResume.
     */
    private var isFullScreen = true
    /**
     * Offset in milliseconds shown in the seek overlay. Each press adds or removes 10000, and the
     * value goes back to 0 one second after the last press.
     */
    private var seekOffsetMs = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.stream_player_ijk_activity)

        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)

        // Stays false while this activity is alive; it is set back to true in onDestroy and in the
        // branch that starts without a stream.
        PlayerState.isReset = false

        // Each observer writes one ViewModel value into the overlay. Views are looked up with safe
        // calls, so an id absent from the layout is skipped.
        playerViewModel.epgList.observe(this) { epgListings = it }
        playerViewModel.currentProgramTitle.observe(this) {
            findViewById<TextView>(R.id.tvCurrentProgram)?.text = it
        }
        playerViewModel.currentProgramTime.observe(this) {
            findViewById<TextView>(R.id.tvCurrentProgramTime)?.text = it
        }
        playerViewModel.nextProgramTitle.observe(this) {
            findViewById<TextView>(R.id.tvNextProgram)?.text = it
        }
        playerViewModel.nextProgramTime.observe(this) {
            findViewById<TextView>(R.id.tvNextProgramTime)?.text = it
        }
        playerViewModel.programProgress.observe(this) {
            findViewById<ProgressBar>(R.id.progressBarLive)?.progress = it
        }
        // The live progress row is shown only while the ViewModel reports progress for the current
        // programme.
        playerViewModel.hasProgramProgress.observe(this) {
            if (it) {
                findViewById<LinearLayout>(R.id.ll_liveProgress)?.show()
            } else {
                findViewById<LinearLayout>(R.id.ll_liveProgress)?.hide()
            }
        }

        // All handlers use the main looper, so their posted runnables can touch views directly.
        channelChangeHandler = Handler(Looper.getMainLooper())
        controlsHideHandler = Handler(Looper.getMainLooper())
        retryHandler = Handler(Looper.getMainLooper())
        epgHandler = Handler(Looper.getMainLooper())
        timeHandler = Handler(Looper.getMainLooper())
        seekOverlayHandler = Handler(Looper.getMainLooper())
        overlayHandler = Handler(Looper.getMainLooper())

        videoView = findViewById<IJKPlayerVOD>(R.id.video_view)
        seekBar = findViewById<SeekBar>(R.id.vlcSeekbar)
        displayTextView = findViewById<TextView>(R.id.txtDisplay)

        val mediaController = MediaControllerView(this, false)
        videoView?.setMediaController(mediaController)

        videoView?.initialize(
            this, videoView, seekBar,
            displayTextView, this
        )

        channelLockedMessage = getString(R.string.channel_locked)
        noChannelMessage = getString(R.string.no_channel_found)

        // The native libraries are loaded here. A load failure is only logged, so the activity
        // continues without them.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every control routes to onClick, which branches on the view id.
        findViewById<AppCompatImageView>(R.id.exo_next)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_prev)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_play)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_pause)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.btn_aspect_ratio)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.btn_list)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_subtitle)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_info)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.vlc_exo_audio)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_ffwd)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.exo_rew)?.setOnClickListener(this)
        findViewById<TextView>(R.id.exo_decoder_hw)?.setOnClickListener(this)
        findViewById<TextView>(R.id.exo_decoder_sw)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.btn_settings)?.setOnClickListener(this)
        findViewById<TextView>(R.id.exo_recording)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.btn_channel_menu)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.btn_channel_menu)?.show()
        findViewById<TextView>(R.id.buttonEpg)?.setOnClickListener(this)

        // The rewind and fast-forward buttons, the seek-bar time row and the recording button
        // start hidden in this player.
        findViewById<AppCompatImageView>(R.id.exo_rew)?.hide()
        findViewById<AppCompatImageView>(R.id.exo_ffwd)?.hide()

        findViewById<LinearLayout>(R.id.ll_seekbar_time)?.hide()
        findViewById<TextView>(R.id.exo_recording)?.hide()
        findViewById<LinearLayout>(R.id.ll_liveProgress)?.show()

        // "decoder" defaults to true. True shows the hardware label and false shows the software
        // label; clicking a label flips the preference and swaps which label is visible.
        val decoder =
            SharedPrefs.preferences?.getBoolean("decoder", true) ?: true
        if (decoder) {
            findViewById<TextView>(R.id.exo_decoder_hw)?.show()
            findViewById<TextView>(R.id.exo_decoder_sw)?.hide()
        } else {
            findViewById<TextView>(R.id.exo_decoder_hw)?.hide()
            findViewById<TextView>(R.id.exo_decoder_sw)?.show()
        }

        findViewById<TextView>(R.id.tvDateTime)?.text = getCurrentDateTime()

        try {
            // A missing "type" extra falls back to "live", and a missing "model" extra takes the
            // no-stream branch below.
            streamType = intent?.getStringExtra("type") ?: "live"
            currentStream = intent?.getParcelableExtra<StreamDataModel>("model")

            if (streamType == "radio") {
                findViewById<AppCompatImageView>(R.id.btn_channel_menu)?.hide()
            }

            val stream = currentStream
            if (stream != null) {
                category = CategoryModel()

                val categoryId = intent?.getStringExtra("category_id")
                // Only the intent's "-3" category id overrides the stream's own category. For
                // example, an extra of "5" is ignored and the stream's categoryId is used instead.
                if (categoryId != null && categoryId == "-3") {
                    category?.categoryId = categoryId
                } else {
                    category?.categoryId = currentStream?.categoryId
                }

                streamList = ArrayList()

                // Streams of this category and type are fetched. A null or empty result is
                // replaced below by a list holding only the incoming stream.
                val list = streamDataBase.getStreams(
                    category?.categoryId,
                    streamType,
                    "live"
                )
                streamList = list

                if (list == null || list.isEmpty()) {
                    streamList = ArrayList()
                    streamList?.add(stream)
                }

                // Playback starts only when the stream reports canPlay(); otherwise the screen
                // opens with nothing playing.
                if (stream.canPlay()) {
                    selectStreamAndPlay(stream.streamId)
                }
            } else {
                // Without a model, the first stream of the "all" query is played. An empty result
                // leaves the screen open with nothing playing.
                PlayerState.isReset = true

                streamList = ArrayList()

                val list = streamDataBase.getStreams(
                    "all",
                    streamType,
                    "live"
                )
                streamList = list

                if (!(list == null || list.isEmpty())) {
                    selectStreamAndPlay(streamList!![0].streamId)
                }
            }
        } catch (e: Exception) {
            // Any failure during setup is logged and the activity closes.
            e.printStackTrace()
            finish()
        }
    }

    /**
     * When the controls are visible, the first back press only hides them; only a later press
     * closes the activity.
     */
    override fun onBackPressed() {
        val controls = findViewById<RelativeLayout>(R.id.controls)
        if (controls != null && controls.visibility == View.VISIBLE) {
            hideControls()
            return
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.buttonEpg -> {
                // The dialog opens only once the ViewModel has delivered listings.
                if (epgListings.isNotEmpty()) {
                    showEpgDialog(this, epgListings)
                }
            }

            R.id.exo_info -> {
                videoView?.showMediaInfo()
            }

            R.id.btn_settings -> {
                videoView?.let { SettingsLauncher.show(this, it) }
            }

            // Switching from hardware to software decoding saves the current position under
            // "seekTime", stores decoder=false, then reopens and restarts the video. Focus moves
            // to the label that just became visible.
            R.id.exo_decoder_hw -> {
                findViewById<TextView>(R.id.exo_decoder_sw)?.show()
                findViewById<TextView>(R.id.exo_decoder_hw)?.hide()
                videoView?.let {
                    findViewById<TextView>(R.id.exo_decoder_sw)?.requestFocus()
                    saveSeekTime()
                    SharedPrefs.editor?.putBoolean("decoder", false)
                    SharedPrefs.editor?.apply()
                    videoView?.openVideo()
                    videoView?.start()
                }
            }

            // Mirror of the hardware branch: it saves the position, stores decoder=true and
            // reopens the video.
            R.id.exo_decoder_sw -> {
                findViewById<TextView>(R.id.exo_decoder_hw)?.show()
                findViewById<TextView>(R.id.exo_decoder_sw)?.hide()
                videoView?.let {
                    findViewById<TextView>(R.id.exo_decoder_hw)?.requestFocus()
                    saveSeekTime()
                    SharedPrefs.editor?.putBoolean("decoder", true)
                    SharedPrefs.editor?.apply()
                    videoView?.openVideo()
                    videoView?.start()
                }
            }


            R.id.btn_channel_menu -> {
                showChannelListDialog()
            }

            // When the controls are hidden, the first press only reveals them. Otherwise playback
            // is released and the index moves forward with wraparound; with five streams, index 4
            // goes to 0.
            R.id.exo_next -> {
                val controls = findViewById<RelativeLayout>(R.id.controls)
                if (controls != null && controls.visibility == View.GONE) {
                    showControls()
                    return
                }

                findViewById<AppCompatImageView>(R.id.exo_next)?.requestFocus()
                channelChangeHandler?.removeCallbacksAndMessages(null)
                // releasePlayer also cancels the controls auto-hide and records a recent watch
                // before the switch.
                releasePlayer()

                if (streamList != null && streamList!!.isNotEmpty()) {
                    if (currentIndex == streamList!!.size - 1) {
                        currentIndex = 0
                    } else {
                        currentIndex++
                    }
                }
                playCurrentStream()
            }

            // Same reveal-first rule as next. The index wraps backward; with five streams, index 0
            // goes to 4.
            R.id.exo_prev -> {
                val controls = findViewById<RelativeLayout>(R.id.controls)
                if (controls != null && controls.visibility == View.GONE) {
                    showControls()
                    return
                }
                findViewById<AppCompatImageView>(R.id.exo_prev)?.requestFocus()
                releasePlayer()
                channelChangeHandler?.removeCallbacksAndMessages(null)

                if (streamList != null && streamList!!.isNotEmpty()) {
                    if (currentIndex == 0) {
                        currentIndex = streamList!!.size - 1
                    } else {
                        currentIndex -= 1
                    }
                }
                playCurrentStream()
            }

            R.id.exo_rew -> {
                seekByTenSeconds(true)
            }
            R.id.exo_ffwd -> {
                seekByTenSeconds(false)
            }

            R.id.exo_recording -> {
                // Recording needs storage permission. While the stored status is "processing", no
                // new recording dialog opens.
                if (hasStoragePermission(this)) {
                    val recordingStatus =
                        SharedPrefs.preferences?.getString("recording_current_status", "")
                            ?: ""
                    if (recordingStatus == "processing") {
                        d_2.b(
                            getString(R.string.recording_running),
                            3000,
                            3
                        )
                        return
                    }
                    currentStream?.let {
                        showRecordingDialog(
                            this,
                            it
                        )
                    }
                }
            }

            // Pause and play each swap which button is visible and move focus to the one just
            // shown, so a remote can toggle by pressing the same spot.
            R.id.exo_pause -> {
                videoView?.pause()
                showPlayButton()
                findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
            }

            R.id.exo_play -> {
                videoView?.start()
                showPauseButton()
                findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
            }

            R.id.btn_aspect_ratio -> videoView?.toggleAspectRatio()
        }
    }

    /**
     * Cancelling before scheduling restarts the 7-second timer from each call instead of stacking
     * several hides.
     */
    private fun showControls() {
        cancelControlsHide()
        updateControlsAndTime()
        scheduleControlsHide()
    }

    private fun updateControlsAndTime() {
        val controls = findViewById<RelativeLayout>(R.id.controls)
        controls?.show()
        focusPlayPauseButton()
        // Each reveal reloads the EPG with false as the last argument; playCurrentStream passes
        // true.
        currentStream?.let { playerViewModel.loadEpg(it, 4, false) }
        findViewById<TextView>(R.id.tvDateTime)?.text = getCurrentDateTime()
    }

    private fun cancelControlsHide() {
        controlsHideHandler?.removeCallbacksAndMessages(null)
    }

    private fun scheduleControlsHide() {
        // Hides the controls 7000 ms after the latest schedule.
        controlsHideHandler?.postDelayed({
            hideControls()
        }, 7000)
    }

    /**
     * Focus goes to the button that matches the current state: pause while playing, play
     * otherwise.
     */
    private fun focusPlayPauseButton() {
        if (videoView != null && videoView!!.isPlaying) {
            findViewById<AppCompatImageView>(R.id.exo_pause)?.isFocusable = true
            findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
        } else {
            findViewById<AppCompatImageView>(R.id.exo_play)?.isFocusable = true
            findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
        }
    }

    /**
     * Each return to the foreground shows the controls with fresh time and EPG, resumes the view
     * and reapplies the stored full-screen flag. If playback did not resume, the play button is
     * shown instead of pause.
     */
    override fun onResume() {
        super.onResume()
        updateControlsAndTime()

        videoView?.resume()

        if (videoView != null &&
            videoView!!.infoTextView != null
        ) {
            videoView?.infoTextView?.show()
        }

        videoView?.fullScreen = isFullScreen

        cancelControlsHide()
        scheduleControlsHide()
        videoView?.let {
            it.resume()
            if (!it.isPlaying) {
                findViewById<AppCompatImageView>(R.id.exo_pause)?.hide()
                findViewById<AppCompatImageView>(R.id.exo_play)?.show()
            }
        }
        focusPlayPauseButton()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onStop() {
        videoView?.pause()
        super.onStop()
    }

    /**
     * End-of-stream callbacks are ignored for live playback.
     */
    override fun onComplete() {}

    @SuppressLint("SetTextI18n")
    private fun seekByTenSeconds(isRewind: Boolean) {
        if (videoView == null) return
        if (videoView!!.isPlaying) {
            seekOverlayHandler?.removeCallbacksAndMessages(null)
            if (isRewind) {
                seekOffsetMs -= 10000
            } else {
                seekOffsetMs += 10000
            }
            if (seekOffsetMs > 0) {
                findViewById<TextView>(R.id.tv_seek_overlay)?.text =
                    "+" + (seekOffsetMs / 1000) + "s"
            } else {
                findViewById<TextView>(R.id.tv_seek_overlay)?.text = "${(seekOffsetMs / 1000)}s"
            }

            findViewById<LinearLayout>(R.id.ll_seek_overlay)?.show()
            seekOverlayHandler?.postDelayed({
                findViewById<LinearLayout>(R.id.ll_seek_overlay)?.hide()
                seekOffsetMs = 0
            }, 1000)
        }
    }

    /**
     * Handles key-up events for onKeyUp. Returning true marks the key as consumed, so the
     * superclass is skipped.
     */
    private fun availableKeys(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Left and right only reveal the controls and restart the hide timer.
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> {
                val controls = findViewById<RelativeLayout>(R.id.controls)
                if (controls != null && controls.visibility == View.GONE) {
                    showControls()
                }
                cancelControlsHide()
                scheduleControlsHide()
                return true
            }

            // Each digit is appended and displayed, and the 3-second timer restarts. When the
            // timer fires, the whole buffer is compared with each stream's streamId, and no match
            // selects index 0. For example, pressing 1 then 2 within 3 seconds looks up "12".
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_0 -> channelNumberBuffer.append(0)
                    KeyEvent.KEYCODE_1 -> channelNumberBuffer.append(1)
                    KeyEvent.KEYCODE_2 -> channelNumberBuffer.append(2)
                    KeyEvent.KEYCODE_3 -> channelNumberBuffer.append(3)
                    KeyEvent.KEYCODE_4 -> channelNumberBuffer.append(4)
                    KeyEvent.KEYCODE_5 -> channelNumberBuffer.append(5)
                    KeyEvent.KEYCODE_6 -> channelNumberBuffer.append(6)
                    KeyEvent.KEYCODE_7 -> channelNumberBuffer.append(7)
                    KeyEvent.KEYCODE_8 -> channelNumberBuffer.append(8)
                    KeyEvent.KEYCODE_9 -> channelNumberBuffer.append(9)
                }

                findViewById<LinearLayout>(R.id.ll_channel_zapping)?.show()

                channelZapHandler.removeCallbacksAndMessages(null)
                findViewById<TextView>(R.id.tv_channel_zapping)?.text = channelNumberBuffer
                channelZapHandler.postDelayed({
                    findViewById<LinearLayout>(R.id.ll_channel_zapping)?.hide()
                    val finalIndex = findStreamIndex(channelNumberBuffer.toString())
                    currentIndex = finalIndex

                    // playLiveUrl stops the previous playback itself, so a number-entry switch
                    // works without releasePlayer.
                    playCurrentStream()

                    // The buffer is cleared only after the lookup, so the next entry starts empty.
                    channelNumberBuffer.setLength(0)
                }, 3000)
                return true
            }

            // Center and Enter are handled on both key-down and key-up. Both only reveal the
            // controls and focus the play or pause button.
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                val controls = findViewById<RelativeLayout>(R.id.controls)
                if (controls != null && controls.visibility == View.GONE) {
                    showControls()
                    focusPlayPauseButton()
                }
                return true
            }

            KeyEvent.KEYCODE_MENU -> {
                showChannelListDialog()
                return true
            }

            // A repeat count of 0 limits the action to the first event, so holding the key pauses
            // only once.
            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (event.repeatCount == 0) {
                    if (videoView != null && videoView!!.isPlaying) {
                        showControls()
                        videoView?.pause()
                        showPlayButton()
                        findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                if (event.repeatCount == 0) {
                    if (!videoView!!.isPlaying) {
                        showControls()
                        videoView?.start()
                        showPauseButton()
                        findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
                    }
                }
                return true
            }

            // Starts playback on a first press while paused. Any other event, including a repeat
            // while paused, falls through to the pause branch.
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (event.repeatCount == 0 && videoView != null && !videoView!!.isPlaying) {
                    showControls()
                    videoView?.start()
                    showPauseButton()
                    findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
                    return true
                }
                showControls()
                videoView?.pause()
                showPlayButton()
                findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
                return true
            }

            else -> return false
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return availableKeys(keyCode, event) || super.onKeyUp(keyCode, event)
    }

    /**
     * Up and down perform clicks on the next and previous buttons. This reuses onClick's logic,
     * including the rule that the first press with hidden controls only reveals them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                findViewById<View>(R.id.exo_next).performClick()
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                findViewById<View>(R.id.exo_prev).performClick()
                return true
            }

            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                val controls = findViewById<RelativeLayout>(R.id.controls)
                if (controls != null && controls.visibility == View.GONE) {
                    showControls()
                    focusPlayPauseButton()
                }
                return true
            }

            KeyEvent.KEYCODE_MENU -> {
                showChannelListDialog()
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * The position is converted with toLongOrZero and stored under "seekTime" before a decoder
     * switch reopens the video.
     */
    private fun saveSeekTime() {
        if (videoView != null) {
            val seekTime = toLongOrZero(videoView?.currentPosition)
            SharedPrefs.editor?.putLong("seekTime", seekTime)
            SharedPrefs.editor?.apply()
        }
    }

    /**
     * Also hides the p2pLayout view along with the controls.
     */
    private fun hideControls() {
        val controls = findViewById<RelativeLayout>(R.id.controls)
        controls?.hide()
        val p2pLayout = findViewById<View>(R.id.p2pLayout)
        p2pLayout?.hide()
    }

    private fun showPlayButton() {
        findViewById<AppCompatImageView>(R.id.exo_pause)?.hide()
        findViewById<AppCompatImageView>(R.id.exo_play)?.show()
    }

    private fun showPauseButton() {
        findViewById<AppCompatImageView>(R.id.exo_play)?.hide()
        findViewById<AppCompatImageView>(R.id.exo_pause)?.show()

    }

    /**
     * For the "xtream code m3u" login and for every non-series type, this is a linear scan by
     * streamId that returns the first match, or 0 when nothing matches.
     */
    private fun findStreamIndex(channelName: String?): Int {
        return if (streamType == "series") {
            val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                ?: "xtream code api"
            when (loginType) {
                "xtream code m3u" -> {
                    for (i in 0 until streamList!!.size) {
                        if (streamList!![i].streamId == channelName) return i
                    }
                    0
                }

                else -> {
                    throw NullPointerException()
                }
            }
        } else {
            for (i in 0 until streamList!!.size) {
                if (streamList!![i].streamId == channelName) return i
            }
            0
        }
    }

    /**
     * Reads streamList at currentIndex, so that index must already be set. Any exception is only
     * logged.
     */
    private fun playCurrentStream() {
        try {
            if (streamList == null || streamList!!.isEmpty()) return
            currentStream = streamList!![currentIndex]

            // The title joins num and name with a dash. Num 7 with name "News" gives "7-News", and
            // a null name gives "7-".
            val channelName = "${currentStream!!.num}-${currentStream!!.name ?: ""}"

            if (channelName.isNotEmpty()) {
                findViewById<TextView>(R.id.exo_title)?.text = channelName
            } else findViewById<TextView>(R.id.exo_title)?.text = ""
            loadChannelLogo(currentStream?.streamIcon)
            // The URL is built even when canPlay() is false; only the playback call is skipped.
            // The EPG load still runs.
            val url = buildStreamUrl(currentStream)
            if (currentStream!!.canPlay()) {
                playLiveUrl(url)
            }
            currentStream?.let { playerViewModel.loadEpg(it, 4, true) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A series type plays only with the "xtream code m3u" login and otherwise leaves via
     * onBackPressed. In every branch, an empty list also leaves the same way.
     */
    private fun selectStreamAndPlay(channelName: String?) {
        if (streamType == "series") {
            val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                ?: "xtream code api"
            when (loginType) {
                "xtream code m3u" -> {
                    if (streamList != null && streamList!!.isNotEmpty()) {
                        currentIndex = findStreamIndex(channelName)
                        playCurrentStream()
                    } else {
                        onBackPressed()
                    }
                }

                else -> {
                    onBackPressed()
                }
            }
        } else {
            if (streamList != null && streamList!!.isNotEmpty()) {
                currentIndex = findStreamIndex(channelName)
                playCurrentStream()
            } else {
                onBackPressed()
            }
        }
    }


    private fun playLiveUrl(url: String?) {
        if (videoView == null) return
        // The flag is read from the view before the new stream replaces its state.
        isFullScreen = if (videoView!!.fullScreenValue) {
            videoView!!.fullScreenValue ?: false
        } else false

        // Pending progress callbacks are cleared so the previous stream cannot update the UI after
        // the switch.
        videoView!!.progressHandler?.removeCallbacksAndMessages(null)

        videoView?.uri = Uri.parse(url)
        videoView?.seekPosition = 0
        videoView?.fullScreen = isFullScreen

        videoView?.streamType = "live"

        // Stopping before openVideo ends the old stream before the new URI opens. The retry count
        // is reset so each channel starts with a fresh count.
        videoView?.stopPlayback()
        videoView?.openVideo()
        videoView?.requestLayout()
        videoView?.invalidate()

        videoView?.retryCount = 0
        videoView?.start()
    }

    /**
     * Works as a toggle: a visible dialog that is not being removed is dismissed. Otherwise a new
     * dialog opens for the current stream and category, but only when a current stream exists.
     */
    private fun showChannelListDialog() {
        if (channelListDialog != null && channelListDialog!!.isVisible && !channelListDialog!!.isRemoving) {
            channelListDialog?.dismiss()
            return
        }
        val stream = currentStream
        if (stream != null) {
            val ft = supportFragmentManager.beginTransaction()
            // Adding the dialog to the back stack lets a back press close it before the activity.
            ft.addToBackStack(null)
            channelListDialog = ChannelListDialog.newInstance(stream, category)
            channelListDialog?.show(ft, "dialog")
        }
    }

    override fun onDestroy() {
        // The zap timer is cleared first so a pending number entry cannot start playback after
        // release.
        channelZapHandler.removeCallbacksAndMessages(null)
        releasePlayer()
        PlayerState.isReset = true
        super.onDestroy()
    }

    /**
     * Clears every handler except channelZapHandler. A position above 20 records the stream as
     * recently watched. Without background play the view is stopped and released and
     * PlayerReleaser is cleared; with it, the media player is handed to PlayerReleaser instead.
     */
    private fun releasePlayer() {
        try {
            channelChangeHandler?.removeCallbacksAndMessages(null)
            controlsHideHandler?.removeCallbacksAndMessages(null)
            retryHandler?.removeCallbacksAndMessages(null)
            epgHandler?.removeCallbacksAndMessages(null)
            timeHandler?.removeCallbacksAndMessages(null)

            seekOverlayHandler?.removeCallbacksAndMessages(null)

            overlayHandler?.removeCallbacksAndMessages(null)

            if (videoView != null) {
                val position = videoView!!.currentPosition
                if (position > 20) {
                    this.playerViewModel.addToRecentWatch(currentStream)
                }
                if (!videoView!!.enableBackgroundPlay) {
                    videoView!!.stopPlayback()
                    videoView!!.release(true)
                    PlayerReleaser.setMediaPlayer(null)
                } else {
                    PlayerReleaser.setMediaPlayer(videoView!!.mediaPlayer)
                }
                // Ends the native profiling begun in onCreate.
                IjkMediaPlayer.native_profileEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty URL shows the app logo directly. Otherwise Glide loads the logo and shows
     * the app logo while loading and on error. When the view is absent, nothing is drawn.
     */
    private fun loadChannelLogo(logoUrl: String?) {
        val img = findViewById<ImageView>(R.id.ivChannelLogo)

        if (logoUrl.isNullOrEmpty() || img == null) {
            img?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_app_logo
                )
            )
            return
        }
        val context = this@IJKLivePlayerActivity
        val request = Glide.with(context)
            .load(logoUrl).placeholder(R.drawable.ic_app_logo).error(R.drawable.ic_app_logo)
        request.into(img)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
