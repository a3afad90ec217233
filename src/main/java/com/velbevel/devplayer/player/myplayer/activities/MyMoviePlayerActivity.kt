/*
 * Plays a movie, a series episode or a single timeshift URL through an IJK-based video view, and
 * lets remote keys or touch step through a list of items. onCreate reads the "type" extra and
 * fills either streamList from the stream database or episodeList from the intent. playItem then
 * finds the start index, and loadCurrentItem resolves a URL, may ask whether to resume, and calls
 * playUrl. Every navigation step reads currentIndex, streamType and the "login_type" preference
 * together to pick the same list. Seven main-looper handlers hold delayed UI work, and
 * releasePlayer(true) clears all of them. releasePlayer also saves progress unless isCompleted is
 * set, while onComplete offers the next item through NextEpisodeDialog.
 */
package com.velbevel.devplayer.player.myplayer.activities

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import base.BasePlayerActivity
import callbacks.PlaybackListener
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.player.myplayer.widget.media.IJKPlayerVOD
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import com.velbevel.iptvxtreamplayer.R
import com.google.android.exoplayer2.ui.model.PlayerSelectedSinglton
import controller.MediaControllerView
import dialogs.PlayerDialogs
import episode.NextEpisodeDialog
import listeners.ResumeChoiceListener
import playback.PlayerReleaser
import settings.SettingsLauncher
import storage.SharedPrefs
import storage.StreamDataBase
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import utils.DateTimeUtils
import utils.PlayerState
import utils.PlayerUtils
import javax.inject.Inject

/**
 * Acts as the click listener for every control, receives the video view's playback callbacks such
 * as onComplete, and receives the answers from the next-episode dialog.
 */
class MyMoviePlayerActivity : BasePlayerActivity(), View.OnClickListener,
    PlaybackListener, NextEpisodeDialog.Listener {

    /**
     * Reuses the next button's click path, so index wrap-around, player release and loading all
     * run through onClick's exo_next branch. Does nothing if the layout has no exo_next view.
     */
    override fun onNextEpisode() {
        val nextBtn = findViewById<AppCompatImageView>(R.id.exo_next)
        nextBtn?.performClick()
    }

    /**
     * Sets the shared closed flag before backing out so that onComplete offers no further dialog.
     * onBackPressed only hides the controls when they are visible, which is why finish is also
     * called.
     */
    override fun onNextEpisodeCancel() {
        PlayerState.isPlayerClosed = true
        onBackPressed()
        finish()
    }

    /**
     * Set once in onCreate from the layout. Every playback method reaches it through ?. or let, so
     * a missing view turns those calls into no-ops.
     */
    var videoView: IJKPlayerVOD? = null
    /**
     * Milliseconds of pending seek gathered from repeated seek presses. The delayed task in
     * scheduleSeekOverlayHide applies it and resets it to zero.
     */
    var seekOffset = 0
    /**
     * The list navigated in movie, playlist, timeshift-free and m3u-series modes. currentIndex
     * points into it in those modes.
     */
    var streamList: ArrayList<StreamDataModel>? = null
    var currentStream: StreamDataModel? = null
    /**
     * Episodes taken from the intent. They are navigated instead of streamList when streamType is
     * series and the login type is not "xtream code m3u".
     */
    var episodeList: MutableList<EpisodeSeasonModel>? = null
    var currentEpisode: EpisodeSeasonModel? = null
    /**
     * Position in whichever list is active. Next and previous wrap around: with 5 items, next from
     * 4 goes to 0 and previous from 0 goes to 4.
     */
    var currentIndex: Int = 0
    var txtDisplay: TextView? = null
    var controls: RelativeLayout? = null
    /**
     * lateinit, so onCreate's getStreams calls throw if injection has not happened before they
     * run.
     */
    @Inject
    lateinit var streamDataBase: StreamDataBase
    /**
     * Each handler is created on the main looper in onCreate. releasePlayer(true) removes
     * everything posted to all seven.
     */
    var nextEpisodeHandler: Handler? =
        null

    var controlsHandler: Handler? =
        null

    var dialogHandler: Handler? = null

    var progressHandler: Handler? = null

    var overlayHandler: Handler? = null

    var seekOverlayHandler: Handler? =
        null

    var timeHandler: Handler? = null

    /**
     * Hides the control bar 7000 ms after the call. postDelayed does not replace earlier posts, so
     * callers cancel first to keep a single hide pending.
     */
    fun scheduleHideControls() {
        controlsHandler?.postDelayed({ hideControls() }, 7000)
    }

    /**
     * Cancelling before scheduling stops an older hide task from closing the controls the user
     * just opened.
     */
    fun showControlsAndRestartTimer() {
        cancelControlsTimer()
        showControlsAndFocus()
        scheduleHideControls()
    }

    /**
     * Focuses whichever of pause or play is visible, so a remote's center key acts on the current
     * state. Also refreshes the date-time label each time the controls appear.
     */
    fun showControlsAndFocus() {
        controls?.visibility = View.VISIBLE
        val pauseBtn = findViewById<AppCompatImageView>(R.id.exo_pause)
        if (pauseBtn != null && pauseBtn.visibility == View.VISIBLE) {
            pauseBtn.isFocusable = true
            pauseBtn.requestFocus()
        } else {
            findViewById<AppCompatImageView>(R.id.exo_play)?.isFocusable = true
            findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
        }
        findViewById<TextView>(R.id.tvDateTime)?.text = DateTimeUtils.getCurrentDateTime()
    }

    /**
     * Clears every pending callback on controlsHandler. In this class that handler only ever holds
     * the hide-controls task.
     */
    fun cancelControlsTimer() {
        controlsHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Mode string from the intent. onCreate may rewrite it: to series on the episode path, or to
     * movie for the recent-watch types. Later navigation compares it against "series" only.
     */
    var streamType = "movie"

    /**
     * Copied to the view's autoPlay on each playUrl and on onResume.
     */
    var autoStart: Boolean = true

    /**
     * Empty override of the two-argument overload, so nothing is written to the persistable
     * bundle. The one-argument overload is not overridden here.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * Cleared in onPause and set again in onPostResume. While it is false, onComplete starts no
     * fragment transaction for the next-item dialog.
     */
    var canShowDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stream_player_ijk_activity)
        PlayerState.isPlayerClosed = false
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
        // All handlers share the main looper, so their delayed tasks run on the UI thread and may
        // touch views directly.
        nextEpisodeHandler = Handler(Looper.getMainLooper())
        controlsHandler = Handler(Looper.getMainLooper())
        dialogHandler = Handler(Looper.getMainLooper())
        progressHandler = Handler(Looper.getMainLooper())
        overlayHandler = Handler(Looper.getMainLooper())
        seekOverlayHandler = Handler(Looper.getMainLooper())
        timeHandler = Handler(Looper.getMainLooper())

        videoView = findViewById<IJKPlayerVOD>(R.id.video_view)
        seekBar = findViewById<SeekBar>(R.id.vlcSeekbar)
        txtDisplay = findViewById<TextView>(R.id.txtDisplay)
        controls = findViewById<RelativeLayout>(R.id.controls)
        // Create a new media controller
        val mediaController = MediaControllerView(
            this,
            false
        )
        // A new controller is created on every onCreate and attached to the view before the
        // playback callbacks are wired.
        videoView?.setMediaController(mediaController)

        // prepare the player with callbacks
        videoView?.setPlaybackCallback(this, videoView, seekBar, txtDisplay, this)

        // Link errors and other exceptions are only printed. onCreate goes on wiring the UI even
        // if the native libraries failed to load.
        try {
            // setup ijkplayer
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Every listed control is routed to onClick, which dispatches on the view id.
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

        // VOD layout: shows the elapsed and total time row, and hides the live channel menu and
        // the live progress row.
        findViewById<LinearLayout>(R.id.ll_seekbar_time)?.visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.btn_channel_menu)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_liveProgress)?.visibility = View.GONE

        // The decoder preference defaults to true when it is unset or when preferences is null.
        // The visible label matches the stored value (true shows hw), and tapping it flips to the
        // other decoder in onClick.
        if (SharedPrefs.preferences?.getBoolean("decoder", true) ?: true) {
            findViewById<TextView>(R.id.exo_decoder_hw)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.exo_decoder_sw)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.exo_decoder_hw)!!.visibility = View.GONE
            findViewById<TextView>(R.id.exo_decoder_sw)!!.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvDateTime)?.text = DateTimeUtils.getCurrentDateTime()

        // A missing intent or type extra falls back to movie.
        streamType = intent?.getStringExtra("type") ?: "movie"

        when (streamType) {
            "series", "recent_watch_series" -> {
                val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                // With the m3u login, series are handled as ordinary database streams keyed by
                // category. Otherwise the episodes arrive as a list inside the intent.
                if (loginType == "xtream code m3u") {
                    currentStream = intent?.getParcelableExtra("model")
                    if (currentStream == null) {
                        hideControls()
                        onBackPressed()
                    } else {
                        streamList = ArrayList()
                        // Replaces the empty list just created. If the database yields null or
                        // nothing, the list falls back to the current stream alone so indexOfItem
                        // still finds one item.
                        streamList = streamDataBase.getStreams(
                            currentStream!!.categoryId,
                            streamType,
                            currentStream?.streamType
                        )
                        if (streamList.isNullOrEmpty()) {
                            streamList = ArrayList()
                            streamList!!.add(currentStream!!)
                        }
                        if (currentStream != null) {
                            PlayerSelectedSinglton.getInstance()
                                .setPlayerType(currentStream!!.streamType)
                            // Only a playable item is started. A non-playable one leaves the
                            // screen open without playback.
                            if (currentStream!!.isPlayable()) {
                                playItem(currentStream!!.streamId)
                            }
                        }
                    }
                } else {
                    // Normalizes recent_watch_series to series so navigation, indexing and
                    // progress take the episode path.
                    streamType = "series"
                    currentEpisode = intent?.getParcelableExtra("episode_model")
                    currentStream = intent?.getParcelableExtra("model")

                    episodeList =
                        intent?.getParcelableArrayListExtra<EpisodeSeasonModel>("episode_list")

                    // Neither check returns. With an empty list and a non-null episode, playItem
                    // still runs and takes its own empty-list exit.
                    if (episodeList.isNullOrEmpty()) {
                        hideControls()
                        onBackPressed()
                    }

                    if (currentEpisode == null) {
                        hideControls()
                        onBackPressed()
                    } else {
                        // The id is turned into text, and indexOfItem renders each episode id the
                        // same way before comparing. For example, id 42 matches "42".
                        playItem(currentEpisode?.id.toString())
                    }
                }
            }

            "timeshift" -> {
                // A single URL from the intent is played with no list. Next and previous are
                // hidden, and only skip seeking is offered.
                val url = intent?.getStringExtra("url")
                val title = intent.getStringExtra("title")
                showTitle(title ?: "")
                findViewById<AppCompatImageView>(R.id.exo_next)?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.exo_prev)?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.exo_rew)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.exo_ffwd)?.visibility = View.VISIBLE
                if (!url.isNullOrEmpty()) {
                    playUrl(url, 0)
                }
            }

            else -> {
                // Handles every other type, such as movie, playlist and recent_watch_movie.
                currentStream = intent?.getParcelableExtra("model")
                if (currentStream == null) {
                    hideControls()
                    onBackPressed()
                    // Returns after finish so nothing below dereferences the null stream.
                    finish()
                    return
                }
                streamList = ArrayList()
                var categoryId = intent?.getStringExtra("category_id")
                // A category_id of "-3" from the intent is kept as it is. Any other value is
                // replaced by the stream's own category, or in playlist mode by its playlist
                // category, which defaults to "-1".
                if (categoryId != "-3") {
                    if (streamType == "playlist") {
                        categoryId = currentStream?.playlistCategoryId ?: "-1"
                    } else {
                        categoryId = currentStream?.categoryId
                    }
                }
                // Recent-watch types are looked up in the database as movie streams.
                if (streamType == "recent_watch_series" || streamType == "recent_watch_movie") {
                    streamType = "movie"
                }
                streamList = streamDataBase.getStreams(
                    categoryId,
                    streamType,
                    currentStream?.streamType
                )
                if (streamList.isNullOrEmpty()) {
                    streamList = ArrayList()
                    streamList!!.add(currentStream!!)
                }
                // The list fallback above guarantees at least one item, so playItem's empty-list
                // exit is not taken here.
                if (currentStream != null && (currentStream!!.isPlayable())) {
                    playItem(currentStream!!.streamId)
                }
            }
        }
    }

    /**
     * updateSeekbar true is a full teardown that also clears all seven handlers. false is used
     * when switching items and keeps pending UI tasks such as the hide timer. With background play
     * enabled, the media player is handed to PlayerReleaser instead of being stopped. Otherwise
     * the view is stopped and released, and the holder is set to null.
     */
    fun releasePlayer(updateSeekbar: Boolean) {
        if (updateSeekbar) {
            nextEpisodeHandler?.removeCallbacksAndMessages(null)
            controlsHandler?.removeCallbacksAndMessages(null)
            dialogHandler?.removeCallbacksAndMessages(null)
            progressHandler?.removeCallbacksAndMessages(null)
            overlayHandler?.removeCallbacksAndMessages(null)
            seekOverlayHandler?.removeCallbacksAndMessages(null)
            timeHandler?.removeCallbacksAndMessages(null)
        }
        try {
            videoView?.let {
                if (!isCompleted) {
                    // Saves the current position before the view is stopped, because after release
                    // the position can no longer be read from it.
                    saveProgress(PlayerUtils.toLongOrZero(it.getCurrentPosition()))
                }
                if (!it.isBackgroundPlayEnabled) {
                    it.stopPlayback()
                    it.release(true)
                    PlayerReleaser.setMediaPlayer(null)
                } else {
                    PlayerReleaser.setMediaPlayer(it.mediaPlayer)
                }
                // Pairs with native_profileBegin in onCreate. It runs on every release, including
                // the item switches driven by next and previous.
                IjkMediaPlayer.native_profileEnd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun hideControls() {
        controls?.visibility = View.GONE
    }

    /**
     * The first back press only closes visible controls. The next one leaves the screen, marks the
     * player closed and does a full release. Internal exits call hideControls first so that their
     * onBackPressed actually leaves.
     */
    override fun onBackPressed() {
        if (controls != null && controls!!.visibility == View.VISIBLE) {
            hideControls()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
            PlayerState.isPlayerClosed = true
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
            // Runs after super.onBackPressed. onDestroy calls releasePlayer(true) again later.
            releasePlayer(true)
        }
    }

    /**
     * Stores the current position under "seekTime" just before a decoder switch reopens the video.
     * Nothing in this class reads the key back.
     */
    fun saveSeekTime() {
        videoView?.let {
            val currentPosition: Long = PlayerUtils.toLongOrZero(it.getCurrentPosition())
            SharedPrefs.editor?.putLong("seekTime", currentPosition)
            SharedPrefs.editor?.apply()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_aspect_ratio -> {
                cancelControlsTimer()
                scheduleHideControls()
                videoView?.toggleAspectRatio()
            }

            // Tapping the hardware label stores false, swaps the labels, saves the position, then
            // reopens and starts the view's current URI on the other decoder.
            R.id.exo_decoder_hw -> {
                findViewById<TextView>(R.id.exo_decoder_sw)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.exo_decoder_hw)?.visibility = View.GONE
                if (videoView != null) {
                    findViewById<TextView>(R.id.exo_decoder_sw)?.requestFocus()
                    saveSeekTime()
                    SharedPrefs.editor?.putBoolean("decoder", false)
                    SharedPrefs.editor?.apply()
                    videoView?.openVideo()
                    videoView?.start()
                }
            }

            // The reverse switch: stores true and shows the hardware label again, with the same
            // save, reopen and start sequence.
            R.id.exo_decoder_sw -> {
                findViewById<TextView>(R.id.exo_decoder_hw)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.exo_decoder_sw)?.visibility = View.GONE
                if (videoView != null) {
                    findViewById<TextView>(R.id.exo_decoder_hw)?.requestFocus()
                    saveSeekTime()
                    SharedPrefs.editor?.putBoolean("decoder", true)
                    SharedPrefs.editor?.apply()
                    videoView?.openVideo()
                    videoView?.start()
                }
            }

            // Releases without clearing handlers, so the hide timer just scheduled survives. The
            // index then advances in whichever list the mode and login select, wrapping from the
            // last item to 0.
            R.id.exo_next -> {
                cancelControlsTimer()
                scheduleHideControls()

                val newVar = findViewById<AppCompatImageView>(R.id.exo_next)
                newVar?.requestFocus()

                releasePlayer(false)

                // Drops any pending next-episode work tied to the item being left.
                nextEpisodeHandler?.removeCallbacksAndMessages(null)

                if (streamType == "series") {
                    val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                    if (loginType == "xtream code m3u") {
                        if (!streamList.isNullOrEmpty()) {
                            // Example: with 3 items, index 2 becomes 0 and index 1 becomes 2.
                            if (currentIndex == streamList!!.size - 1) {
                                currentIndex = 0
                            } else {
                                currentIndex += 1
                            }
                        }
                    } else {
                        if (!episodeList.isNullOrEmpty()) {
                            if (currentIndex == episodeList!!.size - 1) {
                                currentIndex = 0
                            } else {
                                currentIndex += 1
                            }
                        }
                    }
                } else {
                    if (!streamList.isNullOrEmpty()) {
                        if (currentIndex == streamList!!.size - 1) {
                            currentIndex = 0
                        } else {
                            currentIndex += 1
                        }
                    }
                }
                loadCurrentItem()
            }

            // Mirrors next: a partial release, then a step back that wraps from 0 to the last
            // index.
            R.id.exo_prev -> {
                cancelControlsTimer()
                scheduleHideControls()

                val newVar = findViewById<AppCompatImageView>(R.id.exo_prev)
                newVar?.requestFocus()

                releasePlayer(false)

                nextEpisodeHandler?.removeCallbacksAndMessages(null)

                if (streamType == "series") {
                    val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                    if (loginType == "xtream code m3u") {
                        if (currentIndex == 0) {
                            currentIndex = streamList!!.size - 1
                        } else {
                            currentIndex -= 1
                        }
                    } else {
                        if (currentIndex == 0) {
                            currentIndex = episodeList!!.size - 1
                        } else {
                            currentIndex -= 1
                        }
                    }
                } else {
                    if (currentIndex == 0) {
                        currentIndex = streamList!!.size - 1
                    } else {
                        currentIndex -= 1
                    }
                }
                loadCurrentItem()
            }

            // Restarts the hide timer, starts playback, swaps to the pause icon and moves focus to
            // it so the next center press pauses.
            R.id.exo_play -> {
                showControlsAndRestartTimer()
                videoView?.start()
                showPauseIcon()
                findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
            }

            // Mirror of play: pauses, shows the play icon and moves focus to it.
            R.id.exo_pause -> {
                showControlsAndRestartTimer()
                videoView?.pause()
                showPlayIcon()
                findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
            }

            // A click adds 10 s through seek with isKeyDown false. The offset is gathered and
            // applied after one second with no further seeks.
            R.id.exo_ffwd -> {
                cancelControlsTimer()
                scheduleHideControls()
                seek(false, false)
            }

            R.id.exo_rew -> {
                cancelControlsTimer()
                scheduleHideControls()
                seek(true, false)
            }

            R.id.exo_info -> {
                videoView?.showMediaInfo()
            }

            // Keeps the hide timer fresh and opens settings for the current view, but only if the
            // view exists.
            R.id.btn_settings -> {
                cancelControlsTimer()
                scheduleHideControls()
                videoView?.let { SettingsLauncher.open(this, it) }
            }

        }
    }

    /**
     * Linear search in the active list. A missing or null id yields 0, so playback starts at the
     * first item instead of failing.
     */
    fun indexOfItem(itemId: String?): Int {
        if (streamType == "series") {
            val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
            if (loginType == "xtream code m3u") {
                for (i in streamList!!.indices) if (streamList!![i].streamId == itemId) return i
            } else {
                for (i in episodeList!!.indices) if ("${episodeList!![i].id}" == itemId) return i
            }
        } else {
            for (i in streamList!!.indices) if (streamList!![i].streamId == itemId) return i
        }
        return 0
    }

    /**
     * In every mode an empty list exits through hideControls and then onBackPressed. Hiding first
     * makes onBackPressed leave the screen rather than only close the controls.
     */
    fun playItem(itemId: String?) {
        if (streamType == "series") {
            val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
            if (loginType == "xtream code m3u") {
                if (!streamList.isNullOrEmpty()) {
                    currentIndex = indexOfItem(itemId)
                    loadCurrentItem()
                } else {
                    hideControls()
                    onBackPressed()
                }
            } else {
                if (!episodeList.isNullOrEmpty()) {
                    currentIndex = indexOfItem(itemId)
                    loadCurrentItem()
                } else {
                    hideControls()
                    onBackPressed()
                }
            }
        } else {
            if (!streamList.isNullOrEmpty()) {
                currentIndex = indexOfItem(itemId)
                loadCurrentItem()
            } else {
                hideControls()
                onBackPressed()
            }
        }
    }

    /**
     * Clears isCompleted first so progress saving resumes for the new item. It resolves the item
     * at currentIndex and shows its title. Playback starts at 0 without saved progress, or at the
     * saved position, passing through the resume dialog only when resumeEnable is true. Any
     * exception is printed and leaves the player idle.
     */
    fun loadCurrentItem() {
        try {
            isCompleted = false
            if (streamType == "series") {
                val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                if (loginType == "xtream code m3u") {
                    if (!streamList.isNullOrEmpty()) {
                        currentStream = streamList!![currentIndex]
                        if (currentStream != null) {
                            showTitle(currentStream?.name)
                            // On the m3u series path, streamId itself is used as the URL, with no
                            // URL building.
                            var url = currentStream?.streamId ?: ""
                            if (playerViewModel.hasProgress(currentStream!!.streamId, currentStream!!.streamType)) {
                                var seekTime = playerViewModel.getStreamProgress(currentStream?.streamId)
                                // With saved progress, a non-playable stream is neither resumed
                                // nor offered the dialog.
                                if (currentStream!!.isPlayable()) {
                                    if (SharedPrefs.preferences?.getBoolean("resumeEnable", false) == true) {
                                        showResumeDialog(currentStream!!.name, seekTime, url)
                                    } else {
                                        playUrl(url, seekTime)
                                    }
                                }
                            } else {
                                if (currentStream!!.isPlayable()) {
                                    playUrl(url, 0)
                                }
                            }
                        }
                    }
                } else {
                    if (!episodeList.isNullOrEmpty()) {
                        currentEpisode = episodeList!![currentIndex]
                        if (currentEpisode != null) {
                            showTitle(currentEpisode?.title)
                            // Episode URLs are built by PlayerUtils from the episode model, and
                            // progress is keyed by episode id.
                            val url = PlayerUtils.getEpisodeUrl(currentEpisode)

                            if (playerViewModel.repository.database.hasEpisodeProgress(currentEpisode?.id)) {
                                val seekTime = playerViewModel.getEpisodeProgress(currentEpisode?.id)
                                if (SharedPrefs.preferences?.getBoolean("resumeEnable", false) == true) {
                                    showResumeDialog(currentEpisode?.title, seekTime, url)
                                } else {
                                    playUrl(url, seekTime)
                                }
                            } else {
                                playUrl(url, 0)
                            }
                        }
                    }
                }
            } else {
                if (!streamList.isNullOrEmpty()) {
                    currentStream = streamList!![currentIndex]
                    if (currentStream != null) {
                        showTitle(currentStream?.name)
                        // Stream URLs are built by PlayerUtils, and progress is looked up by
                        // streamId together with streamType.
                        val url = PlayerUtils.getStreamUrl(currentStream)
                        if (playerViewModel.hasProgress(currentStream!!.streamId, currentStream!!.streamType)) {
                            var seekTime = playerViewModel.getStreamProgress(currentStream?.streamId)
                            if (currentStream!!.isPlayable()) {
                                if (SharedPrefs.preferences?.getBoolean("resumeEnable", false) == true) {
                                    showResumeDialog(currentStream!!.name, seekTime, url)
                                } else {
                                    playUrl(url, seekTime)
                                }
                            }
                        } else {
                            playUrl(url, 0)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty or null title leaves the previous one on screen.
     */
    fun showTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.exo_title)?.text = title
        }
    }


    /**
     * Choice 1 restarts from 0, choice 2 resumes at seekTime, and choice 3 leaves the screen. Any
     * other value does nothing.
     */
    fun showResumeDialog(videoTitle: String?, seekTime: Long, videoURL: String?) {
        PlayerDialogs.showResumeDialog(this, videoTitle, object : ResumeChoiceListener {
            override fun onChoice(choice: Int) {
                when (choice) {
                    1 -> {
                        playUrl(videoURL, 0)
                    }

                    2 -> {
                        playUrl(videoURL, seekTime)
                    }

                    3 -> {
                        hideControls()
                        onBackPressed()
                    }
                }
            }
        })
    }
    /**
     * Marks the item completed, which stops releasePlayer and saveProgress from writing a
     * position, and reports completion to the view model. When auto_play is on, the activity is
     * alive and the player is not closed, it computes the next title with next's wrap rule and
     * offers it in a dialog.
     */
    override fun onComplete() {
        isCompleted = true
        playerViewModel.onPlaybackComplete(currentStream, currentEpisode, streamType)

        // The != false test counts both true and a null preferences object as enabled. Only an
        // explicit false turns auto_play off.
        if (SharedPrefs.preferences?.getBoolean("auto_play", true) != false) {
            val activity = this
            if (!activity.isDestroyed && !activity.isFinishing) {
                if (!PlayerState.isPlayerClosed) {
                    var nextTitle = ""
                    // A copy of currentIndex, so computing the title does not move the real index.
                    // Advancing happens only when the dialog triggers next.
                    var currentItem = currentIndex
                    if (streamType == "series") {
                        val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                        if (loginType == "xtream code m3u") {
                            if (!streamList.isNullOrEmpty()) {
                                // At index 4 of 5 items the title is item 0's. Otherwise ++ moves
                                // the copy forward first, so index 2 reads item 3's name.
                                nextTitle =
                                    (if (currentItem == (streamList!!.size - 1)) streamList!![0].name else streamList!![++currentItem].name)
                                        ?: ""
                            }
                        } else {
                            if (!episodeList.isNullOrEmpty()) {
                                nextTitle =
                                    (if (currentItem == (episodeList!!.size - 1)) episodeList!![0].title else episodeList!![++currentItem].title)
                                        ?: ""
                            }
                        }
                    } else {
                        if (!streamList.isNullOrEmpty()) {
                            nextTitle =
                                (if (currentItem == (streamList!!.size - 1)) streamList!![0].name else streamList!![++currentItem].name)
                                    ?: ""
                        }
                    }

                    try {
                        // Skipped while the activity is paused, so no dialog transaction starts at
                        // that point.
                        if (canShowDialog) {
                            val m = supportFragmentManager
                            val ft = m.beginTransaction()
                            // Adding to the back stack lets the back key pop the dialog.
                            ft.addToBackStack(null)
                            val dialog = NextEpisodeDialog()
                            val args = Bundle()
                            args.putString("title", nextTitle)
                            dialog.arguments = args

                            // The dialog's answers arrive at onNextEpisode and
                            // onNextEpisodeCancel.
                            dialog.show(ft, "dialog")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    var seekBar: SeekBar? = null

    /**
     * Accumulates the offset instead of seeking at once. Each call adds 10000 ms from a button or
     * media key, or 200000 ms from a D-pad key up, and restarts the one-second timer. Example with
     * the D-pad: right, right, left gives 200000 + 200000 − 200000 = 200000, applied as one seek
     * of 200 s.
     */
    fun seek(back: Boolean, isKeyDown: Boolean) {
        val player = videoView ?: return
        seekOverlayHandler?.removeCallbacksAndMessages(null)
        val increment = if (isKeyDown) 200000 else 10000 // 200s vs 10s
        val newOffset = if (back) seekOffset - increment else seekOffset + increment

        // Update seek overlay UI
        updateSeekOverlay(newOffset)

        scheduleSeekOverlayHide(player)
    }

    private fun updateSeekOverlay(newOffset: Int) {
        seekOffset = newOffset
        // Integer division truncates toward zero: 10000 shows "+10s", -10000 shows "-10s", and 0
        // shows "0s" with no sign.
        val overlayText = if (seekOffset > 0) "+${(seekOffset / 1000)}s" else "${(seekOffset / 1000)}s"
        val overlay = findViewById<LinearLayout>(R.id.ll_seek_overlay)
        findViewById<TextView>(R.id.tv_seek_overlay)?.text = overlayText
        overlay?.visibility = View.VISIBLE
    }

    private fun scheduleSeekOverlayHide(player: IJKPlayerVOD) {
        // Applies the accumulated offset once no further seek key arrives
        seekOverlayHandler?.postDelayed({
            findViewById<LinearLayout>(R.id.ll_seek_overlay)?.visibility = View.GONE
            player.seekTo(player.getCurrentPosition() + seekOffset)
            seekOffset = 0
        }, 1000)
    }

    /**
     * Starts true so a release before any item loads saves no progress. loadCurrentItem clears it
     * and onComplete sets it again.
     */
    var isCompleted = true

    /**
     * seekTime sets the view's progress flag and its seek-bar position. seekWhenPrepared is reset
     * to 0 here, so the resume point reaches the view only through those two calls. The view's
     * streamType is set to movie for every source. Stopping before openVideo closes the previous
     * source, and retryCount is reset for the new URI.
     */
    fun playUrl(videoURL: String?, seekTime: Long) {
        videoView?.let {

            if (seekTime > 0) {
                it.setProgress(true)
            } else {
                it.setProgress(false)
            }
            // toInt narrows the millisecond value to the Int the seek bar takes.
            it.setCurrentPositionSeekbar(seekTime.toInt())

            it.progressHandler?.removeCallbacksAndMessages(null)

            it.videoUri = Uri.parse(videoURL)
            it.seekWhenPrepared = 0
            it.autoPlay = autoStart
            it.streamType = "movie"
            it.stopPlayback()
            it.openVideo()
            it.requestLayout()
            it.invalidate()
            it.retryCount = 0
            it.start()
        }
    }

    /**
     * Created lazily on first access, which happens in loadCurrentItem, onComplete or
     * saveProgress.
     */
    val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Writes only while the item is not completed and past 100 ms. Movies and m3u streams are
     * saved as stream progress. Any other stream type, or a null stream, is saved as episode
     * progress with both models passed.
     */
    fun saveProgress(progress: Long) {
        if (!isCompleted && (progress > 100)) {
            if (currentStream != null) {
                if (currentStream!!.streamType == "movie") {
                    playerViewModel.saveStreamProgress(currentStream, progress)
                } else {
                    val loginType = SharedPrefs.preferences?.getString("login_type", "xtream code api")
                    if (loginType == "xtream code m3u") {
                        playerViewModel.saveStreamProgress(currentStream, progress)
                    } else {
                        playerViewModel.saveEpisodeProgress(
                            currentStream,
                            currentEpisode, progress
                        )
                    }
                }
            } else {
                playerViewModel.saveEpisodeProgress(
                    currentStream,
                    currentEpisode, progress
                )
            }
        }
    }

    /**
     * Handled keys return true to consume the event, and all others go to super. Fast-forward and
     * rewind act here only while held (repeatCount > 0), one 10 s click per repeat. Their key up
     * adds one more step.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
            }

            // Opens hidden controls and focuses the button that matches the play state. With the
            // controls already open, the key is still consumed.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                if (controls?.visibility == View.GONE) {
                    showControlsAndRestartTimer()
                    if (videoView?.isPlaying == true) {
                        findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
                    } else {
                        findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
                    }
                }
            }

            // Up, down and channel keys toggle the control bar instead of moving focus.
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (controls?.visibility == View.GONE) {
                    showControlsAndRestartTimer()
                } else {
                    hideControls()
                }
            }

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_STEP_FORWARD -> {
                if (event.repeatCount > 0) {
                    findViewById<AppCompatImageView>(R.id.exo_ffwd)?.performClick()
                }
            }

            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD -> {
                if (event.repeatCount > 0) {
                    findViewById<AppCompatImageView>(R.id.exo_rew)?.performClick()
                }
            }

            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // True when the key-up event carries a repeat count of 0. The play and pause branches
        // below test it.
        val cDown = (event.repeatCount == 0)
        when (keyCode) {
            // With the controls hidden, a left release seeks 200 s back. With them shown, it only
            // restarts the hide timer. The key down is not handled in onKeyDown, so focus movement
            // still reaches the framework.
            KeyEvent.KEYCODE_DPAD_LEFT -> if (controls?.visibility == View.GONE) {
                seek(true, true)
            } else {
                cancelControlsTimer()
                scheduleHideControls()
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> if (controls?.visibility == View.GONE) {
                seek(false, true)
            } else {
                cancelControlsTimer()
                scheduleHideControls()
            }

            // Starts playback when cDown is true and the video is paused. Every other case,
            // including cDown being false, pauses.
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (cDown && !videoView!!.isPlaying) {
                videoView?.start()
                showPauseIcon()
                findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
                showControlsAndRestartTimer()
            } else {
                videoView?.pause()
                showPlayIcon()
                findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
                showControlsAndRestartTimer()
            }

            // Only pauses. A stop key on a paused player does nothing but is still consumed.
            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> if (cDown && videoView?.isPlaying == true) {
                videoView?.pause()
                showPlayIcon()
                showControlsAndRestartTimer()
                findViewById<AppCompatImageView>(R.id.exo_play)?.requestFocus()
            }

            // One 10 s step on release, added to any steps already sent while the key was held.
            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD -> {
                findViewById<AppCompatImageView>(R.id.exo_rew)?.performClick()
            }

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_STEP_FORWARD -> {
                findViewById<AppCompatImageView>(R.id.exo_ffwd)?.performClick()
            }

            // Only starts playback. A play key on a playing video is consumed with no effect.
            KeyEvent.KEYCODE_MEDIA_PLAY -> if (cDown && !videoView!!.isPlaying) {
                videoView?.start()
                showPauseIcon()
                showControlsAndRestartTimer()
                findViewById<AppCompatImageView>(R.id.exo_pause)?.requestFocus()
            }

            else -> return super.onKeyUp(keyCode, event)
        }
        return true
    }

    /**
     * Swaps the icons so only play is visible while paused.
     */
    fun showPlayIcon() {
        findViewById<AppCompatImageView>(R.id.exo_pause)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.exo_play)?.visibility = View.VISIBLE
    }

    fun showPauseIcon() {
        findViewById<AppCompatImageView>(R.id.exo_play)?.visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.exo_pause)?.visibility = View.VISIBLE
    }

    /**
     * Blocks the next-item dialog until onPostResume sets the flag again.
     */
    override fun onPause() {
        super.onPause()
        canShowDialog = false
    }

    /**
     * Marks the player closed before the full release. releasePlayer may already have run from
     * onBackPressed, and it is called again here.
     */
    override fun onDestroy() {
        PlayerState.isPlayerClosed = true
        releasePlayer(true)
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        canShowDialog = true
    }

    /**
     * Pauses the view when the activity stops being visible, without releasing it.
     */
    override fun onStop() {
        videoView?.pause()
        super.onStop()
    }

    /**
     * Clears the closed flag, shows the controls with a fresh 7 s hide timer and resumes the view.
     * It reapplies autoPlay, shows the view's overlay text if it has one, and shows the play icon
     * when the view is not playing.
     */
    override fun onResume() {
        super.onResume()
        PlayerState.isPlayerClosed = false
        showControlsAndFocus()
        videoView?.let {
            //and resume that video
            it.resume()
            if (it.overlayText != null) {
                it.overlayText!!.visibility = View.VISIBLE
            }
            it.autoPlay = autoStart
        }
        cancelControlsTimer()
        scheduleHideControls()
        videoView?.let {
            it.resume()
            // After resume the view may still be paused, so the play icon is shown to match that
            // state.
            if (!it.isPlaying) {
                findViewById<AppCompatImageView>(R.id.exo_pause)?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.exo_play)?.visibility = View.VISIBLE
            }
        }
    }

}
