/*
 * Plays live TV channels with ExoPlayer and lets the user change channel by arrow buttons, D-pad
 * and channel keys, typed channel numbers or a channel list dialog. The launch intent brings
 * either one stream model or, with action "live_category", a category model. Either way a list of
 * sibling streams is read from StreamDbHelper into streamList, and streamIndex points at the
 * channel on screen. Every channel change follows the same order: releasePlayer, then
 * playCurrentStream, which sets currentStream and streamUrl before initializePlayer builds a new
 * player from that URL. Errors and ended streams lead to delayed rebuilds, counted up to
 * maxRetries, while PlayerEventListener tracks readiness and saved positions. The now/next
 * programme overlay is filled either from a local repository or from a server call, depending on a
 * stored preference.
 */
package com.zenvizo.xtreamproiptv.player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velbevel.iptvxtreamplayer.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.zenvizo.xtreamproiptv.c.EpgAdapter
import com.zenvizo.xtreamproiptv.d.Credentials
import com.zenvizo.xtreamproiptv.d.EpgLookup
import com.zenvizo.xtreamproiptv.d.FavoriteDbHelper
import com.zenvizo.xtreamproiptv.d.PlayerPreferences
import com.zenvizo.xtreamproiptv.d.StreamDbHelper
import com.zenvizo.xtreamproiptv.fragments.ChannelListDialog
import com.zenvizo.xtreamproiptv.h.ActionCallback
import com.zenvizo.xtreamproiptv.h.ConfirmCallback
import com.zenvizo.xtreamproiptv.h.EpgCallback
import com.zenvizo.xtreamproiptv.h.StreamSelectListener
import com.zenvizo.xtreamproiptv.models.CategoryModel
import com.zenvizo.xtreamproiptv.models.EpgEntry
import com.zenvizo.xtreamproiptv.models.EpgResult
import com.zenvizo.xtreamproiptv.models.StreamDataModel
import com.zenvizo.xtreamproiptv.utils.AppSettings
import com.zenvizo.xtreamproiptv.utils.DialogHelper
import com.zenvizo.xtreamproiptv.utils.EpgRepository
import com.zenvizo.xtreamproiptv.utils.PlaylistLoader
import com.zenvizo.xtreamproiptv.utils.RecordingHelper
import com.zenvizo.xtreamproiptv.utils.StreamActions
import com.zenvizo.xtreamproiptv.utils.StreamUrlHelper
import com.zenvizo.xtreamproiptv.utils.TextHelper
import com.zenvizo.xtreamproiptv.utils.ThemeHelper
import com.zenvizo.xtreamproiptv.utils.TimeUtils
import com.zenvizo.xtreamproiptv.utils.ToastHelper
import com.zenvizo.xtreamproiptv.utils.UrlHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID

/**
 * Live channel player with category navigation, EPG overlay and channel zapping.
 */
class StreamLivePlayerActivity : AppCompatActivity(),
    View.OnClickListener,
    PlaybackPreparer,
    PlayerControlView.VisibilityListener {

    /**
     * Category list for the category arrows, filled only by loadCategories; moveToPreviousCategory
     * and moveToNextCategory index into it through categoryIndex.
     */
    private var categories: ArrayList<CategoryModel>? = null
    /**
     * Channel on screen. Its fields drive the title, the logo, the stream URL, the EPG lookup and
     * the write to FavoriteDbHelper in releasePlayer.
     */
    private var currentStream: StreamDataModel? = null
    /**
     * Channels of the current category, in the order streamIndex walks. setupCategoryAndStreams,
     * hasCategoryStreams, onChannelSelected and the dialog callback replace the whole list, while
     * loadStreamsAndPlay clears and refills it in place.
     */
    private var streamList: ArrayList<StreamDataModel>? = null
    /**
     * Programme entries for currentStream: entry 0 is shown as "now" and entry 1 as "next". It
     * starts as an empty list rather than null, so the EPG button check in onClick sees "empty"
     * before the first load.
     */
    private var epgList: ArrayList<EpgEntry>? = ArrayList()
    private var currentCategory: CategoryModel? = null

    private var context: Context? = null
    /**
     * Intent action. "live_category" means the intent carries a category and the first channel of
     * that category is played.
     */
    private var action: String? = null
    /**
     * Passed as the content type to StreamDbHelper.getStreams in setupCategoryAndStreams.
     * handleIntent replaces the default: an absent "type" extra or "playlist" becomes "live".
     */
    private var contentType: String = "movie"

    // Handlers
    private var epgHandler: Handler? = null
    /**
     * Used only for the zapping timers. showZappingNumber removes all of its callbacks on every
     * digit, so only the timers of the latest digit survive.
     */
    private var uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Debounce timer for seekBy; removing its callbacks on each press restarts the 1 s wait.
     */
    private var seekHandler: Handler? = null
    /**
     * Created on first use in onChannelSelected and reused afterwards, so pendingSwitch can be
     * removed from the same handler it was posted to.
     */
    private var delayHandler: Handler? = null
    /**
     * Runs the delayed rebuilds posted by retryPlayback.
     */
    private var retryHandler: Handler? = null
    /**
     * Hides the aspect ratio label 3 s after the last change made by cycleAspectRatio.
     */
    private val aspectRatioHandler: Handler = Handler(Looper.getMainLooper())

    // Playback state
    private var streamIndex = 0
    /**
     * Position in categories. It wraps at both ends and is set to the launch category by
     * selectCurrentCategory.
     */
    private var categoryIndex = 0
    /**
     * URL built by StreamUrlHelper in playCurrentStream. initializePlayer parses it, so it must be
     * set before that call, and onResume rebuilds a player only when it is non-null.
     */
    private var streamUrl: String? = null
    /**
     * True from onSubscribe until onComplete or onError of loadChannelData. While it is true, the
     * category arrow clicks are ignored, so two category loads never overlap.
     */
    private var channelSwitching = false
    /**
     * Set on back press, or when an error arrives after the activity is destroyed. Once set,
     * onPlayerError and retryPlayback no longer rebuild the player.
     */
    private var exiting = false
    /**
     * When true, the side channel list is hidden by updateFullscreenLayout. Both branches of
     * handleIntent set it to true, and several key and focus paths only act while it is true.
     */
    private var fullscreen = false

    // DRM & Media
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Non-null only between initializePlayer and releasePlayer. initializePlayer returns early
     * while it is set, so a second player is never built on top of the first.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Kept by createDrmSession so that releaseDrmSession can free it before a new session is made
     * and when the player is released.
     */
    private var mediaDrm: FrameworkMediaDrm? = null
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Reset to true on every release. The first STATE_READY of the next player seeks once to
     * seekResumePosition and then clears it, so later READY transitions after buffering do not
     * jump back.
     */
    private var seekRestorePending = true
    /**
     * Built once in onCreate and applied to each new DefaultTrackSelector in initializePlayer.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Last TrackGroupArray seen by onTracksChanged. It is set to null for each new player, so the
     * first track change of that player is always checked for unsupported tracks.
     */
    private var trackGroups: TrackGroupArray? = null
    /**
     * startWindow and startPosition hold C.INDEX_UNSET and C.TIME_UNSET until updateStartPosition
     * stores values. initializePlayer seeks to them before prepare only when startWindow is set.
     */
    private var startWindow = 0
    private var startPosition: Long = 0

    // Position sought to once playback first becomes ready
    private var seekResumePosition = 0
    /**
     * Consecutive automatic retries. It is reset to 0 when a player reaches STATE_READY and when a
     * new channel starts, so only failures that never reach READY add up to maxRetries.
     */
    private var retryCount = 0
    private val maxRetries = 5

    // Aspect ratio
    private var resizeMode: Int = RESIZE_MODES[0]
    /**
     * Stored index from 0 to 4, shared by the mapping in onCreate, the label switch in
     * cycleAspectRatio and PlayerPreferences.
     */
    private var resizeModeIndex = 0

    // Zapping
    private var zappingNumber: StringBuilder = StringBuilder()
    /**
     * Both messages are read from resources in onCreate and written into the zapping view when the
     * typed number matches nothing or the locked channel's password is cancelled.
     */
    private var noChannelMessage: String = ""
    private var lockedMessage: String = ""

    // Dialog
    private var channelFragment: ChannelListDialog? = null

    // Set once playback is ready; gates saving the channel to the recent list
    private var loggingEnabled = false

    // Header views
    private var playButton: ImageButton? = null
    private var pauseButton: ImageButton? = null
    private var epgButton: TextView? = null
    private var titleView: TextView? = null
    private var recordingButton: TextView? = null
    private var dateTimeView: TextView? = null
    private var channelLogoView: ImageView? = null
    private var channelNameView: TextView? = null
    private var channelTimeView: TextView? = null
    private var nextChannelNameView: TextView? = null
    private var nextChannelTimeView: TextView? = null
    private var timeLineProgress: ProgressBar? = null
    private var channelMenuButton: ImageButton? = null

    // Footer views
    private var prevButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var ffwdButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var trackerButton: ImageButton? = null

    // Accumulated seek offset shown while seeking
    private var seekOffsetMs = 0

    /**
     * Runnable posted by onChannelSelected. It is kept so that a second selection within 1 s
     * removes the first, and only the last selection plays.
     */
    private var pendingSwitch: Runnable? = null

    /**
     * Shared by every instance of the activity.
     */
    companion object {
        /**
         * The order matches the index mapping in onCreate and the labels in cycleAspectRatio: 0
         * fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom.
         */
        private val RESIZE_MODES = intArrayOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        )

        /**
         * One cookie store for the process; onCreate installs it as the default CookieHandler, so
         * HTTP requests that go through java.net use it.
         */
        private var cookieManager: CookieManager? = CookieManager()

        init {
            // ACCEPT_ORIGINAL_SERVER accepts a cookie only when its domain matches the server that
            // sent it.
            cookieManager?.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * Returns false at once unless e.a is 0. Otherwise it walks the cause chain starting at
         * e.d() and returns true as soon as any link is a BehindLiveWindowException.
         */
        private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
            if (e.a != 0) return false
            var cause: Throwable? = e.d()
            while (cause != null) {
                if (cause is BehindLiveWindowException) return true
                cause = cause.cause
            }
            return false
        }
    }

    // ─── Lifecycle ────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before setContentView, so the layout is measured without the
        // status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The same call is made again with the stream's own type in setupCategoryAndStreams.
        com.google.android.exoplayer2.ui.q.a.a().c("live")
        ThemeHelper.applyTheme(this)
        // Passing null instead of savedInstanceState means a recreated activity starts with no
        // restored fragments and loads its channel again from the intent.
        super.onCreate(null)
        setContentView(R.layout.live_new_layout_activity)
        context = this
        // initializePlayer refuses to build a player while this flag is true, and onDestroy and
        // onBackPressed set it to true, so it has to be reset for each new launch.
        AppSettings.isExit = false

        StreamDbHelper(this)
        // A single factory serves the media sources of every format built in buildMediaSource.
        dataSourceFactory = buildDataSourceFactory()
        // The default is replaced only when it differs, so repeated launches leave the shared
        // manager in place.
        if (CookieHandler.getDefault() !== cookieManager) CookieHandler.setDefault(cookieManager)

        // The saved index picks the starting mode: 2 gives FIXED_HEIGHT, and any value outside 0
        // to 4 falls back to FILL.
        resizeModeIndex = PlayerPreferences.getAspectRatioIndex()

        findViewById<PlayerView>(R.id.playerView)?.run {
            setResizeMode(
                when (resizeModeIndex) {
                    0 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    1 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    2 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    3 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                    4 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    else -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
            )
            // Controller visibility changes go to onVisibilityChange, which refreshes the EPG and
            // the clock and moves focus.
            setControllerVisibilityListener(this@StreamLivePlayerActivity)
        }
        findViewById<PlayerView>(R.id.playerView)?.requestFocus()

        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().a()
        // Starts with no saved window or position, so the first player is prepared from its
        // default position.
        clearResumePosition()
        // Views are bound before handleIntent because that path can reach playCurrentStream, which
        // writes the title, logo and EPG views through these fields.
        bindViews()

        // Initialize handlers
        seekHandler = Handler(Looper.getMainLooper())
        epgHandler = Handler(Looper.getMainLooper())
        retryHandler = Handler(Looper.getMainLooper())
        noChannelMessage = getString(R.string.no_channel_found)
        lockedMessage = getString(R.string.channel_locked)

        // Starts loading and playing the channel named by the intent.
        handleIntent()
        ensurePlayerReady()
    }

    /**
     * Picks one of two start paths from the intent, then wires the category arrows and the back
     * arrow. A missing model in either path leaves the activity at once.
     */
    private fun handleIntent() {
        val intent = intent
        contentType = intent?.getStringExtra("type") ?: "live"
        // Only "playlist" is remapped: an absent extra gives "live", "playlist" becomes "live",
        // and any other value such as "movie" is kept.
        contentType = if (contentType != "playlist") contentType else "live"

        action = getIntent().action
        // Category launch: reloadChannels(true, true) first loads all categories in the
        // background, then selectCurrentCategory finds the launched one and starts a second load
        // that plays its first stream.
        if (action != null && action == "live_category") {
            fullscreen = true
            updateFullscreenLayout()

            currentCategory = getIntent().getParcelableExtra("model")
            if (currentCategory == null) {
                onBackPressed()
                finish()
                return
            }
            reloadChannels(true, true)
        } else {
            fullscreen = true
            updateFullscreenLayout()

            // Stream launch: setupCategoryAndStreams loads the siblings of this stream and starts
            // it.
            currentStream = getIntent().getParcelableExtra("model")
            if (currentStream == null) {
                onBackPressed()
                finish()
                return
            }
            setupCategoryAndStreams()
        }

        // The index moves first, then reloadChannels(false, false) loads that category's streams
        // into streamList without changing the channel that is playing.
        findViewById<ImageView>(R.id.iv_previous_category)?.setOnClickListener {
            if (!channelSwitching) {
                moveToPreviousCategory()
                reloadChannels(false, false)
            }
        }

        findViewById<ImageView>(R.id.iv_next_category)?.setOnClickListener {
            if (!channelSwitching) {
                moveToNextCategory()
                reloadChannels(false, false)
            }
        }

        // finish() goes on to onDestroy, which releases the player.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { finish() }

        Handler(Looper.getMainLooper())
    }

    /**
     * Focus goes to whichever of pause and play is visible, but only in fullscreen, so the D-pad
     * center key acts on the right control after returning.
     */
    override fun onResume() {
        super.onResume()

        val pause = pauseButton
        if (pause != null && pause.visibility == View.VISIBLE) {
            if (fullscreen) {
                pauseButton?.isFocusable = true
                pauseButton?.requestFocus()
            }
        } else if (fullscreen) {
            playButton?.isFocusable = true
            playButton?.requestFocus()
        }

        findViewById<PlayerView>(R.id.playerView)?.let {
            if (fullscreen) it.U() else it.F()
        }

        // With Util.a above 23, a player released in onStop is rebuilt here, but only when a URL
        // exists and currentStream.isPlayable() is true.
        if (Util.a > 23) {
            if (player == null && streamUrl != null && currentStream?.isPlayable() == true) initializePlayer()
            findViewById<PlayerView>(R.id.playerView)?.O()
        }
        player?.u(true)
    }

    override fun onPause() {
        super.onPause()
        // pausePlayback does nothing when no player exists.
        pausePlayback()
        if (Util.a > 23) {
            findViewById<PlayerView>(R.id.playerView)?.M()
        }
    }

    /**
     * Under the same Util.a condition as onResume the player is released here; that release also
     * writes the channel to the favourites helper if it reached STATE_READY.
     */
    override fun onStop() {
        super.onStop()
        if (Util.a > 23) {
            findViewById<PlayerView>(R.id.playerView)?.M()
            releasePlayer()
        }
    }

    override fun onDestroy() {
        // Setting isExit first makes any queued retry or channel switch that calls
        // initializePlayer later return without building a player.
        AppSettings.isExit = true
        super.onDestroy()
        seekResumePosition = 0
        releasePlayer()
    }

    /**
     * If pv.G() returns true, the first back press only calls pv.F() and the activity stays.
     * Otherwise the player is released and the activity leaves.
     */
    override fun onBackPressed() {
        val pv = findViewById<PlayerView>(R.id.playerView)
        if (pv != null && pv.G()) {
            pv.F()
            return
        }
        // Both flags are set before releasePlayer, so error callbacks and queued retries that
        // arrive during teardown do not start a new player.
        AppSettings.isExit = true
        exiting = true
        releasePlayer()
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
    }

    /**
     * Called through the PlayerView that initializePlayer registers this activity on; it builds a
     * player only when none exists.
     */
    override fun preparePlayback() {
        initializePlayer()
    }

    /**
     * While the controller is shown, the EPG and clock are refreshed and focus moves to the
     * visible pause or play button; when it hides, the system bars are hidden again.
     */
    override fun onVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            updateEpgDisplay()
            if (!fullscreen) {
                findViewById<PlayerView>(R.id.playerView)?.F()
            }
            findViewById<View>(R.id.exo_controls_background)?.visibility = View.GONE
            updateDateTime()
            val pause = pauseButton
            val focusButton: ImageButton?
            if (pause != null && pause.visibility == View.VISIBLE) {
                pauseButton?.isFocusable = true
                pauseButton?.requestFocus()
                focusButton = pauseButton
            } else {
                playButton?.isFocusable = true
                playButton?.requestFocus()
                focusButton = playButton
            }
            focusButton?.requestFocusFromTouch()
        } else {
            hideSystemUi()
        }
    }

    // ─── Key handling ─────────────────────────────────────────────

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Play, pause and menu keys are acted on in onKeyDown; they are only consumed here so the
        // same press is not passed to super a second time.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                val pv = findViewById<PlayerView>(R.id.playerView)
                if (pv != null && !pv.G()) pv.U()
                return true
            }

            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                return true
            }

            KeyEvent.KEYCODE_MENU -> {
                return true
            }

            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                pausePlayback(); return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                playPlayback(); return true
            }

            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2,
            KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                // Android key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 appends
                // the digit 7.
                zappingNumber.append(keyCode - KeyEvent.KEYCODE_0)
                showZappingNumber()
                return true
            }

            else -> return super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Channel up and down reuse the next and previous buttons, so they follow the same path as a
     * click. The key is consumed even when not in fullscreen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (fullscreen) {
                    findViewById<PlayerView>(R.id.playerView)?.U()
                    // performClick routes into the exo_nextt branch of onClick, which changes
                    // channel only when G() is true for the player view; U() is called just before
                    // that.
                    nextButton?.performClick()
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (fullscreen) {
                    findViewById<PlayerView>(R.id.playerView)?.U()
                    prevButton?.performClick()
                }
                return true
            }

            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                togglePlayPause(); return true
            }

            KeyEvent.KEYCODE_MENU -> {
                toggleChannelMenu(); return true
            }

            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                pausePlayback(); return true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                playPlayback(); return true
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }

    // ─── Click & UI events ───────────────────────────────────────

    override fun onClick(v: View) {
        // Each player button first checks G() on the player view. When it is false, the click only
        // calls U(), so the action runs on a later click.
        when (v.id) {
            R.id.btn_aspect_ratio -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    cycleAspectRatio()
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            R.id.btn_channel_menu -> toggleChannelMenu()

            R.id.btn_player_tracker -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    TrackSelectionDialog.show(this, trackSelector, player)
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            R.id.exo_epg -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    // The dialog opens only when at least one programme entry is loaded.
                    if (!epgList.isNullOrEmpty()) DialogHelper.showEpgDialog(this, epgList)
                } else findViewById<PlayerView>(R.id.playerView).U()
            }

            R.id.exo_ffwdd -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    // Adds 10 s to the pending seek offset; the seek itself runs 1 s after the
                    // last press.
                    seekBy(true)
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            // loggingEnabled is cleared before releasePlayer, so the channel being left is not
            // written to the favourites helper on this path. The index wraps from the last channel
            // to 0.
            R.id.exo_nextt -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    loggingEnabled = false
                    releasePlayer()
                    streamIndex = nextStreamIndex()
                    seekResumePosition = 0
                    playCurrentStream()
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            R.id.exo_prevv -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    loggingEnabled = false
                    releasePlayer()
                    // previousStreamIndex updates streamIndex itself, while nextStreamIndex
                    // returns the new value.
                    previousStreamIndex()
                    seekResumePosition = 0
                    playCurrentStream()
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            R.id.exo_recording -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    // The dialog opens only with recording permission and when the stored
                    // recording status is not "processing"; otherwise a toast reports the
                    // recording already running.
                    if (RecordingHelper.hasPermission(this)) {
                        if (PlayerPreferences.getRecordingStatus() == "processing") {
                            ToastHelper.showToast(getString(R.string.recording_running))
                        } else {
                            val stream = currentStream
                            if (stream != null) {
                                DialogHelper.showRecordingDialog(this, stream)
                            }
                        }
                    }
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            R.id.exo_reww -> {
                if (findViewById<PlayerView>(R.id.playerView).G()) {
                    seekBy(false)
                } else findViewById<PlayerView>(R.id.playerView)?.U()
            }

            else -> {}
        }
    }

    // ─── Playback ─────────────────────────────────────────────────

    private fun togglePlayPause() {
        // Delegates to the controller's own buttons: when p.h() is true it clicks exo_pause,
        // otherwise exo_play. Focus moves to that button first when in fullscreen.
        try {
            findViewById<PlayerView>(R.id.playerView).U()
            val p = player
            val button: ImageButton
            if (p != null && p.h()) {
                if (fullscreen) findViewById<ImageButton>(R.id.exo_pause).requestFocus()
                button = findViewById(R.id.exo_pause)
            } else {
                if (fullscreen) findViewById<ImageButton>(R.id.exo_play).requestFocus()
                button = findViewById(R.id.exo_play)
            }
            button.performClick()
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Does nothing without a player. When G() is true, the player view gets F() and the player
     * gets u(false), and the method returns; otherwise the pause button is clicked.
     */
    private fun pausePlayback() {
        try {
            if (player == null) return
            val pv = findViewById<PlayerView>(R.id.playerView)
            if (pv != null && pv.G()) {
                findViewById<PlayerView>(R.id.playerView)?.F()
                player?.u(false)
                return
            }
            if (fullscreen) {
                findViewById<PlayerView>(R.id.playerView)?.U()
                pauseButton?.requestFocus()
            }
            pauseButton?.performClick()
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Same structure as pausePlayback, but the G() branch touches only the view and never the
     * player.
     */
    private fun playPlayback() {
        try {
            if (player == null) return
            val pv = findViewById<PlayerView>(R.id.playerView)
            if (pv != null && pv.G()) {
                findViewById<PlayerView>(R.id.playerView)?.F()
                return
            }
            if (fullscreen) {
                findViewById<PlayerView>(R.id.playerView)?.U()
                playButton?.requestFocus()
            }
            playButton?.performClick()
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Steps the mode modulo 5. From index 4 the next value is 5, which selects RESIZE_MODES[0],
     * fit, and stores index 0.
     */
    private fun cycleAspectRatio(): Int {
        resizeModeIndex++
        resizeMode = RESIZE_MODES[resizeModeIndex % RESIZE_MODES.size]
        resizeModeIndex = resizeModeIndex % RESIZE_MODES.size

        val pv = findViewById<PlayerView>(R.id.playerView)
        // Without a player view the new index is kept in memory but neither applied nor saved.
        if (pv == null) return resizeMode

        val llAspectRatio = findViewById<View>(R.id.ll_aspect_ratio) as LinearLayout
        val tvRatioName = findViewById<View>(R.id.app_aspect_ratio_text) as TextView

        pv.setResizeMode(resizeMode)

        when (resizeModeIndex) {
            0 -> tvRatioName.text = getString(R.string.exo_fit)
            1 -> tvRatioName.text = getString(R.string.exo_fixed_width)
            2 -> tvRatioName.text = getString(R.string.exo_fixed_height)
            3 -> tvRatioName.text = getString(R.string.exo_fill)
            4 -> tvRatioName.text = getString(R.string.exo_zoom)
        }

        // The index is saved so that onCreate restores the same mode on the next launch.
        PlayerPreferences.setAspectRatioIndex(resizeModeIndex)

        llAspectRatio.visibility = View.VISIBLE
        val h = aspectRatioHandler
        // Earlier hide timers are removed, so repeated presses keep the label visible until 3 s
        // after the last one.
        h.removeCallbacksAndMessages(null)
        h.postDelayed({ llAspectRatio.visibility = View.GONE }, 3000)

        return resizeMode
    }

    /**
     * Presses add up: three forward and one back give +20000 ms and the label "+20s". A negative
     * offset prints its own sign, as in "-10s", and zero shows "0s". Only one seek runs, 1 s after
     * the last press, to p.w() plus the offset, clamped at 0.
     */
    private fun seekBy(forward: Boolean) {
        try {
            val p = player ?: return
            seekHandler?.removeCallbacksAndMessages(null)
            seekOffsetMs = if (forward) seekOffsetMs + 10000 else seekOffsetMs - 10000
            val label = if (seekOffsetMs > 0) "+${seekOffsetMs / 1000}s" else "${seekOffsetMs / 1000}s"
            findViewById<TextView>(R.id.tv_reload_duration)?.text = label
            findViewById<LinearLayout>(R.id.llReloadDuration)?.visibility = View.VISIBLE
            seekHandler?.postDelayed({
                findViewById<LinearLayout>(R.id.llReloadDuration)?.visibility = View.GONE
                p.seekTo(Math.max(0L, p.w() + seekOffsetMs))
                // The offset starts again from zero for the next series of presses.
                seekOffsetMs = 0
            }, 1000)
        } catch (e: Exception) { e.printStackTrace() }
    }

    // ─── Initialize & Play ────────────────────────────────────────

    private fun initializePlayer() {
        // Returns at once when a player already exists or the activity is exiting, so repeated
        // calls never stack players.
        if (player != null || AppSettings.isExit) return

        val intent = intent
        val uri = arrayOfNulls<Uri>(1)
        uri[0] = intent.data
        // The single URI that is played always comes from streamUrl.
        uri[0] = Uri.parse(streamUrl)

        ensurePlayerReady()

        if (!Util.j(*uri)) {
            ToastHelper.showToast(getString(R.string.error_cleartext_not_permitted))
            return
        }
        if (Util.X(this, *uri)) return

        var drmSessionManager: DefaultDrmSessionManager<FrameworkMediaCrypto>? = null
        // DRM is set up only when the intent names a scheme. If no session manager results, a
        // toast shows and the activity finishes instead of playing.
        if (intent.hasExtra("drm_scheme") || intent.hasExtra("drm_scheme_uuid")) {
            val licenseUrl = intent.getStringExtra("drm_license_url")
            val keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties")
            val multiSession = intent.getBooleanExtra("drm_multi_session", false)
            var errorStringId = R.string.error_drm_unsupported_scheme

            if (Util.a < 18) {
                errorStringId = R.string.error_drm_not_supported
            } else {
                try {
                    // "drm_scheme" wins over "drm_scheme_uuid" when both extras are present.
                    val drmSchemeUuid = Util.C(
                        intent.getStringExtra(
                            if (intent.hasExtra("drm_scheme")) "drm_scheme"
                            else "drm_scheme_uuid"
                        )
                    )
                    if (drmSchemeUuid != null) {
                        drmSessionManager = createDrmSession(
                            drmSchemeUuid, licenseUrl ?: "",
                            keyRequestPropertiesArray, multiSession
                        )
                        // This message is used only when the manager is still null. When Util.C
                        // returns null, the message stays error_drm_unsupported_scheme.
                        errorStringId = R.string.error_drm_unknown
                    }
                } catch (e: UnsupportedDrmException) {
                    // e.a equal to 1 selects the unsupported-scheme message; any other value
                    // selects the unknown-error message.
                    errorStringId =
                        if (e.a == 1) R.string.error_drm_unsupported_scheme
                        else R.string.error_drm_unknown
                }
            }
            if (drmSessionManager == null) {
                ToastHelper.showToast(getString(errorStringId))
                finish(); return
            }
        }

        val trackSelectionFactory: TrackSelection.Factory
        val abrAlgorithm = intent.getStringExtra("abr_algorithm")

        // An absent extra or "default" selects adaptive selection and "random" selects random
        // selection. Any other value shows a toast and finishes the activity.
        if (abrAlgorithm == null || "default" == abrAlgorithm) {
            trackSelectionFactory = AdaptiveTrackSelection.Factory()
        } else {
            if ("random" == abrAlgorithm) {
                trackSelectionFactory = RandomTrackSelection.Factory()
            } else {
                ToastHelper.showToast(getString(R.string.error_unrecognized_abr_algorithm))
                finish(); return
            }
        }

        val renderersFactory = DefaultRenderersFactory(this, 2)
        trackSelector = DefaultTrackSelector(trackSelectionFactory)
        trackSelector!!.setParameters(trackSelectorParameters)
        // Reset so that onTracksChanged checks the first track groups of this new player.
        trackGroups = null

        // drmSessionManager is null when the intent has no DRM extras.
        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, drmSessionManager)
        player?.n(PlayerEventListener())
        player?.u(true)
        player?.h0(EventLogger(trackSelector))
        findViewById<PlayerView>(R.id.playerView)?.setPlayer(player)
        // Registering the preparer lets the view call preparePlayback, which rebuilds a player
        // after it was released.
        findViewById<PlayerView>(R.id.playerView)?.setPlaybackPreparer(this)

        val mediaSources = arrayOfNulls<MediaSource>(1)
        for (i in 0 until 1) {
            mediaSources[i] = buildMediaSource(uri[i]!!, "")
        }
        mediaSource = mediaSources[0]

        // When updateStartPosition saved a window after an error or end of stream, the new player
        // seeks there and prepare keeps that position; otherwise prepare resets to the default
        // position.
        val haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) player?.seekTo(startWindow, startPosition)
        player?.prepare(mediaSource, !haveStartPosition, false)
    }

    /**
     * Releases and clears the player, the media source and the selector, and arms the one-time
     * seek for the next player. If the last player had reached STATE_READY, currentStream is
     * written to FavoriteDbHelper under "live": an existing entry is removed and added again, a
     * new one is only added.
     */
    private fun releasePlayer() {
        val p = player
        if (p != null) {
            seekRestorePending = true
            p.seekTo(0)
            p.m0()
            player = null
            mediaSource = null
            trackSelector = null
            if (loggingEnabled) {
                AppSettings.is_Screen_Recording_enable = true
                if (FavoriteDbHelper(this).isStreamExists(
                        currentStream?.streamId,
                        currentStream?.streamType
                    )
                ) {
                    currentStream?.let {
                        FavoriteDbHelper(this).removeStream(it.streamId, "live")
                        FavoriteDbHelper(this).addStream(it, "live")
                    }
                } else {
                    currentStream?.let {
                        FavoriteDbHelper(this).addStream(it, "live")
                    }
                }
            }
        }
        // Runs even when no player existed, so a DRM object left by a failed start is still freed.
        releaseDrmSession()
    }

    /**
     * Does nothing when no FrameworkMediaDrm is held; otherwise it frees the held one and clears
     * the field.
     */
    private fun releaseDrmSession() {
        if (mediaDrm != null) {
            mediaDrm!!.x()
            mediaDrm = null
        }
    }

    /**
     * Stores p.s() in startWindow and p.w(), clamped at 0, in startPosition; initializePlayer
     * reads both when it builds the next player.
     */
    private fun updateStartPosition() {
        val p = player
        if (p != null) {
            p.h()
            startWindow = p.s()
            startPosition = Math.max(0L, p.w())
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────

    private fun buildDataSourceFactory(): DataSource.Factory {
        return DemoApplication.getInstance(this).buildDataSourceFactory()
    }

    /**
     * The C.TYPE_* value from Util.P picks the source. DASH and SmoothStreaming manifests, and HLS
     * playlists, are parsed through filters built from the offline stream keys of the URI. Any
     * other type throws IllegalStateException, which initializePlayer does not catch.
     */
    private fun buildMediaSource(uri: Uri, extensionHint: String): MediaSource {
        val type = Util.P(uri, extensionHint)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .setManifestParser(
                    FilteringManifestParser(DashManifestParser(), getOfflineStreamKeys(uri))
                ).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                .setManifestParser(
                    FilteringManifestParser(SsManifestParser(), getOfflineStreamKeys(uri))
                ).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .setPlaylistParserFactory(DefaultHlsPlaylistParserFactory(getOfflineStreamKeys(uri)))
                .createMediaSource(uri)
            C.TYPE_OTHER -> ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    @Throws(UnsupportedDrmException::class)
    private fun createDrmSession(
        drmSchemeUuid: UUID, drmLicenseUrl: String,
        keyRequestPropertiesArray: Array<String>?, multiSession: Boolean
    ): DefaultDrmSessionManager<FrameworkMediaCrypto> {
        // Key request properties are read as key, value pairs. With five elements the loop takes
        // pairs (0,1) and (2,3), and the last element is ignored. Any earlier DRM object is freed
        // before the new one is created, so mediaDrm holds at most one. newInstance can throw
        // UnsupportedDrmException, which initializePlayer catches.
        val httpDataSourceFactory = DemoApplication.getInstance(context).buildHttpDataSourceFactory()
        val drmCallback = HttpMediaDrmCallback(drmLicenseUrl, httpDataSourceFactory)
        if (keyRequestPropertiesArray != null) {
            var i = 0
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1])
                i += 2
            }
        }
        releaseDrmSession()
        val drm = FrameworkMediaDrm.newInstance(drmSchemeUuid)
        mediaDrm = drm
        return DefaultDrmSessionManager(drmSchemeUuid, drm, drmCallback, null, multiSession)
    }

    /**
     * Resets both values to their unset markers, so the next prepare starts from the default
     * position.
     */
    private fun clearResumePosition() {
        startWindow = C.INDEX_UNSET
        startPosition = C.TIME_UNSET
    }

    private fun getOfflineStreamKeys(uri: Uri): List<StreamKey> {
        return DemoApplication.getInstance(context).getDownloadTracker().getOfflineStreamKeys(uri)
    }

    /**
     * READY allows the next release to write the favourites entry, resets the retry count, hides
     * the spinner and performs the one-time seek. ENDED is handled like a failure: the position is
     * saved and a retry is queued.
     */
    private inner class PlayerEventListener : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                Player.STATE_READY -> {
                    loggingEnabled = true
                    retryCount = 0
                    findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                    try {
                        if (player != null && seekRestorePending) {
                            seekRestorePending = false
                            player?.seekTo(seekResumePosition.toLong())
                        }
                    } catch (ex: Exception) { ex.printStackTrace() }
                }
                Player.STATE_ENDED -> {
                    updateStartPosition()
                    retryPlayback()
                }
            }
        }

        /**
         * Keeps the saved position current whenever player.k() is non-null, so a rebuild after an
         * error resumes near the same point.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            if (player != null && player?.k() != null) {
                updateStartPosition()
            }
        }

        /**
         * An error after the activity is finishing and destroyed just releases the player. An
         * error behind the live window clears the saved position and rebuilds at once from the
         * default position. An error whose text names FfmpegDecoderException shows a toast and
         * rebuilds at once. Every other error saves the position and goes through retryPlayback,
         * so only this last path counts toward maxRetries.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            if (isFinishing && isDestroyed) {
                exiting = true
                releasePlayer()
            }
            if (exiting) return
            if (isBehindLiveWindow(error)) {
                clearResumePosition()
            } else {
                if (!error.toString().contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")) {
                    updateStartPosition()
                    retryPlayback()
                    return
                }
                ToastHelper.showToast("Audio track issue found. Please change the audio track to none.")
            }
            releasePlayer()
            initializePlayer()
        }

        /**
         * Runs its checks only when a new TrackGroupArray instance arrives, which is a reference
         * comparison. A toast is shown when the value from trackSelector.g(), queried for video or
         * for audio, equals RENDERER_SUPPORT_UNSUPPORTED_TRACKS.
         */
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            if (trackGroups !== this@StreamLivePlayerActivity.trackGroups) {
                val mappedTrackInfo = trackSelector?.g()
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.h(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        ToastHelper.showToast(getString(R.string.error_unsupported_video))
                    }
                    if (mappedTrackInfo.h(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                        ToastHelper.showToast(getString(R.string.error_unsupported_audio))
                    }
                }
                this@StreamLivePlayerActivity.trackGroups = trackGroups
            }
        }
    }

    /**
     * At the limit, the error panel shows and the player is released instead of retrying.
     * Otherwise a rebuild runs 3 s later and increments the count: the first failure shows "(1/5
     * )", and once the count is 5 the next failure ends retrying.
     */
    private fun retryPlayback() {
        if (retryCount >= maxRetries) {
            showErrorMessage(getString(R.string.playback_error_message))
            releasePlayer()
            findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            return
        }
        if (exiting) return
        retryHandler?.postDelayed({
            // Checked again inside the runnable, because the user may leave during the 3 s wait.
            if (!exiting) {
                retryCount++
                ToastHelper.showToast(getString(R.string.play_back_error) +
                    " ($retryCount/$maxRetries )")
                releasePlayer()
                initializePlayer()
            }
        }, 3000)
    }

    private fun showErrorMessage(message: String) {
        findViewById<LinearLayout>(R.id.ll_error)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_error)?.text = message
    }

    /**
     * Releases the current player, finds the stream by id and plays it. With an empty list the
     * activity leaves through onBackPressed.
     */
    private fun playStreamById(id: String?) {
        releasePlayer()
        if (!streamList.isNullOrEmpty()) {
            streamIndex = findStreamIndex(id)
            playCurrentStream()
        } else {
            onBackPressed()
        }
    }

    /**
     * Linear search in which null ids compare as "". When nothing matches, or when id is null, the
     * index is 0, so the first channel of the list plays.
     */
    private fun findStreamIndex(id: String?): Int {
        val size = streamList!!.size
        var index = 0
        for (i in 0 until size) {
            val streamId = streamList!![i].streamId ?: ""
            if (streamId == id) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Loads the stream at streamIndex and updates the title, logo, URL and EPG. With num 12 and
     * name "News" the title reads "12-News". The player is built only for playable streams. An
     * out-of-range index throws inside the try, and the exception is printed and otherwise
     * ignored.
     */
    private fun playCurrentStream() {
        try {
            if (!streamList.isNullOrEmpty()) {
                currentStream = streamList!![streamIndex]
                setTitleText("${currentStream!!.num}-${currentStream!!.name ?: ""}")
                loadChannelLogo(currentStream?.streamIcon)
                streamUrl = StreamUrlHelper.getStreamUrl(currentStream)
                updateEpgDisplay()
                retryCount = 0
                if (currentStream!!.isPlayable()) {
                    initializePlayer()
                }
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * The intent's category "-3" is kept as is; any other value is replaced by the stream's own
     * category.
     */
    private fun setupCategoryAndStreams() {
        currentCategory = CategoryModel()
        val categoryId = intent?.getStringExtra("category_id")
        if (categoryId != null && categoryId == "-3") {
            currentCategory?.categoryId = categoryId
        } else {
            currentCategory?.categoryId = currentStream?.categoryId
        }
        streamList = ArrayList()
        streamList = StreamDbHelper(this).getStreams(currentCategory?.categoryId, contentType, "live")
        // If the category yields nothing, the list holds only currentStream, so next and previous
        // wrap onto the same channel.
        if (streamList.isNullOrEmpty()) {
            streamList = ArrayList()
            streamList?.add(currentStream!!)
        }
        val stream = currentStream
        if (stream != null) {
            com.google.android.exoplayer2.ui.q.a.a().c(stream.streamType)
            if (stream.isPlayable()) {
                playStreamById(stream.streamId)
            }
        }
    }

    // ─── Zapping ──────────────────────────────────────────────────

    private fun showZappingNumber() {
        // Each digit removes the pending timers, so the lookup runs 3 s after the last digit with
        // all digits typed so far: "1" then "2" looks up "12".
        findViewById<LinearLayout>(R.id.ll_zapping)?.visibility = View.VISIBLE
        uiHandler.removeCallbacksAndMessages(null)
        findViewById<TextView>(R.id.zapping_digit)?.text = zappingNumber
        uiHandler.postDelayed({
            val digits = zappingNumber.toString()
            val matchingStream = StreamDbHelper(this).getStreamByNumber(digits)
            if (matchingStream?.categoryId != null && !matchingStream.categoryId.isNullOrEmpty()) {
                var askPassword = false
                // A locked category with a non-empty password opens the password dialog. A locked
                // category whose password is empty plays directly through the askPassword check
                // below.
                if (EpgLookup(this).isLocked(matchingStream.categoryId, matchingStream.streamType, false)) {
                    val password = EpgLookup(this).getPassword("")
                    if (!password.isNullOrEmpty()) {
                        askPassword = true
                        DialogHelper.showPasswordDialog(this, password, object : ConfirmCallback {
                            override fun onConfirm() {
                                // The digits are restored because loadStreamsAndPlay matches num
                                // against zappingNumber, and the outer callback cleared it while
                                // the dialog was open.
                                zappingNumber.clear()
                                zappingNumber.append(digits)
                                loadStreamsAndPlay(matchingStream)
                                zappingNumber.clear()
                            }
                            override fun onCancel() {
                                findViewById<TextView>(R.id.zapping_digit)?.text = lockedMessage
                                findViewById<LinearLayout>(R.id.ll_zapping)?.visibility = View.VISIBLE
                            }
                        })
                    }
                }
                if (!askPassword) loadStreamsAndPlay(matchingStream)
            } else {
                findViewById<TextView>(R.id.zapping_digit)?.text = noChannelMessage
                findViewById<LinearLayout>(R.id.ll_zapping)?.visibility = View.VISIBLE
            }
            // The entered digits are cleared right after the lookup, and the message 2 s later,
            // whatever the result was, unless a new digit arrives first.
            zappingNumber.clear()
            uiHandler.postDelayed({
                zappingNumber.clear()
                findViewById<TextView>(R.id.zapping_digit)?.text = ""
                findViewById<LinearLayout>(R.id.ll_zapping)?.visibility = View.GONE
            }, 2000)
        }, 3000)
    }

    /**
     * Replaces streamList in place with the live streams of the channel's category, then plays the
     * one whose num, as text, equals zappingNumber. When nothing matches, only the list changes
     * and the current channel keeps playing.
     */
    private fun loadStreamsAndPlay(channel: StreamDataModel) {
        val newStreams = StreamDbHelper(this).getStreams(channel.categoryId, "live", "live")
        if (!newStreams.isNullOrEmpty()) {
            streamList?.clear()
            streamList?.addAll(newStreams)
            val size = streamList!!.size
            for (i in 0 until size) {
                if (streamList!![i].num.toString() == zappingNumber.toString()) {
                    releasePlayer()
                    playStreamById(streamList!![i].streamId)
                    return
                }
            }
        }
    }

    // ─── Channel selection callbacks ──────────────────────────────

    fun onChannelSelected(
        channel: StreamDataModel?, cat: CategoryModel?,
        channels: ArrayList<StreamDataModel>, goFullscreen: Boolean
    ) {
        // goFullscreen only changes the layout. Otherwise the player is released at once, and the
        // switch runs 1 s later, replacing any switch still waiting, so quick successive
        // selections play only the last one.
        if (goFullscreen) {
            fullscreen = true
            updateFullscreenLayout()
        } else if (channel != null) {
            releasePlayer()
            val handler = delayHandler ?: Handler(Looper.getMainLooper())
            delayHandler = handler
            pendingSwitch?.let { handler.removeCallbacks(it) }
            val task = Runnable {
                currentStream = channel
                currentCategory = cat
                streamList = channels
                playStreamById(channel.streamId)
            }
            pendingSwitch = task
            delayHandler?.postDelayed(task, 1000)
        }
    }

    // ─── Category navigation ──────────────────────────────────────

    private fun previousStreamIndex() {
        // Wraps from the first channel to the last: with 10 channels, index 0 becomes 9.
        var i = streamIndex
        if (i == 0) i = streamList!!.size
        i--
        streamIndex = i
    }

    private fun nextStreamIndex(): Int {
        // Wraps from the last channel to the first: with 10 channels, index 9 becomes 0.
        return if (streamIndex == streamList!!.size - 1) 0 else streamIndex + 1
    }

    private fun moveToPreviousCategory() {
        // The same wrap for categories: with 4 categories, index 0 becomes 3.
        categoryIndex = if (categoryIndex == 0) categories!!.size - 1 else categoryIndex - 1
    }

    private fun moveToNextCategory() {
        categoryIndex = if (categoryIndex == categories!!.size - 1) 0 else categoryIndex + 1
    }

    /**
     * Runs inside the callable of loadChannelData. It sets currentCategory and reads the database
     * there, but posts the label and the streamList assignment to the UI thread. The returned
     * value tells whether the category has any streams.
     */
    private fun hasCategoryStreams(): Boolean {
        val category = categories?.get(categoryIndex)
        currentCategory = category
        val streams = StreamDbHelper(context).getStreams(category?.categoryId, "live", "live")
        runOnUiThread {
            findViewById<TextView>(R.id.tv_cat_name)?.text = category?.categoryName ?: ""
            streamList = streams
        }
        return !streams.isNullOrEmpty()
    }

    /**
     * Looks up the index of currentCategory by id and leaves categoryIndex unchanged if none
     * matches. It then starts a second load with draw true, which reads the category's streams and
     * plays.
     */
    private fun selectCurrentCategory() {
        try {
            val size = categories!!.size
            for (i in 0 until size) {
                val categoryId = categories!![i].categoryId
                if (categoryId == (currentCategory?.categoryId ?: 0)) {
                    categoryIndex = i; break
                }
            }
            findViewById<TextView>(R.id.tv_cat_name)?.text = currentCategory?.categoryName ?: ""
            reloadChannels(false, true)
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * With isCategorySelect true, the callable runs loadCategories and a true result continues in
     * selectCurrentCategory. With it false, the callable runs hasCategoryStreams, and with draw
     * also true the channel plays. A false result leaves the channel as it is.
     */
    fun loadChannelData(isCategorySelect: Boolean, draw: Boolean) {
        Observable.fromCallable { if (isCategorySelect) loadCategories() else hasCategoryStreams() }
            .g(Schedulers.a())
            .d(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    // Set before any work starts, so the category arrows stay inactive until
                    // onComplete or onError.
                    channelSwitching = true
                    findViewById<RecyclerView>(R.id.rv)?.visibility = View.GONE
                    findViewById<View>(R.id.tvSelection)?.visibility = View.VISIBLE
                }

                override fun onNext(result: Boolean) {
                    if (result) {
                        if (isCategorySelect) selectCurrentCategory()
                        else if (draw) {
                            if (action != null && action == "live_category") {
                                // In a category launch the first stream of the list becomes the
                                // channel to play.
                                currentStream = streamList?.get(0)
                            }
                            playStreamById(currentStream?.streamId)
                        }
                    }
                }

                override fun onComplete() {
                    channelSwitching = false
                    findViewById<View>(R.id.tvSelection)?.visibility = View.GONE
                }

                override fun onError(e: Throwable) {
                    channelSwitching = false
                    e.printStackTrace()
                }
            })
    }

    // ─── Reload channels ─────────────────────────────────────────

    private fun reloadChannels(isCategorySelect: Boolean, playChannel: Boolean) {
        // The second argument becomes loadChannelData's draw flag.
        loadChannelData(isCategorySelect, playChannel)
    }

    /**
     * Keeps only categories with live streams, appends "-2" as "UnCategories" when it has streams,
     * and puts "-3" as "FAVORITES" first when it has "favourite" streams. With categories A and B,
     * B empty, and some favourites, the result is [FAVORITES, A]. Returns true when the list is
     * non-empty; an exception leaves it false.
     */
    private fun loadCategories(): Boolean {
        var result = false
        try {
            categories = ArrayList()
            val fetched = StreamDbHelper(context).getCategories("live", "live")
            if (!fetched.isNullOrEmpty()) {
                for (cat in fetched) {
                    if (StreamDbHelper(context).hasStreams(cat.categoryId, "live", "live"))
                        categories?.add(cat)
                }
            }
            if (StreamDbHelper(context).hasStreams("-2", "live", "live")) {
                val uncatCat = CategoryModel(); uncatCat.categoryName = "UnCategories"; uncatCat.categoryId = "-2"
                categories?.add(uncatCat)
            }
            if (StreamDbHelper(context).hasStreams("-3", "favourite", "live")) {
                val favCat = CategoryModel(); favCat.categoryName = "FAVORITES"; favCat.categoryId = "-3"
                categories?.add(0, favCat)
            }
            result = !categories.isNullOrEmpty()
        } catch (ex: Exception) { ex.printStackTrace() }
        return result
    }

    // ─── Fullscreen / UI helpers ──────────────────────────────────

    private fun bindViews() {
        // Caches the header and footer views. Every player button shares onClick as its listener.
        epgButton = findViewById(R.id.exo_epg)
        dateTimeView = findViewById(R.id.tvDateTime)
        epgButton?.setOnClickListener(this)
        pauseButton = findViewById(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        prevButton = findViewById(R.id.exo_prevv)
        rewindButton = findViewById(R.id.exo_reww)
        ffwdButton = findViewById(R.id.exo_ffwdd)
        nextButton = findViewById(R.id.exo_nextt)
        titleView = findViewById(R.id.exo_title)
        recordingButton = findViewById(R.id.exo_recording)
        channelLogoView = findViewById(R.id.exo_channel_logo)
        channelNameView = findViewById(R.id.exo_channel_name)
        channelTimeView = findViewById(R.id.exo_channel_time)
        channelMenuButton = findViewById(R.id.btn_channel_menu)
        nextChannelNameView = findViewById(R.id.exo_next_channel_name)
        nextChannelTimeView = findViewById(R.id.exo_next_channel_time)
        timeLineProgress = findViewById(R.id.progress_time_line)
        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)
        trackerButton = findViewById(R.id.btn_player_tracker)
        trackerButton?.setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        ffwdButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        recordingButton?.setOnClickListener(this)
        channelMenuButton?.setOnClickListener(this)
        // The EPG list needs a layout manager before updateEpgViews sets an adapter on it.
        findViewById<RecyclerView>(R.id.rv_epg)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Tapping the video while the side list is shown switches to fullscreen; in fullscreen the
        // tap changes nothing here.
        findViewById<PlayerView>(R.id.playerView)?.setOnClickListener {
            if (!fullscreen) {
                fullscreen = true
                updateFullscreenLayout()
            }
        }
        // The options callback reloads the current category's streams without playing any of them.
        findViewById<ImageView>(R.id.iv_options)?.setOnClickListener { showOptionsDialog() }
    }

    private fun showOptionsDialog() {
        DialogHelper.showOptionsDialog(this, "live", object : ActionCallback {
            override fun onAction() {
                reloadChannels(false, false)
            }
        })
    }

    /**
     * Immersive sticky keeps the system bars hidden, and a swipe shows them only for a moment.
     */
    private fun hideSystemUi() {
        findViewById<View>(R.id.exo_controls_background)?.visibility = View.GONE
        try {
            findViewById<PlayerView>(R.id.playerView)?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * Fullscreen removes the padding and hides both channel list panels. The other state restores
     * the padding of 10, 20, 30 and 10 pixels and shows the panels.
     */
    private fun updateFullscreenLayout() {
        if (fullscreen) {
            findViewById<RelativeLayout>(R.id.parent_view)?.setPadding(0, 0, 0, 0)
            findViewById<LinearLayout>(R.id.channel_list_view)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_channel_list)?.visibility = View.GONE
        } else {
            findViewById<PlayerView>(R.id.playerView)?.F()
            findViewById<RelativeLayout>(R.id.parent_view)?.setPadding(10, 20, 30, 10)
            findViewById<LinearLayout>(R.id.channel_list_view)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_channel_list)?.visibility = View.VISIBLE
        }
    }

    private fun loadChannelLogo(logoUrl: String?) {
        // Nothing is loaded when the logo view is missing. A null or empty URL sets the app logo
        // directly, without Glide.
        val logoView = channelLogoView ?: return
        if (!logoUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(logoUrl)
                .U(R.drawable.ic_app_logo)
                .h(R.drawable.ic_app_logo)
                .into(logoView)
        } else {
            logoView.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_app_logo)
            )
        }
    }

    private fun setTitleText(title: String) { titleView?.text = title }

    private fun updateDateTime() { dateTimeView?.text = TimeUtils.getCurrentDateTime() }

    // ─── EPG display ──────────────────────────────────────────────

    private fun updateEpgDisplay() {
        // Called on each channel change and each time the controller appears, so the overlay
        // follows the channel on screen.
        if (PlayerPreferences.isLocalEpgEnabled()) loadEpgFromDatabase() else loadEpgFromApi()
    }

    /**
     * Used for entries from the server, whose times are strings. A progress value p other than 0
     * is shown as 100 − p, so 30 becomes 70, while 0 stays 0.
     */
    private fun showNowEpg(epg: EpgEntry?) {
        if (epg == null) return
        try {
            val title = epg.title
            if (!title.isNullOrEmpty()) {
                channelNameView?.visibility = View.VISIBLE
                channelNameView?.text = getString(R.string.now) + ": " + TextHelper.decodeText(title)
            } else {
                channelNameView?.text = ""
                channelNameView?.visibility = View.GONE
            }
            val start = epg.start
            val end = epg.end
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                val startTime = TimeUtils.parseTime(start)
                val endTime = TimeUtils.parseTime(end)
                var progress = TimeUtils.getProgress(startTime, endTime)
                if (progress != 0) progress = 100 - progress
                timeLineProgress?.progress = progress
                channelTimeView?.text = TimeUtils.formatTime(startTime) + "-" + TimeUtils.formatTime(endTime)
            } else {
                channelTimeView?.text = ""
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * Same parsing as showNowEpg, but it never touches the progress bar.
     */
    private fun showNextEpg(epg: EpgEntry?) {
        if (epg == null) return
        try {
            val title = epg.title
            if (!title.isNullOrEmpty()) {
                nextChannelNameView?.visibility = View.VISIBLE
                nextChannelNameView?.text = getString(R.string.next) + ": " + TextHelper.decodeText(title)
            } else {
                nextChannelNameView?.text = ""
                nextChannelNameView?.visibility = View.GONE
            }
            val start = epg.start
            val end = epg.end
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                val startTime = TimeUtils.parseTime(start)
                val endTime = TimeUtils.parseTime(end)
                nextChannelTimeView?.text = TimeUtils.formatTime(startTime) + "-" + TimeUtils.formatTime(endTime)
            } else {
                nextChannelTimeView?.text = ""
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * epgList is emptied first, so without a current stream the list stays empty. Entries come
     * with numeric timestamps and are shown through showEpgInfo; this path does not fill the
     * rv_epg list.
     */
    private fun loadEpgFromDatabase() {
        epgList = ArrayList()
        val stream = currentStream ?: return

        val list = EpgRepository.getEpgList(stream, 4)
        epgList = list

        if (!list.isNullOrEmpty()) {
            epgButton?.visibility = View.VISIBLE
            showEpgInfo(false, epgList!![0])
            if (epgList!!.size >= 2) showEpgInfo(true, epgList!![1])
        } else {
            epgButton?.visibility = View.GONE
        }
    }

    /**
     * With the login type "xtream code m3u", both the base URL and the stream id are derived
     * through UrlHelper; otherwise they are used as stored. If either one is empty, no request is
     * made and the previous overlay stays.
     */
    private fun loadEpgFromApi() {
        val epgUrlBase = if (PlayerPreferences.getLoginType() == "xtream code m3u")
            UrlHelper.getBaseUrl(Credentials.getServerUrl())
        else
            Credentials.getServerUrl()
        val streamId = if (PlayerPreferences.getLoginType() == "xtream code m3u")
            UrlHelper.getStreamId(currentStream?.streamId)
        else
            currentStream?.streamId
        if (!epgUrlBase.isNullOrEmpty() && !streamId.isNullOrEmpty()) {
            PlaylistLoader.loadEpg(epgUrlBase, streamId, false, object : EpgCallback {
                override fun onFailed() { setEpgVisible(false) }
                override fun onSuccess(result: EpgResult?) {
                    val filtered: ArrayList<EpgEntry>? = result?.listings
                    if (filtered.isNullOrEmpty()) {
                        epgButton?.visibility = View.GONE
                        setEpgVisible(false)
                    } else {
                        // The list is replaced only by a non-empty result, so a failed or empty
                        // reply never overwrites loaded entries.
                        epgList = filtered
                        updateEpgViews()
                    }
                }
            })
        }
    }

    /**
     * Shows an entry from timestamps. The time range appears only when both timestamps are above
     * 0, and the progress bar is set only for the "now" entry, using the same 100 − p inversion as
     * showNowEpg. The title is shown as stored, without TextHelper.decodeText.
     */
    private fun showEpgInfo(isNext: Boolean, epg: EpgEntry?) {
        if (epg == null) return
        try {
            val title = epg.title
            val nview = if (isNext) nextChannelNameView else channelNameView

            if (!title.isNullOrEmpty()) {
                nview?.visibility = View.VISIBLE
                nview?.text = getString(if (isNext) R.string.next else R.string.now) + ": $title"
            } else {
                nview?.text = ""
                nview?.visibility = View.GONE
            }

            val startMs = epg.startTimestamp
            val stopMs = epg.stopTimestamp
            val timeText = if (startMs > 0 && stopMs > 0) {
                if (!isNext) {
                    val progress = TimeUtils.getTimestampProgress(startMs, stopMs)
                    timeLineProgress?.progress =
                        if (progress != 0) 100 - progress else 0
                }
                "${TimeUtils.formatTimestamp(startMs)}-${TimeUtils.formatTimestamp(stopMs)}"
            } else ""
            val tview = if (isNext) nextChannelTimeView else channelTimeView
            tview?.text = timeText
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * Builds the EPG list adapter and fills "now" from entry 0. "Next" comes from entry 1, or its
     * views are hidden when only one entry exists. An empty list hides the whole overlay.
     */
    fun updateEpgViews() {
        try {
            if (!epgList.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvEpg)?.visibility = View.GONE
                val adapter = EpgAdapter(this, epgList, true)
                findViewById<RecyclerView>(R.id.rv_epg)?.adapter = adapter
                epgButton?.visibility = View.VISIBLE
                showNowEpg(epgList!![0])
                if (epgList!!.size >= 2) {
                    showNextEpg(epgList!![1])
                } else {
                    nextChannelTimeView?.visibility = View.GONE
                    nextChannelNameView?.visibility = View.GONE
                }
            } else {
                setEpgVisible(false)
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    // ─── EPG views visibility ─────────────────────────────────────

    /**
     * Shows or hides the EPG overlay views; hiding also clears their content.
     */
    private fun setEpgVisible(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.tvEpg)?.visibility = View.VISIBLE
            channelTimeView?.visibility = View.VISIBLE
            channelNameView?.visibility = View.VISIBLE
            nextChannelTimeView?.visibility = View.VISIBLE
            nextChannelNameView?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvEpg)?.visibility = View.GONE
            epgButton?.visibility = View.GONE
            timeLineProgress?.progress = 0
            channelNameView?.text = ""
            nextChannelNameView?.text = ""
            channelTimeView?.visibility = View.GONE
            channelNameView?.visibility = View.GONE
            nextChannelTimeView?.visibility = View.GONE
            nextChannelNameView?.visibility = View.GONE
        }
    }

    // ─── Channel menu / dialog ───────────────────────────────────

    private fun ensurePlayerReady() {}

    /**
     * When the held dialog gives T() true and U() false, B1() is called on it and no new dialog is
     * shown. Otherwise a new dialog opens, unless the activity is finishing or exiting.
     */
    private fun toggleChannelMenu() {
        val fragment = channelFragment
        if (fragment != null && fragment.T() && !fragment.U()) {
            channelFragment?.B1()
            return
        }
        if (!isFinishing && !AppSettings.isExit) {
            showChannelListDialog()
        }
    }

    private fun showChannelListDialog() {
        // The dialog is built around the channel on screen, so nothing opens before a stream is
        // loaded.
        val stream = currentStream ?: return
        val ft = supportFragmentManager.beginTransaction()
        ft.h(null)
        channelFragment = ChannelListDialog.newInstance(stream, currentCategory, object : StreamSelectListener {
            override fun onStreamOptions(model: StreamDataModel) {
                StreamActions.showStreamOptions(this@StreamLivePlayerActivity, model) {}
            }

            override fun onStreamSelected(clickedChannel: StreamDataModel?, selectedCategory: CategoryModel?, channels: ArrayList<StreamDataModel>, goFullscreen: Boolean) {
                // Unlike onChannelSelected, a pick here switches at once without the 1 s delay; a
                // stream with no id is looked up as "0".
                if (goFullscreen) {
                    fullscreen = true
                    updateFullscreenLayout()
                } else if (clickedChannel != null) {
                    releasePlayer()
                    currentStream = clickedChannel
                    currentCategory = selectedCategory
                    streamList = channels
                    playStreamById(currentStream?.streamId ?: "0")
                }
            }
        })
        channelFragment?.show(ft, "dialog")
    }
}
