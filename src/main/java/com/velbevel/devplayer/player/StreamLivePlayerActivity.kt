/*
 * Plays live channels in a full-screen activity, switching channels through on-screen buttons,
 * D-pad and channel keys, or typed channel digits. onCreate wires the views and the view-model
 * observers, then loads the streams either of the passed category or of the passed stream's
 * category. streamList and currentIndex pick the stream; playCurrentStream resolves its URL and
 * calls initializePlayer, which builds one player and returns early while one already exists.
 * Every channel change therefore runs releasePlayer first, then moves currentIndex, then calls
 * playCurrentStream. PlayerEventListener saves the resume point on errors and on playback state 4,
 * then rebuilds the player or retries it.
 */
package com.velbevel.devplayer.player

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d_2

import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.PlayerViewModel
import com.velbevel.iptvxtreamplayer.R
import com.google.android.exoplayer2.drm.f_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.model.PlayerSelectedSinglton

import dialog.ChannelMenuDialog

import e8.t_2

import extensions.hide
import extensions.show

import f7.n_2

import g7.i_2

import g8.z_2

import h6.c0_2
import h6.v_2
import h6.w

import helpers.RecyclerViewUtils

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID

import playback.BaseActivity
import playback.LiveStreamCallable
import playback.LiveStreamConsumer
import playback.PlayerHelper
import playback.SettingsLauncher

import storage.SettingsDataBase
import storage.SharedPrefs
import storage.StreamDataBase

import utils.DateTimeUtils
import utils.DialogUtils
import utils.PermissionUtils
import utils.PlayerState
import utils.PlayerUtils
import utils.SystemBarController
import utils.ToastUtils

/**
 * Serves as the click listener for the control buttons registered in onCreate. It also registers
 * itself with the player view twice: through setControllerVisibilityListener, whose callback
 * matches O(visibility), and through setPlaybackPreparer, whose callback u() re-runs
 * initializePlayer.
 */
class StreamLivePlayerActivity : BaseActivity(), View.OnClickListener, v_2,
    com.google.android.exoplayer2.ui.a_2.c_2 {

    lateinit var streamDataBase: StreamDataBase

    private val viewModel: PlayerViewModel by viewModels()

    lateinit var streamSettings: SettingsDataBase

    private var epgButton: TextView? = null
    private var dateTimeView: TextView? = null
    private var currentProgramNameView: TextView? = null
    private var currentProgramTimeView: TextView? = null
    private var channelMenuButton: ImageButton? = null
    private var nextChannelNameView: TextView? = null
    private var nextChannelTimeView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var pauseButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var fastForwardButton: ImageButton? = null
    private var previousButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var playButton: ImageButton? = null
    /**
     * Both messages are read from string resources in onCreate. noChannelMessage is shown in the
     * zapping overlay when typed digits match no stream.
     */
    private var noChannelMessage: String = ""
    private var channelLockedMessage: String = ""
    private var recordingStatusView: TextView? = null
    private var titleView: TextView? = null
    private var channelLogo: ImageView? = null
    /**
     * resumeWindowIndex -1 means there is no resume point, and initializePlayer then skips its
     * seek. saveResumePosition fills both fields from the running player.
     */
    private var resumeWindowIndex = 0
    private var resumePosition: Long = 0
    private var previousIndex = 0
    private var currentIndex = 0
    /**
     * Counts consecutive failed attempts for retryOrShowError. playCurrentStream and playback
     * state 3 reset it to 0.
     */
    private var retryCount = 0
    private val maxRetryCount = 5
    /**
     * Debounces typed channel digits, and each new digit cancels its pending callbacks. The same
     * handler also hides the "no channel" message later.
     */
    private var zapHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set by onBackPressed, or by the error listener once the activity is finishing and destroyed.
     * While it is true, errors are ignored and no delayed retry is scheduled.
     */
    private var released = false
    /**
     * releasePlayer sets this back to true, and the first playback state 3 after that consumes it.
     * That makes the seek to 0 happen once per player build.
     */
    private var needsInitialSeek: Boolean = true

    private var seekHandler: Handler? = null
    private var hideHandler: Handler? = null

    /**
     * The order of this list gives the channel order used by currentIndex, by the previous and
     * next controls, and by the digit lookup in selectStreamById.
     */
    private var streamList: ArrayList<StreamDataModel> = ArrayList()
    private var currentStream: StreamDataModel? = null
    private var overlayFragment: ChannelMenuDialog? = null
    /**
     * onCreate overwrites this value with the "type" extra, or "live" when the extra is missing,
     * so this default never reaches the code below.
     */
    private var type: String = "movie"
    private var action: String? = null
    private var category: CategoryModel? = null
    private var categoryList: ArrayList<CategoryModel>? = null
    private var epgList: ArrayList<EpgListing> = ArrayList()

    // Player
    private var player: c0_2? = null
    private var mediaSource: i_2? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    private var lastTrackGroups: TrackGroupArray? = null
    private var dataSourceFactory: e8.i_2.a_2? = null

    /**
     * Collects typed digits until 3 s pass without a new digit. It is replaced by an empty builder
     * after every lookup, whether the lookup hits or misses.
     */
    private var channelNumberBuffer = StringBuilder()
    /**
     * Cleared when a stream starts and set on playback state 3. releasePlayer adds the stream to
     * recents only when this is true.
     */
    private var isReady = false
    /**
     * Both branches in onCreate set this to true. updateLayoutForMode, the key handlers and the
     * focus handling all branch on it.
     */
    private var isTvMode = false

    private var pendingFlag: Boolean = false
    private var pendingRunnable: Runnable? = null
    private var pendingHandler: Handler? = null

    private var errorHandler: Handler? = null
    /**
     * Sums rewind and fast-forward presses in steps of 10000 ms until seekBy's delayed seek
     * applies the sum and resets it to 0.
     */
    private var seekOffsetMs = 0
    /**
     * Captured in onPause from player.f(). onResume calls k(true) only when this is true.
     */
    private var playOnResume = false
    /**
     * Built by PlayerUtils.getStreamUrl in playCurrentStream. initializePlayer parses it as the
     * only URI it plays.
     */
    private var streamUrl: String? = null
    /**
     * An index from 0 to 4 into aspectRatios. It is persisted under the "aspectratio" preference
     * key and advanced one step on each press of the aspect button.
     */
    private var aspectRatioIndex = 0

    /**
     * Held so that releasePlayer and createDrmSessionManager can call release on its b before
     * dropping it.
     */
    private var drmSessionManager: f_2? = null

    /**
     * Once retryCount reaches maxRetryCount (5), playback stops and the error panel is shown.
     * Below that, the count grows and the player is released and re-created on errorHandler after
     * 3 s, unless released has been set.
     */
    private fun retryOrShowError(context: StreamLivePlayerActivity) {
        // Both callers pass this activity, so context and this are the same object here.
        if (context.retryCount >= context.maxRetryCount) {
            val errorMessage = context.getString(R.string.playback_error_message)
            findViewById<LinearLayout>(R.id.app_video_status)?.show()
            findViewById<TextView>(R.id.app_video_status_text)?.text = errorMessage
            context.releasePlayer()
            findViewById<ProgressBar>(R.id.progressBar)?.hide()
        } else if (!context.released) {
            // The counter grows when a retry is scheduled, so with retryCount at 0, errors one to
            // five each schedule a rebuild and the sixth error in a row shows the panel.
            context.retryCount++
            context.errorHandler?.postDelayed({
                context.releasePlayer()
                context.initializePlayer()
            }, 3_000)
        }
    }

    /**
     * Does nothing when no player exists. It stores j() as the resume window, and stores m()
     * raised to at least 0 as the position, so a negative value from m() is kept as 0.
     */
    private fun saveResumePosition(context: StreamLivePlayerActivity) {
        context.player?.let {
            it.f()
            context.resumeWindowIndex = it.j()
            context.resumePosition = maxOf(0L, it.m())
        }
    }

    /**
     * Builds a session manager for the given scheme UUID and license URL. It first releases the
     * manager stored in drmSessionManager, then stores a new f_2 for the same UUID and wraps it
     * with the license callback and the multiSession flag. An l6.g_2 thrown during the build
     * propagates to initializePlayer, which catches it.
     */
    @Throws(l6.g_2::class)
    fun createDrmSessionManager(
        uuid: UUID, licenseUrl: String, keyRequestPropertiesArray: Array<String>?, multiSession: Boolean
    ): com.google.android.exoplayer2.drm.b_2<l6.d_2> {

        val httpDataSourceFactory = PlayerHelper.getInstance(this).buildHttpDataSourceFactory()

        val drmCallback = com.google.android.exoplayer2.drm.g_2(licenseUrl, httpDataSourceFactory)
        if (keyRequestPropertiesArray != null) {
            var i = 0
            // Reads the array as name/value pairs. For ["A","1","B"], i=0 adds A=1, then the test
            // 2 < 2 fails, so an unpaired last element is dropped.
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.d(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1])
                i += 2
            }
        }
        // The previous manager is released before it is replaced, so at most one manager is held
        // at a time.
        this.drmSessionManager?.b?.release()
        this.drmSessionManager = null
        this.drmSessionManager = f_2.j(uuid)
        return com.google.android.exoplayer2.drm.b_2(uuid, this.drmSessionManager!!, drmCallback, null, multiSession)
    }

    /**
     * Passes the URI to the shared PlayerHelper's downloadTracker. Each media source build in
     * initializePlayer uses the returned keys.
     */
    fun getOfflineStreamKeys(uri: Uri): List<n_2> {
        return PlayerHelper.getInstance(this).downloadTracker.getOfflineStreamKeys(uri)
    }

    /**
     * With View.VISIBLE, reloads the EPG of the current stream, refreshes the clock text, and
     * moves focus to the pause button if it is visible, otherwise to the play button. Any other
     * value hides the p2p layout and sets hide-navigation, fullscreen and immersive-sticky flags
     * on the player view.
     */
    override fun O(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Reloads the EPG with the arguments 4 and false. playCurrentStream uses 4 and true
            // instead.
            currentStream?.let {
                viewModel.loadEpg(it, 4, false)
            }

            if (!isTvMode) {
                findViewById<PlayerView>(R.id.playerView)?.g()
            }
            dateTimeView?.text = DateTimeUtils.getCurrentDateTime()
            if (pauseButton?.visibility == View.VISIBLE) {
                pauseButton?.isFocusable = true
                pauseButton?.requestFocus()
                pauseButton?.requestFocusFromTouch()
            } else {
                playButton?.isFocusable = true
                playButton?.requestFocus()
                playButton?.requestFocusFromTouch()
            }

        } else {
            // Exceptions thrown while setting the flags are only printed, so the visibility change
            // still completes.
            findViewById<View>(R.id.p2pLayout)?.hide()
            try {
                findViewById<PlayerView>(R.id.playerView)?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles the channel menu. A new ChannelMenuDialog is created on every open, and nothing
     * opens while the activity is finishing or PlayerState.isClosed is set.
     */
    fun showChannelMenu() {
        val fragment = overlayFragment
        // Dismiss the menu when it is already shown
        if (fragment != null && fragment.V() && !fragment.W()) {
            fragment.D0(false, false)
            return
        }
        // PlayerState.isClosed is shared state, set by onBackPressed and onDestroy and cleared in
        // onCreate, so a closing player never opens the menu.
        if (!isFinishing && !PlayerState.isClosed) {
            runOnUiThread {
                overlayFragment = ChannelMenuDialog()
                overlayFragment?.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * In TV mode, clears the player padding and hides the category and EPG panels. Otherwise it
     * calls g() on the player view, pads the layout by 10, 20, 30 and 10 px, and shows both
     * panels.
     */
    private fun updateLayoutForMode() {
        if (isTvMode) {
            findViewById<RelativeLayout>(R.id.llPlayerLayout)?.setPadding(0, 0, 0, 0)

            // Hide the category layout
            findViewById<LinearLayout>(R.id.ll_showCategory)?.hide()
            findViewById<RelativeLayout>(R.id.rlEPGLayout)?.hide()
        } else {
            findViewById<PlayerView>(R.id.playerView)?.g()
            // Show the category layout
            findViewById<RelativeLayout>(R.id.llPlayerLayout)
                ?.setPadding(10, 20, 30, 10)
            findViewById<LinearLayout>(R.id.ll_showCategory)
                ?.show()
            findViewById<RelativeLayout>(R.id.rlEPGLayout)
                ?.show()
        }
    }

    /**
     * Returns early while a player exists, so a rebuild needs releasePlayer first. Rebuilds from
     * u(), onStart, retries and error recovery all rely on this guard.
     */
    private fun initializePlayer() {
        if (player != null) return
        if (PlayerState.isClosed) {
            return
        }

        val intent = intent
        // The stream URL always replaces the intent data
        val uris = arrayOf(intent.data)
        uris[0] = Uri.parse(streamUrl)
        // When z_2.e rejects the URI, the cleartext error message is shown through d_2.b and no
        // player is built.
        if (!z_2.e(*uris)) {
            d_2.b(getString(R.string.error_cleartext_not_permitted), 3000, 3)
            return
        }
        if (z_2.B(this, *uris)) {
            // The player will be reinitialized if the permission is granted.
            return
        }
        // Picks "drm_scheme" when present, otherwise "drm_scheme_uuid" if the intent has it. A
        // null result means no DRM, and the player is built without a session manager.
        val drmSchemeExtra =
            if (intent.hasExtra("drm_scheme")) "drm_scheme" else "drm_scheme_uuid".takeIf { intent.hasExtra(it) }
        var drmSessionManager: com.google.android.exoplayer2.drm.b_2<l6.d_2>? = null
        if (drmSchemeExtra != null) {
            val drmLicenseUrl = intent.getStringExtra("drm_license_url")
            val keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties")
            val multiSession = intent.getBooleanExtra("drm_multi_session", false)
            // Starts as the unsupported-scheme message, which is kept when z_2.m returns no UUID.
            // A manager that was built overwrites it with the unknown-error message.
            var errorStringId = R.string.error_drm_unsupported_scheme
            // When z_2.a_5 is below 18, no manager is attempted and the not-supported message is
            // used.
            if (z_2.a_5 < 18) {
                errorStringId = R.string.error_drm_not_supported
            } else {
                try {
                    val schemeExtraName =
                        if (intent.hasExtra("drm_scheme")) drmSchemeExtra else "drm_scheme_uuid"
                    val drmSchemeUuid = z_2.m(intent.getStringExtra(schemeExtraName))
                    if (drmSchemeUuid != null) {
                        // A missing "drm_license_url" extra is passed on as an empty string, not
                        // as null.
                        drmSessionManager =
                            createDrmSessionManager(
                                drmSchemeUuid,
                                drmLicenseUrl ?: "",
                                keyRequestPropertiesArray,
                                multiSession
                            )
                        errorStringId = R.string.error_drm_unknown
                    }
                } catch (e: l6.g_2) {
                    // A thrown l6.g_2 whose a equals 1 keeps the unsupported-scheme message, and
                    // every other value gives the unknown-error message.
                    errorStringId = if (e.a == 1) {
                        R.string.error_drm_unsupported_scheme
                    } else {
                        R.string.error_drm_unknown
                    }
                }
            }
            // DRM was requested but no manager exists, so the activity shows a toast and finishes
            // instead of playing without it.
            if (drmSessionManager == null) {
                ToastUtils.makeToast(AppActivity.getContext(), getString(errorStringId), 3000, 3).show()
                finish()
                return
            }
        }

        val trackSelectionFactory: com.google.android.exoplayer2.trackselection.d_2.a_2
        val abrAlgorithm = intent.getStringExtra("abr_algorithm")
        // A missing or "default" abr_algorithm extra selects a_3, and "random" selects c_2. Any
        // other value shows a toast and finishes the activity.
        if (abrAlgorithm == null || "default" == abrAlgorithm) {
            trackSelectionFactory = com.google.android.exoplayer2.trackselection.a_2.a_3()
        } else {
            if ("random" == abrAlgorithm) {
                trackSelectionFactory = com.google.android.exoplayer2.trackselection.c_2.a_2()
            } else {
                ToastUtils.makeToast(
                    AppActivity.getContext(),
                    getString(R.string.error_unrecognized_abr_algorithm),
                    3000,
                    3
                ).show()
                finish()
                return
            }
        }

        val renderersFactory = h6.g_2(this, 2)

        // Create the player
        trackSelector = DefaultTrackSelector(trackSelectionFactory)
        // Applies the parameters set in onCreate to each new selector, so every rebuild starts
        // from the same track selection settings.
        trackSelector?.l(trackSelectorParameters)
        // Reset so that the first M callback from the new player compares against null and always
        // runs the unsupported-track check.
        lastTrackGroups = null
        player = h6.i_2.a(
            this,
            renderersFactory,
            trackSelector,
            drmSessionManager
        )
        val eventListener = PlayerEventListener()
        player?.I()
        player?.c?.h?.add(eventListener)

        player?.k(true)

        player?.let {
            val eventLogger = g8.i_2(trackSelector)
            it.I()
            it.m.a.add(eventLogger)
        }

        // Registering this activity as playback preparer routes the view's u() callback to
        // initializePlayer.
        findViewById<PlayerView>(R.id.playerView)?.setPlayer(player)
        findViewById<PlayerView>(R.id.playerView)?.setPlaybackPreparer(this)

        // Exactly one source is built, from uris[0], which always holds the parsed streamUrl.
        val mediaSources = arrayOfNulls<i_2>(1)
        for (i in 0 until 1) {
            val uri = uris[i]
            // The content type returned by z_2.u chooses one of four source builds. Any other
            // value throws IllegalStateException, which propagates to whoever called
            // initializePlayer.
            val contentType = z_2.u(uri, "")
            val source: g7.a_2 = when (contentType) {
                0 -> {
                    val factory = dataSourceFactory
                    j7.d_2(
                        null, uri, factory,
                        f7.i_2(k7.c_2(), getOfflineStreamKeys(uri)),
                        j7.g_2.a_2(factory), e3.c_2(), t_2(), 30000L, false, null, null
                    )
                }

                1 -> {
                    val factory = dataSourceFactory
                    p7.d_2(
                        null, uri, factory,
                        f7.i_2(q7.b_2(), getOfflineStreamKeys(uri)),
                        p7.a_2.a_3(factory), e3.c_2(), t_2(), 30000L, null, null
                    )
                }

                2 -> {
                    val hlsDataSourceFactory = m7.b_2(dataSourceFactory)
                    val loadErrorPolicy = t_2()
                    val playlistTracker = o7.b_2(
                        hlsDataSourceFactory,
                        loadErrorPolicy,
                        o7.a_2(getOfflineStreamKeys(uri))
                    )
                    m7.i_2(
                        uri, hlsDataSourceFactory, m7.f_2.a, e3.c_2(), loadErrorPolicy,
                        playlistTracker, false, null, null
                    )
                }

                3 -> g7.g_2(uri, dataSourceFactory, q6.e_2(), t_2(), null, 1048576, null, null)

                else -> throw IllegalStateException("Unsupported type: $contentType")
            }
            mediaSources[i] = source
        }
        mediaSource = mediaSources[0]
        // After saveResumePosition stored window 0 and position 42000, the player first gets d(0,
        // 42000) and A then receives false. With the window at -1, there is no seek and A receives
        // true.
        val haveResumePosition = resumeWindowIndex != -1
        if (haveResumePosition) {
            player?.d(resumeWindowIndex, resumePosition)
        }
        player?.A(mediaSource, !haveResumePosition, false)
    }

    /**
     * Four callbacks have bodies: H, M, j and v. The others are empty. The listener is added in
     * initializePlayer before the player is prepared.
     */
    inner class PlayerEventListener : w.a_2 {
        override fun K(
            timeline: h6.d0_2,
            manifest: Any?,
            reason: Int
        ) {
        }

        override fun i(isLoading: Boolean) {
        }

        override fun l(playbackParameters: h6.u_2) {
        }

        /**
         * Handles a player error in one of three ways. A g7.b_2 anywhere in the cause chain drops
         * the resume point and rebuilds at once. An FFmpeg decoder error message shows a hint and
         * rebuilds. Any other error saves the position and goes through retryOrShowError.
         */
        override fun H(error: h6.h_2) {
            // An activity that is both finishing and destroyed gets released set before the player
            // is freed, so the check below skips all recovery.
            if (isFinishing && isDestroyed) {
                released = true
                releasePlayer()
            }
            if (!released) {
                var hasBehindLiveWindowException = false
                // Only source errors can be caused by falling behind the live window
                if (error.a == 0) {
                    // Follows cause links from error.b() until it finds a g7.b_2 or reaches the
                    // end of the chain.
                    var cause: Throwable? = error.b()
                    while (cause != null) {
                        if (cause is g7.b_2) {
                            hasBehindLiveWindowException = true
                            break
                        }
                        cause = cause.cause
                    }
                }
                // This rebuild path does not count toward retryCount. Because the resume index is
                // -1, the new player starts without a seek.
                if (hasBehindLiveWindowException) {
                    resumeWindowIndex = -1
                    resumePosition = -9223372036854775807L
                    releasePlayer()
                    initializePlayer()
                } else if (error.toString()
                        .contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")
                ) {
                    // Detected by matching the exception class name in error.toString(). It also
                    // rebuilds at once without counting a retry.
                    d_2.b(
                        "Audio track issue found. Please change the audio track to none.",
                        3000,
                        3
                    )
                    releasePlayer()
                    initializePlayer()
                } else {
                    // The position is saved first, so the delayed rebuild in retryOrShowError
                    // resumes where playback failed.
                    saveResumePosition(this@StreamLivePlayerActivity)
                    retryOrShowError(this@StreamLivePlayerActivity)
                }
            }
        }

        /**
         * The check uses reference identity, so it runs once per new TrackGroupArray instance, not
         * on every callback.
         */
        override fun M(trackGroups: TrackGroupArray, trackSelections: b8.c_2) {
            // lastTrackGroups is reset to null in initializePlayer, so each new player is checked
            // at least once.
            if (trackGroups !== lastTrackGroups) {
                val mappedTrackInfo = trackSelector?.c
                if (mappedTrackInfo != null) {
                    // 2: video, 1: audio; 1 means only unsupported tracks
                    if (mappedTrackInfo.c(2) == 1) {
                        d_2.b(
                            getString(R.string.error_unsupported_video),
                            3000,
                            3
                        )
                    }
                    if (mappedTrackInfo.c(1) == 1) {
                        d_2.b(
                            getString(R.string.error_unsupported_audio),
                            3000,
                            3
                        )
                    }
                }
                lastTrackGroups = trackGroups
            }
        }

        /**
         * Saves the resume point only while player.h() returns non-null.
         */
        override fun j(reason: Int) {
            if (player?.h() != null) {
                saveResumePosition(this@StreamLivePlayerActivity)
            }
        }

        override fun k() {
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
        }

        override fun q(shuffleModeEnabled: Boolean) {
        }

        /**
         * Reacts only to states 2, 3 and 4. The playWhenReady argument is not read.
         */
        override fun v(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            // 2: buffering, 3: ready, 4: ended
            when (playbackState) {
                2 -> findViewById<ProgressBar>(R.id.progressBar)?.show()
                3 -> {
                    isReady = true
                    // Reaching state 3 resets the retry budget. Four failures followed by one
                    // ready state give five fresh retries.
                    retryCount = 0
                    findViewById<ProgressBar>(R.id.progressBar)?.hide()
                    // Safe seek to initial position if needed
                    try {
                        // Runs once after each releasePlayer, because the flag is cleared before
                        // seekTo(0) is called.
                        if (player != null && needsInitialSeek) {
                            needsInitialSeek = false
                            player?.seekTo(0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                4 -> {
                    // State 4 is treated like a failure: the position is saved and the stream is
                    // reopened after 3 s, at most five times in a row.
                    saveResumePosition(this@StreamLivePlayerActivity)
                    retryOrShowError(this@StreamLivePlayerActivity)
                }

                else -> {}
            }
        }
    }

    /**
     * Starts at aspectRatios[0]. onCreate sets the view's resize mode straight from the saved
     * index, so this field only changes when the aspect button cycles.
     */
    private var resizeMode: Int = aspectRatios[0]

    companion object {
        /**
         * Each entry is used both as a cycle position and as the resize mode passed to
         * setResizeMode.
         */
        val aspectRatios = intArrayOf(0, 1, 2, 3, 4)

        /**
         * One cookie manager shared by all instances, which accepts cookies only from the original
         * server. onCreate installs it as the process-wide default handler.
         */
        var cookieManager: CookieManager? = CookieManager()

        init {
            cookieManager?.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    /**
     * Marks the player type "live" and sets up the system bars before the layout is inflated. It
     * then binds views and view-model observers, and starts loading streams according to the
     * intent action.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        PlayerSelectedSinglton.getInstance().setPlayerType("live")
        SystemBarController.setUp(this)
        // Passes null rather than savedInstanceState, so the superclass receives no saved state.
        super.onCreate(null)
        setContentView(R.layout.live_new_layout_activity)

        PlayerState.isClosed = false
        dataSourceFactory = PlayerHelper.getInstance(this).buildDataSourceFactory()
        // The default handler is replaced only when it is not already this manager, so recreating
        // the activity keeps the same cookie store.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        // Retrieve saved aspect ratio index from SharedPreferences
        aspectRatioIndex =
            SharedPrefs.prefs?.getInt("aspectratio", 3) ?: 3  // 3: AspectRatioFrameLayout.RESIZE_MODE_FILL

        // A saved index of 3, or any value outside 0 to 4 such as 7, falls into the else branch.
        findViewById<PlayerView>(R.id.playerView)?.setResizeMode(
            when (aspectRatioIndex) {
                0 -> AspectRatioFrameLayout.RESIZE_MODE_FIT

                1 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

                2 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT

                4 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM

                else -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
        )

        findViewById<PlayerView>(R.id.playerView)?.setControllerVisibilityListener(this)
        findViewById<PlayerView>(R.id.playerView)?.requestFocus()

        // The base parameters that initializePlayer applies to each new track selector.
        trackSelectorParameters = DefaultTrackSelector.Parameters.u

        // No resume position yet
        resumeWindowIndex = -1
        resumePosition = -9223372036854775807L

        epgButton = findViewById(R.id.buttonEpg)
        dateTimeView = findViewById<TextView>(R.id.tvDateTime)

        epgButton?.setOnClickListener(this)

        val findEpgLayout = findViewById<LinearLayout>(R.id.epgLayout)
        pauseButton = findViewById(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        previousButton = findViewById(R.id.exo_prevv)
        rewindButton = findViewById(R.id.exo_reww)
        fastForwardButton = findViewById(R.id.exo_ffwdd)
        nextButton = findViewById(R.id.exo_nextt)
        titleView = findViewById(R.id.exo_title)
        recordingStatusView = findViewById(R.id.exo_recording)
        channelLogo = findViewById(R.id.exo_channel_logo)
        currentProgramNameView = findViewById(R.id.tvCurrentProgramName)
        currentProgramTimeView = findViewById(R.id.tvCurrentProgramTime)
        channelMenuButton = findViewById(R.id.btn_channel_menu)
        nextChannelNameView = findViewById(R.id.tvNextChannelName)
        nextChannelTimeView = findViewById(R.id.exo_next_channel_time)
        progressBar = findViewById(R.id.progress_time_line)

        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)
        findViewById<ImageButton>(R.id.btn_player_tracker)?.setOnClickListener(this)
        previousButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        fastForwardButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        recordingStatusView?.setOnClickListener(this)
        channelMenuButton?.setOnClickListener(this)


        val epgRecyclerView = findViewById<RecyclerView>(R.id.epgRecyclerView)
        epgRecyclerView?.let {
            RecyclerViewUtils.setLinearLayoutManager(1, false, it)
        }

        findViewById<PlayerView>(R.id.playerView)?.setOnClickListener {
            findViewById<PlayerView>(R.id.playerView)?.o()
        }

        // Reverses epgList in place, which changes the order of the next EPG dialog. The next
        // epgListing emission replaces the list again.
        findViewById<ImageView>(R.id.iv_sort)?.setOnClickListener {
            epgList.reverse()
        }

        seekHandler = Handler(Looper.getMainLooper())
        hideHandler = Handler(Looper.getMainLooper())
        errorHandler = Handler(Looper.getMainLooper())
        noChannelMessage = getString(R.string.no_channel_found)
        channelLockedMessage = getString(R.string.channel_locked)

        // Observe LiveData from ViewModel
        viewModel.loading.d(this) { isLoading ->
            val bar = findViewById<ProgressBar>(R.id.progressBar)
            if (isLoading) bar?.show() else bar?.hide()
        }
        // Each emission replaces epgList. The buttonEpg handler reads it to decide whether to open
        // the dialog.
        viewModel.epgListing.d(this) {
            epgList = it
        }
        viewModel.streamUpdate.d(this) {
            // Only an update for the stream that is currently playing replaces currentStream, so a
            // late update for a previous channel is ignored.
            if (currentStream?.streamId == it.streamId) {
                currentStream = it
            }
        }
        viewModel.currentProgram.d(this) {
            currentProgramNameView?.text = it
        }
        viewModel.currentProgramTime.d(this) {
            currentProgramTimeView?.text = it
        }
        viewModel.nextProgram.d(this) {
            nextChannelNameView?.text = it
        }
        // Every streamsLoaded emission reloads the live streams with first set to false and reload
        // set to true.
        viewModel.streamsLoaded.d(this) {
            loadLiveStreams(first = false, reload = true)
        }

        // "playlist" is played as "live". A missing extra also gives "live".
        type = intent?.getStringExtra("type") ?: "live"
        if (type == "playlist") {
            type = "live"
        }
        action = intent.action

        // Radio streams get no channel menu button.
        if (type == "radio") {
            channelMenuButton?.hide()
        }
        // A "live_category" action needs a CategoryModel in "model", and without one the activity
        // closes at once. Any other action needs a StreamDataModel in "model" and loads that
        // stream's category.
        if (action == "live_category") {
            isTvMode = true
            updateLayoutForMode()
            category = intent.getParcelableExtra<CategoryModel>("model")
            if (category == null) {
                onBackPressed()
                finish()
                return
            }
            loadLiveStreams(true, true)
        } else {
            isTvMode = true
            updateLayoutForMode()
            currentStream = intent.getParcelableExtra<StreamDataModel>("model")
            if (currentStream == null) {
                onBackPressed()
                finish()
            } else {
                category = CategoryModel()
                // The category id is taken from the extra only when it equals "-3". Otherwise the
                // current stream's own categoryId is used.
                val tempCategoryId = intent?.getStringExtra("category_id")
                // category_id == "-3" dont have categories
                if (tempCategoryId != null && tempCategoryId == "-3") {
                    category?.categoryId = tempCategoryId
                } else {
                    category?.categoryId = currentStream?.categoryId
                }
                viewModel.loadCategoryStreams("live", category?.categoryId, "live")
            }
        }

        // Stops at index 0 rather than wrapping, unlike the exo_prevv button in onClick.
        findViewById<ImageView>(R.id.ivPrev)?.setOnClickListener {
            if (currentIndex > 0) {
                releasePlayer()
                currentIndex--
                playCurrentStream()
            }
        }

        // Stops at the last index rather than wrapping, unlike the exo_nextt button in onClick.
        findViewById<ImageView>(R.id.ivNext)?.setOnClickListener {
            if (currentIndex < streamList.size - 1) {
                releasePlayer()
                currentIndex++
                playCurrentStream()
            }
        }
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            onBackPressed()
        }

        val zappingHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Loads the stream at currentIndex: title, logo, URL and EPG. It starts the player only when
     * isPlayable() is true. An index outside the list throws, and the exception is caught and
     * printed here.
     */
    private fun playCurrentStream() {
        try {
            // Cleared first, so a later releasePlayer does not add this stream to recents until it
            // reaches state 3.
            isReady = false
            if (streamList.isNotEmpty()) {
                currentStream = streamList[currentIndex]
                currentStream?.let {
                    titleView?.text = "${it.num}-${it.name ?: ""}"
                    loadChannelLogo(it.streamIcon)
                    // initializePlayer and onStart read this URL.
                    streamUrl = PlayerUtils.getStreamUrl(currentStream)
                    currentStream?.let { viewModel.loadEpg(it, 4, true) }
                    retryCount = 0
                    // A non-playable stream still updates the title, logo, URL and EPG, but no
                    // player is built.
                    if (it.isPlayable()) {
                        initializePlayer()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Frees the current player and clears the fields that initializePlayer checks, so the next
     * call builds a fresh player. The DRM manager is released even when no player exists.
     */
    private fun releasePlayer() {
        player?.let {
            // Only a stream that reached the ready state is added to recents.
            if (isReady) {
                viewModel.addToRecent(currentStream)
            }
            // Re-armed so that the next player's first ready state seeks to 0.
            needsInitialSeek = true
            it.seekTo(0L)
            it.B()
            this.player = null
            this.mediaSource = null
            this.trackSelector = null
        }
        drmSessionManager?.b?.release()
        drmSessionManager = null
    }

    /**
     * Loads the logo URL through Glide, with ic_app_logo passed to both l and f. A null or empty
     * URL, or a missing view, shows ic_app_logo directly.
     */
    private fun loadChannelLogo(url: String?) {
        if (!url.isNullOrEmpty() && channelLogo != null) {
            com.bumptech.glide.b_2.b(this).f.c(this).k(url)
                .l(R.drawable.ic_app_logo)
                .f(R.drawable.ic_app_logo)
                .C(channelLogo!!)

        } else {
            channelLogo?.setImageDrawable(a0.a_2.c_2.b(this, R.drawable.ic_app_logo))
        }
    }

    // Seek offset in ms
    private fun seekBy(forward: Boolean) {
        try {
            // Each call cancels the pending seek, so presses within 1 s add up. Three forward
            // presses give 30000 ms and the overlay "+30s", then one seek to m() + 30000. Two
            // rewinds show "-20s", and a target below 0 is clamped to 0.
            player?.let { p ->
                seekHandler?.removeCallbacksAndMessages(null)
                if (forward) {
                    seekOffsetMs += 10000
                } else {
                    seekOffsetMs -= 10000
                }
                // Show feedback
                if (seekOffsetMs > 0) {
                    findViewById<TextView>(R.id.tv_seek_overlay)?.text = "+${seekOffsetMs / 1000}s"
                } else {
                    findViewById<TextView>(R.id.tv_seek_overlay)?.text = "${seekOffsetMs / 1000}s"
                }
                findViewById<LinearLayout>(R.id.ll_seek_overlay)?.show()
                // Apply the collected offset after 1 second
                seekHandler?.postDelayed({
                    // The position is read when the delayed seek runs, not when the key is
                    // pressed.
                    val target = p.m() + seekOffsetMs
                    p.seekTo(kotlin.math.max(0L, target))
                    seekOffsetMs = 0
                }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Play/Pause toggle
    private fun togglePlayback() {
        // Calls o() on the view, then clicks pause if player.f() returns true and play otherwise.
        // In TV mode the button gets focus first.
        try {
            findViewById<PlayerView>(R.id.playerView).o()
            if (player?.f() == true) {
                if (isTvMode) {
                    findViewById<ImageButton>(R.id.exo_pause)?.requestFocus()
                }
                findViewById<ImageButton>(R.id.exo_pause)?.performClick()
            } else {
                if (isTvMode) {
                    findViewById<ImageButton>(R.id.exo_play)?.requestFocus()
                }
                findViewById<ImageButton>(R.id.exo_play)?.performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Pause playback
    private fun pausePlayback() {
        // Without a player nothing happens. When the view's h() is true, it calls g() and clicks
        // pause. Otherwise, in TV mode, it calls o() and focuses pause before the click.
        try {
            if (player == null) return
            if (findViewById<PlayerView>(R.id.playerView)?.h() == true) {
                findViewById<PlayerView>(R.id.playerView)?.g()
                pauseButton?.performClick()
                return
            } else {
                if (isTvMode) {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                    pauseButton?.requestFocus()
                }
                pauseButton?.performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Start playback
    private fun startPlayback() {
        // Mirrors pausePlayback, but with the play button.
        try {
            if (player == null) return
            if (findViewById<PlayerView>(R.id.playerView)?.h() == true) {
                findViewById<PlayerView>(R.id.playerView)?.g()
                playButton?.performClick()
                return
            } else {
                if (isTvMode) {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                    playButton?.requestFocus()
                }
                playButton?.performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Up and channel-up click the next button, and down and channel-down click the previous
     * button, both only in TV mode. The key is consumed either way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (isTvMode) {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                    nextButton?.performClick()
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (isTvMode) {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                    previousButton?.performClick()
                }
                return true
            }

            // Consumed on key down, so the toggle in onKeyUp runs once per press.
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                return true
            }

            // MENU, STOP, PAUSE and PLAY are also handled in onKeyUp, so one press reaches the
            // same handler on both events.
            KeyEvent.KEYCODE_MENU -> {
                showChannelMenu()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                pausePlayback()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                startPlayback()
                return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Handles key release: center and Enter call o() when the view's h() is false, media keys
     * toggle, pause or play, and digits build a channel number.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                val playerView = findViewById<PlayerView>(R.id.playerView)
                if (playerView != null && !playerView.h()) {
                    playerView.o()
                }
                return true
            }

            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                togglePlayback()
                return true
            }

            KeyEvent.KEYCODE_MENU -> {
                showChannelMenu()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                pausePlayback()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                startPlayback()
                return true
            }

            // Pressing 1 and then 2 within 3 s gives "12". Three seconds after the last digit, the
            // stream whose streamId equals "12" is played, or the "no channel" message is shown
            // for 3 s.
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                val digit =
                    keyCode - KeyEvent.KEYCODE_0 // Convert KeyCode to corresponding number (0-9)
                // The buffer is never trimmed, so each press within the window appends to the
                // number being typed.
                channelNumberBuffer.append(digit)
                findViewById<LinearLayout>(R.id.ll_channel_zapping)?.show()
                // Cancels the pending lookup, and also a pending hide of the message, so only the
                // last digit's timer fires.
                zapHandler.removeCallbacksAndMessages(null)
                findViewById<TextView>(R.id.tv_channel_zapping)?.text =
                    channelNumberBuffer
                // Switch to the typed channel after a delay
                zapHandler.postDelayed({
                    // Matches against streamId, not the num shown in the title. A null streamId
                    // counts as an empty string.
                    val notFound =
                        streamList.none { (it.streamId ?: "") == channelNumberBuffer.toString() }
                    if (notFound) {
                        channelNumberBuffer = StringBuilder()
                        findViewById<TextView>(R.id.tv_channel_zapping)?.text =
                            noChannelMessage
                        zapHandler.postDelayed({
                            findViewById<LinearLayout>(R.id.ll_channel_zapping)?.hide()
                        }, 3000)
                    } else {
                        // Reached only after a match was found, so selectStreamById never uses its
                        // index 0 fallback from this path.
                        selectStreamById(channelNumberBuffer.toString())
                        channelNumberBuffer = StringBuilder()
                        findViewById<LinearLayout>(R.id.ll_channel_zapping)?.hide()
                    }
                }, 3000)
                return true
            }

            else -> return super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Releases the player, then plays the first stream whose streamId matches. When nothing
     * matches, index 0 is played. An empty list leaves through onBackPressed.
     */
    private fun selectStreamById(streamId: String) {
        releasePlayer()
        if (streamList.isNotEmpty()) {
            var selectedIndex = 0
            for (i in streamList.indices) {
                val stream = streamList[i]
                if ((stream.streamId ?: "") == streamId) {
                    selectedIndex = i
                    break
                }
            }
            currentIndex = selectedIndex
            playCurrentStream()
        } else {
            onBackPressed()
        }
    }

    /**
     * Runs LiveStreamCallable and hands its result to LiveStreamConsumer, passing first to both
     * and reload to the consumer.
     */
    private fun loadLiveStreams(first: Boolean, reload: Boolean) {
        val loader = LiveStreamCallable(first, this)
        ne.b_2(loader).f(se.a_2.a).c(ge.a_2.a()).d(LiveStreamConsumer(this, first, reload))
    }

    /**
     * Each control acts only when the player view's h() returns true. Otherwise the click just
     * calls o() on the view.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_channel_menu -> {
                showChannelMenu()
            }

            R.id.exo_recording -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    if (PermissionUtils.checkStoragePermission(this)) {
                        // A recording is refused while the stored status is "processing". A
                        // missing status counts as an empty string.
                        val statusRecording =
                            SharedPrefs.prefs
                                ?.getString("recording_current_status", "") ?: ""
                        if (statusRecording == "processing") {
                            d_2.b(
                                getString(R.string.recording_running),
                                3000,
                                3
                            )
                            return

                        }
                        currentStream?.let { DialogUtils.showRecordingDialog(this, it) }
                    }
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }

            R.id.exo_prevv -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    releasePlayer()
                    if (streamList.isNotEmpty()) {
                        // Wraps around: with 5 streams, previous from index 0 goes to 4. With an
                        // empty list the index stays the same and playCurrentStream does nothing.
                        currentIndex =
                            if (currentIndex == 0) streamList.size - 1 else currentIndex - 1
                    }
                    playCurrentStream()
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }

            R.id.exo_ffwdd -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    seekBy(true)
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }

            R.id.exo_reww -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    seekBy(false)
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }

            R.id.exo_nextt -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    releasePlayer()
                    if (streamList.isNotEmpty()) {
                        // Wraps around: with 5 streams, next from index 4 goes to 0.
                        currentIndex =
                            if (currentIndex == streamList.size - 1) 0 else currentIndex + 1
                    }
                    playCurrentStream()
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }

            R.id.btn_aspect_ratio -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    // Cycles 0, 1, 2, 3, 4 and back to 0. The new index is saved under
                    // "aspectratio", so onCreate restores it next time.
                    aspectRatioIndex = (aspectRatioIndex + 1) % aspectRatios.size
                    resizeMode = aspectRatios[aspectRatioIndex]
                    if (findViewById<PlayerView>(R.id.playerView) != null) {
                        val aspectRatioLayout =
                            findViewById<View>(R.id.ll_aspect_ratio) as LinearLayout
                        val aspectRatioText =
                            findViewById<TextView>(R.id.app_aspect_ratio_text)
                        val playerView = findViewById<PlayerView>(R.id.playerView)!!
                        playerView.setResizeMode(resizeMode)
                        aspectRatioText?.text = when (aspectRatioIndex) {
                            0 -> getString(R.string.exo_fit)
                            1 -> getString(R.string.exo_fixed_width)
                            2 -> getString(R.string.exo_fixed_height)
                            3 -> getString(R.string.exo_fill)
                            4 -> getString(R.string.exo_zoom)
                            else -> ""
                        }

                        // Save the aspect ratio index to SharedPreferences
                        SharedPrefs.editor?.putInt(
                            "aspectratio",
                            aspectRatioIndex
                        )
                        SharedPrefs.editor?.apply()

                        aspectRatioLayout.show()
                        // Cancels the previous hide, so the overlay stays up until 3 s after the
                        // last press.
                        hideHandler?.removeCallbacksAndMessages(null)
                        hideHandler?.postDelayed({
                            aspectRatioLayout.hide()
                        }, 3000) // Hide after 3 seconds
                    }
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }

            R.id.buttonEpg -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    // With an empty EPG list nothing opens.
                    if (epgList.isNotEmpty()) {
                        DialogUtils.showEpgDialog(this, epgList)
                    }
                } else {
                    findViewById<PlayerView>(R.id.playerView).o()
                }
            }

            R.id.btn_player_tracker -> {
                if (findViewById<PlayerView>(R.id.playerView).h()) {
                    // Passes the current trackSelector and player, which are null when no player
                    // has been built.
                    SettingsLauncher.launch(
                        this,
                        trackSelector,
                        player
                    )
                } else {
                    findViewById<PlayerView>(R.id.playerView)?.o()
                }
            }
        }
    }

    /**
     * When the view's h() returns true, the first press only calls g() and the activity stays.
     * Otherwise it marks the player closed and released before freeing it, so no retry or menu
     * reopens it, then leaves with fade animations.
     */
    override fun onBackPressed() {
        if (findViewById<PlayerView>(R.id.playerView)?.h() == true) {
            findViewById<PlayerView>(R.id.playerView)?.g()
        } else {
            PlayerState.isClosed = true
            released = true
            releasePlayer()
            super.onBackPressed()
            overridePendingTransition(
                R.anim.fade_out,
                R.anim.fade_in
            )
        }
    }

    /**
     * isClosed is set before the player is released, so initializePlayer and showChannelMenu
     * refuse to act from then on.
     */
    override fun onDestroy() {
        PlayerState.isClosed = true
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Restores focus to the visible play or pause button in TV mode, then calls o() in TV mode or
     * g() otherwise. Playback resumes with k(true) only when it was running at onPause.
     */
    override fun onResume() {
        super.onResume()
        if (pauseButton?.visibility == View.VISIBLE) {
            if (isTvMode) {
                pauseButton?.isFocusable = true
                pauseButton?.requestFocus()
            }
        } else {
            if (isTvMode) {
                playButton?.isFocusable = true
                playButton?.requestFocus()
            }
        }
        if (findViewById<PlayerView>(R.id.playerView) != null) {
            if (isTvMode) {
                findViewById<PlayerView>(R.id.playerView)?.o()
            } else {
                findViewById<PlayerView>(R.id.playerView).g()
            }
        }
        if (z_2.a_5 > 23) {
            findViewById<PlayerView>(R.id.playerView)?.l()
        }
        // playOnResume was captured in onPause before playback was paused.
        if (playOnResume) player?.k(true)
    }

    public override fun onPause() {
        super.onPause()
        // Read before pausePlayback, so it reflects the state the user left.
        playOnResume = player?.f() == true
        pausePlayback()
        if (z_2.a_5 > 23) {
            findViewById<PlayerView>(R.id.playerView)?.k()
        }
    }

    /**
     * When z_2.a_5 is above 23, the player is rebuilt only for a playable stream with a URL.
     * initializePlayer does nothing if a player still exists.
     */
    public override fun onStart() {
        super.onStart()
        if (z_2.a_5 > 23 && streamUrl != null && currentStream?.isPlayable() == true) {
            initializePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        // When z_2.a_5 is 23 or below, the player is kept through onStop and freed only by back
        // navigation or onDestroy.
        if (z_2.a_5 > 23) {
            findViewById<PlayerView>(R.id.playerView)?.k()
            releasePlayer()
        }
    }

    /**
     * Rebuilds the player when the view requests it. Nothing happens while a player still exists.
     */
    override fun u() {
        initializePlayer()
    }
}
