/*
 * Plays one stream passed in by an Intent, full screen, with a player, a DefaultTrackSelector, an
 * optional DRM session and one media source built by preparePlayer and torn down by releasePlayer.
 * handleIntent takes the URI from a VIEW, "timeshift" or SEND intent. Key events and button clicks
 * then show or hide the controls, play or pause, batch 10-second relative seeks, and cycle a
 * resize mode that is saved in PlayerPreferences. PlayerEventListener restores a saved position
 * once, retries failed playback after a 3 s delay up to MAX_RETRIES times, or rebuilds the player.
 * Every Handler here runs on the main looper.
 */
package com.zenvizo.xtreamproiptv.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.iptvxtreamplayer.R
import com.google.android.exoplayer2.drm.q_2
import com.google.android.exoplayer2.drm.r_2
import com.google.android.exoplayer2.drm.s
import com.google.android.exoplayer2.h0
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.o0.m_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.f0.f_2
import com.google.android.exoplayer2.source.t
import com.google.android.exoplayer2.source.v
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.e
import com.google.android.exoplayer2.trackselection.h_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.g_2
import com.google.android.exoplayer2.util.l0
import com.google.android.exoplayer2.util.n_2
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.z
import com.zenvizo.xtreamproiptv.ViewIds
import com.zenvizo.xtreamproiptv.prefs.PlayerPreferences
import com.zenvizo.xtreamproiptv.models.StreamDataModel
import com.zenvizo.xtreamproiptv.utils.TimeUtils
import com.zenvizo.xtreamproiptv.utils.ToastHelper
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID
import kotlin.math.max

/**
 * The activity is passed to setControllerVisibilityListener and setPlaybackPreparer, so y()
 * receives controller visibility changes and j() receives prepare requests.
 */
@SuppressLint("InlinedApi")
class ExternalVideoPlayerActivity : AppCompatActivity(), View.OnClickListener,
    x, g_2.c {

    private var playerView: PlayerView? = null
    /**
     * Hidden in onCreate, but the listener's state-4 handler still calls performClick on it for
     * streams that are not live.
     */
    var nextButton: ImageButton? = null
        private set
    private var prevButton: ImageButton? = null
    private var titleView: TextView? = null
    private var playButton: ImageButton? = null
    private var pauseButton: ImageButton? = null
    private var trackerButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var fastForwardButton: ImageButton? = null

    /**
     * Null whenever no player exists. preparePlayer builds one only while this is null, and
     * releasePlayer sets it back to null, so every rebuild must release first.
     */
    private var player: h0? = null
    private var seekHandler: Handler? = null
    private var contentUri: Uri? = null
    private var drmSessionManager: r_2? = null
    private var mediaSource: v? = null
    private var streamModel: StreamDataModel? = null

    /**
     * Created once in onCreate. buildMediaSource reuses it for each stream type.
     */
    private var dataSourceFactory: m_2.a? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Outlives each player. saveTrackParameters copies it from the selector before release, and
     * preparePlayer applies it to the next selector, so track choices carry across rebuilds and
     * restarts.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Reset to null for each new player. The listener's I() compares new track groups to it by
     * reference, so the unsupported-track toasts appear once per new TrackGroupArray.
     */
    private var lastTrackGroups: TrackGroupArray? = null

    /**
     * These three values are written by saveCurrentState and resetPosition and read by
     * preparePlayer. A startWindow of -1 means preparePlayer skips f() and passes true as the
     * second argument of l0().
     */
    private var startAutoPlay = false
    private var startWindow = 0
    private var startPosition: Long = 0

    /**
     * When pendingSeek is true, the listener seeks to this value once the playback state reaches
     * 3. releasePlayer sets it from currentPosition.toInt(), onPause from TimeUtils.toSeconds, and
     * onDestroy sets it to 0.
     */
    private var resumePosition = 0
    private var mainHandler: Handler? = null
    private var retryHandler: Handler? = null
    /**
     * Counts consecutive retries. It is reset to 0 for each new URI and whenever the playback
     * state reaches 3, so only failures in a row move it toward MAX_RETRIES.
     */
    private var retryCount = 0
    private val MAX_RETRIES = 5

    /**
     * retryPlayback and the delayed retry both read this through isReleased and skip their work
     * while it is true.
     */
    private var isReleasing = false
    val isReleased: Boolean
        get() = isReleasing

    val retryCount1: Int
        get() = retryCount


    /**
     * Set to true only in the state-4 branch for streams that are not live.
     */
    private var liveStreamFlag = false
    /**
     * Index into resizeModes and the label switch in cycleAspectRatio. It must stay in 0..4,
     * because onCreate indexes resizeModes with the stored preference directly.
     */
    private var aspectRatioIndex = 0
    private var resizeMode = resizeModes[aspectRatioIndex]

    /**
     * True means the next transition to state 3 seeks to resumePosition and then clears this flag.
     * releasePlayer sets it to true. A restore from a saved bundle and a source error set it to
     * false, so a restored or reset position is not overwritten.
     */
    private var pendingSeek = true

    /**
     * Sums ±10000 per rewind or fast-forward press. SeekRunnable applies it 1 s after the last
     * press and resets it to 0 once the seek is made.
     */
    private var seekOffsetMs = 0

    /**
     * Records whether h() was true at onPause, so onResume calls u(true) only if it was.
     */
    private var playOnResume = false
    /**
     * Carries only the delayed hide of the aspect-ratio label, so removeCallbacksAndMessages(null)
     * on it cancels nothing else.
     */
    private val aspectHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flag is set before super.onCreate and setContentView so the layout is first
        // drawn full screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)

        dataSourceFactory = createDataSourceFactory()

        // Installs the shared CookieManager as the process-wide default. The identity check avoids
        // replacing it when it is already installed.
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }

        aspectRatioIndex = PlayerPreferences.loadAspectRatio()
        // The stored index is used as-is. A value outside 0..4 would throw here.
        resizeMode = resizeModes[aspectRatioIndex]


        playerView = findViewById(ViewIds.playerView)
        playerView?.setResizeMode(resizeMode)
        playerView?.setControllerVisibilityListener(this) // Show/Hide UI
        playerView?.requestFocus()

        // Restore path: the saved track parameters and position are used. pendingSeek is cleared
        // so the state-3 seek to resumePosition does not override the restored startPosition.
        if (savedInstanceState != null) {
            trackSelectorParameters =
                savedInstanceState.getParcelable("track_selector_parameters")
            startAutoPlay = savedInstanceState.getBoolean("auto_play")
            startWindow = savedInstanceState.getInt("window")
            startPosition = savedInstanceState.getLong("position")
            pendingSeek = false
        } else {
            // Fresh start: default parameters, and resetPosition sets startWindow to -1, so the
            // stream starts without a resume seek.
            trackSelectorParameters = DefaultTrackSelector.d().a()
            resetPosition()
        }

        pauseButton = findViewById(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        prevButton = findViewById(R.id.exo_prevv)
        rewindButton = findViewById(R.id.exo_reww)
        fastForwardButton = findViewById(R.id.exo_ffwdd)
        nextButton = findViewById(R.id.exo_nextt)
        titleView = findViewById(R.id.exo_title)
        trackerButton = findViewById(R.id.btn_player_tracker)
        // Only the tracker, aspect, prev, rewind, fast-forward and next views get this activity as
        // click listener. exo_play and exo_pause are looked up only to move focus to them.
        trackerButton?.setOnClickListener(this)
        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        fastForwardButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        // navigation next/prev
        nextButton?.visibility = View.GONE
        prevButton?.visibility = View.GONE

        // navigation Rewind/Forward
        rewindButton?.visibility = View.VISIBLE
        fastForwardButton?.visibility = View.VISIBLE
        // Three separate handlers, so clearing one queue (pending seek, seek-label hide, retry)
        // never cancels the others.
        seekHandler = Handler(Looper.getMainLooper())
        mainHandler = Handler(Looper.getMainLooper())
        retryHandler = Handler(Looper.getMainLooper())

        // Called last because it may build the player, which needs playerView and the handlers
        // already set.
        handleIntent()
    }


    /**
     * Called from y() when the controller hides. Sticky immersive mode lets the bars reappear
     * briefly on a swipe and hide again.
     */
    private fun hideSystemUi() {
        try {
            val pv = findViewById<PlayerView?>(ViewIds.playerView)
            if (pv != null) {
                // Hide system UI
                pv.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun handleIntent() {
        val action = intent.action
        // Any intent without a MIME type ends in showUnsupported, even a VIEW intent that has a
        // valid URI.
        val intentType= intent.type?: return showUnsupported()
        if (action == Intent.ACTION_VIEW) {
            val uri = intent.dataString?.takeIf { it.isNotEmpty() } ?: return showUnsupported()

            val token = uri.lastIndexOf("/") + 1
            val name = uri.substring(token)

            setTitleText(name)
            playUrl(uri)
        } else {
            if (action == "timeshift") {
                // A timeshift intent carries the URL in the "url" extra. A missing or empty value
                // goes to showUnsupported.
                val url = intent.extras?.getString("url")?.takeIf { it.isNotEmpty() }
                intent.extras?.getString("title")
                if (url == null) {
                    showUnsupported()
                } else {
                    playUrl(url)
                }
            } else if (Intent.ACTION_SEND == action) {
                val mimeType: String? = intentType
                val uri = when (mimeType) {
                    "video/*", "audio/*" -> getIntent().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    else -> null
                }
                if (uri == null) {
                    showUnsupported()
                } else {
                    // Sets contentUri directly instead of going through playUrl, so no title is
                    // set for shared content.
                    this.contentUri = uri
                    setRetryCount(0) // Reset retry count for new intent
                    preparePlayer()
                }

            } else if (Intent.ACTION_SEND_MULTIPLE == action) {

            } else {
                showUnsupported()
            }
        }
        Handler(Looper.getMainLooper())
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        // True on key down, false on key up or multiple. The center and enter branch below acts
        // only when this is false.
        val action0 = event.action == KeyEvent.ACTION_DOWN

        // These media keys are acted on once, on key up, and their events are consumed here.
        if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (event.action == KeyEvent.ACTION_UP) onCenterKey()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (event.action == KeyEvent.ACTION_UP) togglePlay()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (event.action == KeyEvent.ACTION_UP) togglePause()
            return true
        }

        try {
            if (player != null) {
                // On key up of center or enter while G() is false, U() is called and focus moves
                // to the play and pause buttons. The event is consumed, so the view does not also
                // handle it.
                if (!findViewById<PlayerView>(ViewIds.playerView).G() && !action0 && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (player != null && !findViewById<PlayerView>(ViewIds.playerView).G()) {
                        findViewById<PlayerView>(ViewIds.playerView).U()
                        findViewById<View>(R.id.exo_pause).requestFocus()

                        findViewById<View>(R.id.exo_play).requestFocus()
                    }

                    return true
                }
                // Fast-forward and rewind keys act on key down by clicking the on-screen buttons.
                // Each press, including key-repeat downs while a key is held, adds ±10 s through
                // seekRelative.
                if (action0) {
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_STEP_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                        fastForwardButton?.performClick()
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                        rewindButton?.performClick()
                        return true
                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // All other keys, and every key while player is null, go to the default dispatch.
        return super.dispatchKeyEvent(event)
    }


    /**
     * Applies the same media-key mapping as dispatchKeyEvent.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            onCenterKey()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            togglePlay()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            togglePause()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * If G() is true, only F() is called. Otherwise U() is called and exo_pause is focused and
     * clicked, so whatever listener that layout view carries runs. onPause relies on this.
     */
    private fun togglePause() {
        try {
            if (player != null) {
                if (playerView != null && playerView!!.G()) {
                    playerView!!.F()
                } else {
                    playerView?.U()

                    findViewById<View>(R.id.exo_pause).requestFocus()
                    findViewById<View>(R.id.exo_pause).performClick()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same pattern as togglePause, but it focuses and clicks exo_play instead.
     */
    private fun togglePlay() {
        try {
            if (player != null) {
                if (playerView!!.G()) {
                    playerView!!.F()
                    return
                } else {
                    playerView?.U()
                    findViewById<ImageButton>(R.id.exo_play).requestFocus()
                    findViewById<ImageButton>(R.id.exo_play).performClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The first press while G() is true only calls F(). Otherwise U() is called and h() decides
     * the button: exo_pause is clicked when h() is true, exo_play when it is false.
     */
    private fun onCenterKey() {
        try {
            val currentPlayer = player ?: return
            // If controls are visible, hide them
            if (playerView!!.G()) {
                playerView!!.F()
                return
            }

            playerView!!.U()

            if (currentPlayer.h()) {
                findViewById<View>(R.id.exo_pause).requestFocus()
                findViewById<View>(R.id.exo_pause).performClick()
            } else {
                findViewById<ImageButton>(R.id.exo_play).requestFocus()
                findViewById<ImageButton>(R.id.exo_play).performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playUrl(urlToPlay: String) {
        // Uri.parse does not validate the string. Bad URLs surface later through preparePlayer or
        // the error callback.
        contentUri = Uri.parse(urlToPlay)
        setRetryCount(0) // Reset retry count for new play
        preparePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // releasePlayer runs next and overwrites resumePosition from currentPosition when a player
        // exists. The retry queue is cleared afterwards so a pending retry cannot rebuild the
        // player after destroy.
        resumePosition = 0
        releasePlayer()
        retryHandler?.removeCallbacksAndMessages(null) // Clean up handler
    }

    private fun preparePlayer() {
        // Does nothing while a player exists. The retry and error paths call releasePlayer first
        // so that this rebuilds.
        if (player == null) {
            val intent = getIntent()

            val uris: Array<Uri?> = arrayOf(contentUri)

            // If l0.j rejects the URIs, the error_cleartext_not_permitted toast is shown and no
            // player is built.
            if (!l0.j(*uris)) {
                ToastHelper.show(getString(R.string.error_cleartext_not_permitted))
                return
            }
            // If l0.X returns true, no player is built yet. onRequestPermissionsResult calls
            // preparePlayer again when the first result is granted.
            if (l0.X(this, *uris)) {
                return
            }

            // Initialize DRM
            var drmSessionManager: com.google.android.exoplayer2.drm.l_2<q_2>? = null
            // "drm_scheme" wins when both extras are present. With neither, drmSessionManager
            // stays null and no DRM session is passed to the player.
            val drmSchemeExtra =
                if (intent.hasExtra("drm_scheme")) "drm_scheme" else if (intent.hasExtra("drm_scheme_uuid")) "drm_scheme_uuid" else null

            if (drmSchemeExtra != null) {
                val drmLicenseUrl = intent.getStringExtra("drm_license_url")
                val keyRequestPropertiesArray =
                    intent.getStringArrayExtra("drm_key_request_properties")
                val multiSession = intent.getBooleanExtra("drm_multi_session", false)


                if (l0.a < 18) {
                    ToastHelper.show(getString(R.string.error_drm_not_supported))
                    finish()
                    return
                }

                try {
                    // If l0.C returns null for the scheme string, the unsupported-scheme toast is
                    // shown and the activity finishes.
                    val drmSchemeUuid = l0.C(intent.getStringExtra(drmSchemeExtra))
                    if (drmSchemeUuid == null) {
                        ToastHelper.show(getString(R.string.error_drm_unsupported_scheme))

                        finish()
                        return
                    }
                    drmSessionManager = createDrmSession(
                        drmSchemeUuid,
                        drmLicenseUrl.orEmpty(),
                        keyRequestPropertiesArray,
                        multiSession
                    )
                } catch (e: com.google.android.exoplayer2.drm.v) {
                    // An exception code of 1 picks the unsupported-scheme message. Any other code
                    // picks the unknown-DRM message. Both paths finish the activity.
                    ToastHelper.show(if (e.a == 1) getString(R.string.error_drm_unsupported_scheme) else getString(R.string.error_drm_unknown))

                    finish()
                    return
                }

            }

            // Abr algorithm
            val abrAlgorithm = intent.getStringExtra("abr_algorithm")
            // A missing extra or "default" uses a.a_2(), and "random" uses e.a(). Any other string
            // shows a toast and finishes the activity instead of building a player.
            val trackSelectionFactory: com.google.android.exoplayer2.trackselection.g_2.a = when (abrAlgorithm) {
                null, "default" -> com.google.android.exoplayer2.trackselection.a.a_2()
                "random" -> e.a()
                else -> {
                    ToastHelper.show(getString(R.string.error_unrecognized_abr_algorithm))
                    finish()
                    return
                }
            }
            val renderersFactory = i_2(this, 2)
            trackSelector = DefaultTrackSelector(trackSelectionFactory)
            // Applies the parameters kept from earlier players, or from the saved bundle.
            trackSelector!!.K(trackSelectorParameters)
            lastTrackGroups = null
            player = k_2.f(this, renderersFactory, trackSelector, drmSessionManager)
            player?.n(PlayerEventListener())
            player?.u(true)
            player?.h0(n_2(trackSelector))
            playerView?.setPlayer(player)
            playerView?.setPlaybackPreparer(this)

            // Prepare Media Source
            val mediaSources = arrayOfNulls<v>(uris.size)
            // There is one source per URI. uris holds only contentUri, so mediaSources[0] is the
            // whole playlist.
            for (i in mediaSources.indices) {
                mediaSources[i] = buildMediaSource(uris[i]!!, "")
            }
            mediaSource = mediaSources[0]

            // Prepare Player
            val haveResumePosition = startWindow != -1
            // With startWindow at -1 (fresh start, or after a source error) f() is skipped and l0
            // gets true. With a saved window, f() receives startWindow and startPosition, and l0
            // gets false.
            if (haveResumePosition) {
                player?.f(startWindow, startPosition)
            }
            player?.l0(mediaSource, !haveResumePosition, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Read before togglePause and u(false) change the state, so onResume can tell whether to
        // call u(true) again.
        playOnResume = player?.h() == true
        togglePause()
        player?.u(false)
        // This value is in seconds, taken from TimeUtils.toSeconds.
        player?.let { resumePosition = TimeUtils.toSeconds(it.currentPosition) }
    }


    override fun onResume() {
        super.onResume()
        findViewById<PlayerView>(ViewIds.playerView)?.U()
        if (playOnResume) player?.u(true)
    }

    private fun releasePlayer() {
        // Order matters: saveTrackParameters and saveCurrentState must run before m0() and before
        // player and trackSelector are nulled, because both return without effect once those
        // fields are null.
        player?.let { currentPlayer ->
            resumePosition = currentPlayer.currentPosition.toInt()
            // Makes the next transition to state 3 seek back to resumePosition.
            pendingSeek = true
            currentPlayer.seekTo(0)
            saveTrackParameters()
            saveCurrentState()
            currentPlayer.m0()
            player = null
            mediaSource = null
            trackSelector = null
        }
        // Runs even when no player exists, so a DRM session left from createDrmSession is still
        // released.
        releaseDrm()
    }

    /**
     * Releasing clears the field, so later calls do nothing until createDrmSession assigns a new
     * one.
     */
    private fun releaseDrm() {
        if (drmSessionManager != null) {
            drmSessionManager!!.x()
            drmSessionManager = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The live player state is copied into the fields first, so the bundle keys that onCreate
        // reads back hold current values.
        saveTrackParameters()
        saveCurrentState()
        outState.putParcelable("track_selector_parameters", trackSelectorParameters)
        outState.putBoolean("auto_play", startAutoPlay)
        outState.putInt("window", startWindow)
        outState.putLong("position", startPosition)
    }

    // PlaybackPreparer implementation
    override fun j() {
        // Reached through setPlaybackPreparer. It rebuilds only when no player exists.
        preparePlayer()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. A grant retries the build that l0.X held back.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer()
        }
    }


    // Track Selector
    private fun saveTrackParameters() {
        // Copies w() from the current selector. With no selector the previous parameters stay.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector!!.w()
        }
    }

    private fun createDataSourceFactory(): m_2.a {
        return PlayerApplication.getInstance(this).buildDataSourceFactory()
    }

    /**
     * Key request properties arrive as a flat array of name and value pairs. The loop steps by 2
     * and stops before the last element, so an odd trailing entry is ignored: ["A","1","B"] adds
     * only A=1. releaseDrm runs before the field is reassigned so a previous session is released
     * first.
     */
    @Throws(com.google.android.exoplayer2.drm.v::class)
    private fun createDrmSession(
        uuid: UUID,
        drmLicenseUrl: String,
        keyRequestPropertiesArray: Array<String>?,
        multiSession: Boolean
    ): com.google.android.exoplayer2.drm.l_2<q_2> {
        val drmDataSourceFactory =
            PlayerApplication.getInstance(this).getHttpDataSourceFactory()
        val drmCallback = s(drmLicenseUrl, drmDataSourceFactory)
        if (keyRequestPropertiesArray != null) {
            var i = 0
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.e(
                    keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1]
                )
                i += 2
            }
        }
        releaseDrm()
        drmSessionManager = r_2.w(uuid)

        return com.google.android.exoplayer2.drm.l_2(
            uuid, drmSessionManager!!, drmCallback, null, multiSession
        )
    }

    /**
     * l0.P picks the type from the URI with an empty extension override. Types 0–2 attach offline
     * stream keys from the download manager, and type 3 does not. Any other type throws
     * IllegalStateException, which preparePlayer does not catch.
     */
    private fun buildMediaSource(uri: Uri, overrideExtension: String): v {
        val type = l0.P(uri, overrideExtension)
        when (type) {
            0 -> {
                val factory = f_2.d(dataSourceFactory)
                factory.b(
                    com.google.android.exoplayer2.offline.m_2(
                        com.google.android.exoplayer2.source.f0.m.c(),
                        getOfflineStreamKeys(uri)
                    )
                )
                return factory.a(uri)

            }
            1 -> {
                val dSSFactory = com.google.android.exoplayer2.source.h0.e.b(
                    dataSourceFactory
                )
                dSSFactory.b(
                    com.google.android.exoplayer2.offline.m_2(
                        com.google.android.exoplayer2.source.h0.f.b(),
                        getOfflineStreamKeys(uri)
                    )
                )
                return dSSFactory.a(uri)
            }
            2 -> {
                val factory = com.google.android.exoplayer2.source.g0.l_2.b(dataSourceFactory)
                factory.b(
                    com.google.android.exoplayer2.source.g0.s.b(
                        getOfflineStreamKeys(uri)
                    )
                )

                return factory.a(uri)
            }
            3 -> {
                return t.b(dataSourceFactory).a(uri)
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }


    /**
     * startWindow -1 is the marker preparePlayer checks to skip f() and pass true to l0.
     */
    private fun resetPosition() {
        startAutoPlay = true
        startWindow = -1
        startPosition = -9223372036854775807L
    }

    /**
     * Does nothing without a player. Negative values from w() are clamped to 0 before they are
     * stored as startPosition.
     */
    private fun saveCurrentState() {
        if (player != null) {
            startAutoPlay = player!!.h()
            startWindow = player!!.s()
            startPosition = max(0L, player!!.w())
        }
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    /**
     * Reaching the limit shows the error layout, releases the player and hides the progress bar
     * without scheduling more attempts. Below the limit, after 3000 ms the count is incremented, a
     * toast such as "(1/5 )" is shown, and the player is released and rebuilt. Counting from 0,
     * the fifth scheduled retry sets the count to 5, so the next call shows the error.
     */
    private fun retryPlayback() {
        if (retryCount1 >= MAX_RETRIES) {
            // If max retries reached, show a message
            val message = getString(R.string.playback_error_message)
            showError(message)
            releasePlayer()
            val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
            progressBar.visibility = View.GONE
            return
        }
        if (isReleasing) return

        retryHandler?.postDelayed({
            if (!isReleased) {
                setRetryCount(retryCount1 + 1)
                ToastHelper.show(
                    getString(R.string.play_back_error)+" (${retryCount1}/${MAX_RETRIES} )"
                )
                releasePlayer()
                preparePlayer()
            }
        }, 3000)
    }

    private fun showUnsupported() {
        // Leaves the screen through onBackPressed after the toast.
        ToastHelper.show("file not supported")
        onBackPressed()

    }

    private fun setTitleText(title: String) {
        titleView?.text = title
    }

    private fun showError(message: String) {
        // Both views may be absent from the layout, so each step is null-safe.
        val scrErrorLayout = findViewById<LinearLayout>(ViewIds.errorLayout)
        scrErrorLayout?.visibility = View.VISIBLE
        val txtError = findViewById<TextView>(ViewIds.errorText)
        txtError?.text = message
    }

    private fun showSystemUi() {
        try {
            val pv = findViewById<PlayerView?>(ViewIds.playerView)
            if (pv != null) {
                // Zero clears every flag set by hideSystemUi.
                pv.systemUiVisibility = 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getOfflineStreamKeys(uri: Uri): List<com.google.android.exoplayer2.offline.r_2> {
        // Used by buildMediaSource for source types 0–2.
        return PlayerApplication.getInstance(this).downloadManager.getOfflineStreamKeys(uri)
    }


    private inner class PlayerEventListener : z.a {
        /**
         * Runs the unsupported-track check once per new TrackGroupArray instance. h(2)==1 shows
         * the unsupported-video toast and h(1)==1 the unsupported-audio toast.
         */
        override fun I(trackGroups: TrackGroupArray, trackSelections: h_2) {
            if (trackGroups !== lastTrackGroups) {
                val mappedTrackInfo = trackSelector?.g()
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.h(2) == 1) {
                        ToastHelper.show(getString(R.string.error_unsupported_video))
                    }
                    if (mappedTrackInfo.h(1) == 1) {
                        ToastHelper.show(getString(R.string.error_unsupported_audio))
                    }
                }
                lastTrackGroups = trackGroups
            }
        }

        /**
         * State 2 shows the progress bar. State 3 resets retryCount, hides the bar and does the
         * one-time resume seek. State 4 retries live streams and clicks nextButton for others.
         * Other states do nothing.
         */
        override fun x(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                2 -> {
                    val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
                    progressBar?.visibility = View.VISIBLE
                }
                3 -> {
                    setRetryCount(0) // Reset retry count on success

                    val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
                    progressBar?.visibility = View.GONE

                    try {
                        // Restore the saved position once after preparing
                        if (player != null) {
                            if(pendingSeek) {
                                pendingSeek = false
                                player?.seekTo(resumePosition.toLong())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Only a streamModel whose getType() is "live" takes the retry path. A null
                // streamModel takes the else branch.
                4 -> if (streamModel?.getType() == "live") {
                    saveCurrentState()
                    retryPlayback()
                } else {
                    liveStreamFlag = true
                    saveCurrentState()

                    nextButton?.performClick()
                }
                else -> {
                }
            }
        }

        /**
         * A source error releases the player, resets the position and clears pendingSeek, then
         * falls through to preparePlayer, so the stream restarts from the beginning. Errors whose
         * text lacks FfmpegDecoderException save state and go through the delayed retry, returning
         * before any immediate rebuild. FFmpeg decoder errors show a toast, then release and
         * rebuild.
         */
        override fun i(e: j_2) {
            if (!isReleased) {
                if (isSourceError(e)) {
                    releasePlayer()
                    resetPosition()
                    pendingSeek = false
                } else {
                    if (!e.toString()
                            .contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")
                    ) {
                        saveCurrentState()
                        retryPlayback()
                        return
                    } else {
                        ToastHelper.show("Audio track issue found. Please change the audio track to none.")
                        releasePlayer()
                    }
                }
                preparePlayer()
            }
        }

        /**
         * Saves the current window and position on each call while k() returns a value.
         */
        override fun e(position: Int) {
            if (player != null) {
                if (player?.k() != null) {
                    saveCurrentState()
                }
            }
        }
    }

    /**
     * When the controller appears, system bars are shown and focus moves to whichever of pause or
     * play is visible, so D-pad input lands on it. When the controller hides, immersive mode is
     * restored.
     */
    override fun y(visibility: Int) {
        if (visibility == View.VISIBLE) {
            showSystemUi()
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
            hideSystemUi()
        }

    }

    private fun cycleAspectRatio(): Int {
        // Pre-increment, then modulo the array size: index 4 becomes 5 % 5 = 0, so presses cycle
        // 0→1→2→3→4→0.
        aspectRatioIndex = ++aspectRatioIndex % resizeModes.size
        resizeMode = resizeModes[aspectRatioIndex]

        if (playerView != null) {
            val llAspectView = findViewById<LinearLayout>(R.id.ll_aspect_ratio)
            val tvAspectText = findViewById<TextView>(R.id.app_aspect_ratio_text)
            playerView?.setResizeMode(resizeMode)
            when (aspectRatioIndex) {
                0 -> tvAspectText.text = getString(R.string.exo_fit)
                1 -> tvAspectText.text = getString(R.string.exo_fixed_width)
                2 -> tvAspectText.text = getString(R.string.exo_fixed_height)
                3 -> tvAspectText.text = getString(R.string.exo_fill)
                4 -> tvAspectText.text = getString(R.string.exo_zoom)
            }

            // The preference is saved only when playerView exists, although the index above
            // advances in every case.
            PlayerPreferences.saveAspectRatio(aspectRatioIndex)

            llAspectView.visibility = View.VISIBLE
            val llHandler = aspectHandler
            // Cancelling the earlier hide keeps the label visible until 3 s after the most recent
            // press.
            llHandler.removeCallbacksAndMessages(null)
            llHandler.postDelayed({ llAspectView.visibility = View.GONE }, 3000)
        }


        return resizeMode
    }

    override fun onClick(v: View) {
        // The prev and next buttons are registered as listeners but match no branch here, so their
        // clicks do nothing in this method.
        when (v.id) {
            R.id.exo_reww -> seekRelative(false)
            R.id.exo_ffwdd -> seekRelative(true)
            R.id.btn_player_tracker -> TrackSelectionDialog.show(this, trackSelector, player)
            R.id.btn_aspect_ratio -> cycleAspectRatio()
        }
    }

    /**
     * Runs 1 s after the last seek press and applies the sum accumulated in seekOffsetMs to the
     * current position.
     */
    class SeekRunnable(
        private val player: h0,
        private val activity: ExternalVideoPlayerActivity,
        isForward: Boolean
    ) : Runnable {
        override fun run() {
            // Targets at or below zero are clamped: position 5000 with offset -10000 seeks to 0.
            if (player.currentPosition + activity.seekOffsetMs > 0) {
                player.seekTo(player.currentPosition + activity.seekOffsetMs)
            } else {
                player.seekTo(0L)
            }
            // Reset after the seek, so the next press starts a new sum.
            activity.seekOffsetMs = 0

            // Clear the previous delayed hide and start a new one
            activity.mainHandler?.removeCallbacksAndMessages(null)
            activity.mainHandler?.postDelayed({
                // Hide the indicator
                val seekLayout = activity.findViewById<LinearLayout>(ViewIds.seekLayout)
                seekLayout?.visibility = View.GONE
            }, 3000)
        }

    }

    private fun seekRelative(isForward: Boolean) {
        try {
            val currentPlayer = player ?: return
            // Cancelling the pending SeekRunnable lets presses within 1 s add up: three forward
            // presses give 30000, a label of "+30s" and a single seek.
            seekHandler?.removeCallbacksAndMessages(null)

            // Accumulate seek offset
            seekOffsetMs += if (isForward) 10000 else -10000

            // Update the seek text view
            val seekText = findViewById<TextView>(ViewIds.seekText)
            // Negative sums already carry their sign, e.g. "-20s". A forward press followed by a
            // back press shows "0s".
            if (seekOffsetMs > 0) {
                seekText?.text = "+${seekOffsetMs / 1000}s"
            } else {
                seekText?.text = "${seekOffsetMs / 1000}s"
            }

            // Show the layout
            val seekRelativeLayout = findViewById<LinearLayout>(ViewIds.seekLayout)
            // SeekRunnable hides this layout 3 s after the seek runs.
            seekRelativeLayout?.visibility = View.VISIBLE

            // Schedule the seek operation
            seekHandler?.postDelayed(SeekRunnable(currentPlayer, this, isForward), 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        /**
         * Shared by every instance. onCreate installs it as the process default.
         */
        private val DEFAULT_COOKIE_MANAGER: CookieManager = CookieManager()
        /**
         * Five entries, matching the five labels in cycleAspectRatio and the range of stored
         * preferences.
         */
        private val resizeModes = intArrayOf(0, 1, 2, 3, 4)

        init {
            if (DEFAULT_COOKIE_MANAGER != null) {
                // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that
                // sent them.
                DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }
        }

        /**
         * Returns false unless e.a is 0. Otherwise it walks the cause chain starting at e.d() and
         * returns true at the first source.m_2 it finds.
         */
        private fun isSourceError(e: j_2): Boolean {
            if (e.a != 0) {
                return false
            }
            var cause: Throwable? = e.d()
            while (cause != null) {
                if (cause is com.google.android.exoplayer2.source.m_2) {
                    return true
                }
                cause = cause.cause
            }
            return false
        }
    }
}
