/*
 * Plays one media item handed over by another app's intent (a shared stream, a viewed URI or the
 * url extra of a "timeshift" action) on a fullscreen player screen. onCreate picks the URI and
 * calls initializePlayer, which checks it, optionally builds a DRM session manager, picks a
 * track-selection factory and wraps the URI in a DASH, SmoothStreaming, HLS or progressive source.
 * PlayerEventListener reacts to state and error callbacks: it seeks back to the saved position on
 * the first Ready event, retries failed playback through releasePlayer followed by
 * initializePlayer, and rebuilds from scratch when a live stream falls behind. Position, auto-play
 * flag and track-selector parameters live in fields shared by releasePlayer, saveResumeState and
 * onSaveInstanceState, so every rebuild or recreation can resume. Key events and on-screen buttons
 * lead to pause, play, batched relative seeks and resize-mode changes.
 */
package com.velbevel.devplayer.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.iptvxtreamplayer.R
import com.google.android.exoplayer2.drm.f_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import e8.i_2
import e8.t_2
import e8.x_2
import f7.n_2
import g8.z_2
import h6.c0_2
import h6.d0_2
import h6.u_2
import h6.v_2
import h6.w
import helper.PlayerHelper
import helper.TrackSelectionHelper
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID
import kotlin.math.max
import l6.g_2
import prefs.SharedPrefs
import toast.CustomToast

/**
 * The activity itself is passed as click listener, playback preparer and controller visibility
 * listener, so all of those callbacks land in the overrides below.
 */
class ExternalVideoPlayerActivity : AppCompatActivity(), View.OnClickListener, v_2,
    com.google.android.exoplayer2.ui.a_2.c_2 {
    companion object {
        /**
         * One CookieManager is held by the companion and shared by every instance;
         * ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that set them.
         * onCreate installs it as the process-wide default CookieHandler.
         */
        private var cookieManager: CookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }

        // Resize modes (fit, fixed width, fixed height, fill, zoom) the aspect ratio button cycles through
        val ASPECT_RATIO_MODES = intArrayOf(0, 1, 2, 3, 4)
    }

    /**
     * Index into ASPECT_RATIO_MODES, persisted under the "aspectratio" preference; it must stay
     * within 0..4 or the array lookup throws.
     */
    private var aspectRatioMode: Int = 0
    private var resizeMode: Int = ASPECT_RATIO_MODES[aspectRatioMode]
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Caches successful lookups by id; a null result is not cached, so a missing view is searched
     * again on every call. Entries stay valid because the content view is set once in onCreate.
     */
    private fun findViewCached(id:Int): View? {
        val cached: View? = viewCache[id]
        if (cached != null) return cached
        val view: View? = findViewById(id)
        if (view != null) viewCache[id] = view
        return view
    }
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    private var shouldAutoPlay = false
    /**
     * -1 means there is no resume position: initializePlayer then skips the d() call and passes
     * true as the second argument of A.
     */
    private var resumeWindow = 0
    private var mediaUri: Uri? = null
    private var mainHandler: Handler? = null
    private var seekOverlayHandler: Handler? = null
    private var lastTrackGroups: TrackGroupArray? = null
    private var resumePositionMs: Long = 0
    /**
     * Counts consecutive failed attempts; reset to 0 on every Ready event and before each start
     * from onCreate, and compared with maxRetries in retryOrShowError.
     */
    private var retryCount=0
    private val maxRetries=5
    /**
     * Built in onCreate before any initializePlayer call; every media source type built there
     * reads it.
     */
    private var dataSourceFactory: i_2.a_2? = null

    private var pauseButton: ImageButton? = null
    private var playButton: ImageButton? = null

    private var previousButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var fastForwardButton: ImageButton? = null
    private var titleView: TextView? = null


    /**
     * Holds the f_2 made by createDrmSessionManager; its b is released whenever a new one is made
     * and in releasePlayer.
     */
    private var drmSessionManager: f_2? = null
    private var player: c0_2? = null

    private var mediaSource: g7.i_2? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Position captured by releasePlayer and onPause, used by the Ready handler to seek back once
     * after a rebuild; converted to Int from the player's Long position.
     */
    private var playbackPositionMs:Int=0
    /**
     * When true, the next Ready event seeks to playbackPositionMs and clears this flag.
     */
    private var needsSeekToResume:Boolean =true
    private var errorHandler: Handler? = null
    /**
     * Relative seek in ms accumulated while rewind and fast-forward presses are being batched;
     * reset to 0 when the delayed seek runs.
     */
    private var seekOffsetMs: Int = 0
    /**
     * Set in onPause from player.f(); onResume calls k(true) only when it is true.
     */
    private var playOnResume = false


    /**
     * Called with the controller's new visibility. On VISIBLE it clears system UI flags on the
     * player view and gives focus to the pause button when that is showing, otherwise to the play
     * button, so D-pad input lands on a control; any other value hides the navigation and status
     * bars in sticky immersive mode.
     */
    override fun O(visibility: Int) {
        if (visibility == View.VISIBLE) {
            try {
                val playerControlView: FrameLayout? = findViewCached(R.id.playerView) as FrameLayout?

                playerControlView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (pauseButton != null && pauseButton?.visibility == View.VISIBLE) {
                pauseButton?.isFocusable = true
                pauseButton?.requestFocus()
                pauseButton?.requestFocusFromTouch()
            } else {
                playButton?.isFocusable = true
                playButton?.requestFocus()
                playButton?.requestFocusFromTouch()
            }
        } else {
            try {
                if (findViewCached(R.id.playerView) != null) {
                    val playerControlView: FrameLayout? = findViewCached(R.id.playerView) as FrameLayout?

                    playerControlView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Builds a DRM session manager for the scheme UUID, with the license URL requests sent through
     * the helper's HTTP data source factory.
     */
    private fun createDrmSessionManager(
        uuid: UUID, licenseUrl: String,
        keyRequestPropertiesArray: Array<String>?,
        multiSession: Boolean
    ): com.google.android.exoplayer2.drm.b_2<l6.d_2> {
        val httpDataSourceFactory: x_2.b_2 = PlayerHelper.getInstance(this).buildHttpDataSourceFactory()
        val drmCallback =
            com.google.android.exoplayer2.drm.g_2(
                licenseUrl,
                httpDataSourceFactory
            )
        // The array holds alternating key/value entries; the loop stops before the last index, so
        // an odd trailing key is dropped, e.g. [A, 1, B] sets only A=1.
        if (keyRequestPropertiesArray != null) {
            var i:Int =0
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.d(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1])
                i+=2
            }
        }
        // Only one f_2 is held at a time: the earlier one has its b released before the new one
        // replaces it.
        if (drmSessionManager != null) {
            drmSessionManager?.b?.release()
            drmSessionManager = null
        }
        drmSessionManager = f_2.j(uuid)
        return com.google.android.exoplayer2.drm.b_2(
            uuid,
            drmSessionManager!!, drmCallback, null, multiSession
        )
    }

    /**
     * Keys the download tracker returns for uri; passed into every DASH, SmoothStreaming and HLS
     * parser built in initializePlayer.
     */
    private fun getOfflineStreamKeys(uri: Uri): List<n_2> {
        return PlayerHelper.getInstance(this).getDownloadTracker().getOfflineStreamKeys(uri)
    }
    /**
     * Routes key events before the view hierarchy sees them; exceptions from missing views are
     * printed and the event then goes to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val isDown = event.action == KeyEvent.ACTION_DOWN
        when (keyCode) {
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // Toggles only on the first ACTION_DOWN, ignoring repeats, and consumes both down
                // and up, so super never routes these keys to onKeyUp and they cannot toggle
                // twice.
                if (isDown && event.repeatCount == 0) {
                    togglePlayback()
                }
                return true
            }
            // These keys do not return here; they act on every action and still reach the checks
            // below and super.dispatchKeyEvent, which calls onKeyUp on release.
            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                pausePlayer()
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                startPlayer()
            }
        }
        try {
            if(player!=null) {
                // On key-up of center or enter while the player view's h() is false, o() is called
                // and focus moves to the controls, and the event is consumed; the !! casts throw
                // if the view is missing, and the catch absorbs that.
                if (!(findViewCached(R.id.playerView) as PlayerView?)!!.h()&&!isDown && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (player != null && !(findViewCached(R.id.playerView) as PlayerView?)!!.h()) {
                        (findViewCached(R.id.playerView) as PlayerView?)!!.o()
                        findViewById<ImageButton>(R.id.exo_pause).requestFocus()
                        findViewById<ImageButton>(R.id.exo_play).requestFocus()
                    }
                    return true
                } else if (isDown) {
                    // Fast-forward and rewind keys act on ACTION_DOWN by clicking the on-screen
                    // buttons, which lead through onClick to seekRelative.
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == 274) {
                        if (fastForwardButton != null) {
                            fastForwardButton?.performClick()
                        }
                        return true
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == 275) {
                        if (rewindButton != null) {
                            rewindButton?.performClick()
                        }
                        return true
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return super.dispatchKeyEvent(event)
    }



    /**
     * Builds the player, track selector and media source for mediaUri. Does nothing while a player
     * exists, so any rebuild must call releasePlayer first. Early returns leave player null; the
     * DRM and ABR failure paths also finish the activity.
     */
    private fun initializePlayer() {
        if (player == null) {
            val intent = intent
            val action = intent.action
            val uris = arrayOf<Uri?>(intent.data)
            // The intent's data is replaced by mediaUri, so shared streams and timeshift urls are
            // played the same way as viewed URIs.
            uris[0] = mediaUri
            // If z_2.e rejects the URI, a message is shown and nothing is built.
            if (!z_2.e(*uris)) {
                androidx.recyclerview.widget.d_2.b(getString(R.string.error_cleartext_not_permitted), 3000, 3)
                return
            }
            // Storage permission is being requested for a local file
            if (z_2.B(this, *uris)) {
                return
            }
            // The scheme is read from "drm_scheme" when that extra exists, else from
            // "drm_scheme_uuid"; DRM setup runs only if the chosen extra is present.
            val drmSchemeExtra =
                if (intent.hasExtra("drm_scheme")) "drm_scheme" else "drm_scheme_uuid"
            var drmSessionManager1: com.google.android.exoplayer2.drm.b_2<l6.d_2>? = null
            if (intent.hasExtra(drmSchemeExtra)) {
                val drmLicenseUrl = intent.getStringExtra("drm_license_url")
                val keyRequestPropertiesArray =
                    intent.getStringArrayExtra("drm_key_request_properties")
                val multiSession =
                    intent.getBooleanExtra("drm_multi_session", false)
                // Starts as the generic message and is narrowed by each failing branch: z_2.a_5
                // below 18, a null UUID from z_2.m, or a g_2 whose a equals 1. Other exception
                // types are not caught here.
                var errorStringId = R.string.error_drm_unknown
                if (z_2.a_5 < 18) {
                    errorStringId = R.string.error_drm_not_supported
                } else {
                    try {
                        val drmSchemeUuid =
                            z_2.m(intent.getStringExtra(drmSchemeExtra))
                        if (drmSchemeUuid == null) {
                            errorStringId = R.string.error_drm_unsupported_scheme
                        } else {
                            drmSessionManager1 =
                                createDrmSessionManager(
                                    drmSchemeUuid, drmLicenseUrl ?: "",
                                    keyRequestPropertiesArray, multiSession
                                )
                        }
                    } catch (e: g_2) {
                        if (e.a == 1) {
                            errorStringId = R.string.error_drm_unsupported_scheme
                        }
                    }
                }
                // Without a manager the requested DRM cannot be set up, so the toast is shown and
                // the activity closes.
                if (drmSessionManager1 == null) {
                    CustomToast.makeText(
                        AppActivity.getAppContext(), getString(errorStringId), 3000,
                        3
                    ).show()

                    finish()
                    return
                }
            }
            val abrAlgorithm = intent.getStringExtra("abr_algorithm")
            val trackSelectionFactory: com.google.android.exoplayer2.trackselection.d_2.a_2
            // A missing or "default" abr_algorithm uses a_3 and "random" uses c_2; any other value
            // closes the activity.
            trackSelectionFactory = if (abrAlgorithm == null || "default" == abrAlgorithm) {
                com.google.android.exoplayer2.trackselection.a_2.a_3()

            } else if ("random" == abrAlgorithm) {
                com.google.android.exoplayer2.trackselection.c_2.a_2()
            } else {
                CustomToast.makeText(
                    AppActivity.getAppContext(), getString(R.string.error_unrecognized_abr_algorithm),
                    3000, 3
                ).show()
                finish()
                return
            }
            val extensionRendererMode = h6.g_2(this, 2)
            trackSelector = DefaultTrackSelector(trackSelectionFactory)
            // Parameters saved by releasePlayer or onSaveInstanceState, or built in onCreate, are
            // applied to each new selector, so track choices carry over across rebuilds.
            trackSelector?.l(trackSelectorParameters)
            // Cleared so the listener's M treats the next track groups as new and reports
            // unsupported tracks again.
            lastTrackGroups = null
            val newPlayer: c0_2 = h6.i_2.a(
                this, extensionRendererMode, trackSelector,
                drmSessionManager1
            )
            player = newPlayer
            val playerEventListener = PlayerEventListener()
            newPlayer.I()
            newPlayer.c.h.add(playerEventListener)
            player?.k(true)
            player?.let {
                it.I()
                it.m.a.add(g8.i_2(trackSelector))
            }
            (findViewCached(R.id.playerView) as PlayerView?)?.setPlayer(player)
            (findViewCached(R.id.playerView) as PlayerView?)?.setPlaybackPreparer(this)
            val extensions = arrayOf("")
            val mediaSources = arrayOfNulls<g7.i_2>(uris.size)
            // Only one URI is handled; z_2.u returns the type code that picks a builder below, and
            // an unknown code throws IllegalStateException out of initializePlayer.
            for (i in uris.indices) {
                val fileUri = uris[i]
                val extension = extensions[i]
                mediaSources[i] =
                    when (val type = z_2.u(fileUri, extension)) {
                        // DASH
                        0 -> {
                            val chunkSourceFactory = j7.g_2.a_2(dataSourceFactory)
                            val loadErrorHandlingPolicy = t_2()
                            val compositeLoaderFactory = e3.c_2()
                            // Each adaptive source gets its own t_2 error policy and a parser
                            // carrying the stream keys for fileUri; fileUri!! throws if mediaUri
                            // is null.
                            val manifestParser = f7.i_2(k7.c_2(), getOfflineStreamKeys(fileUri!!))
                            j7.d_2(
                                null, fileUri, dataSourceFactory, manifestParser, chunkSourceFactory,
                                compositeLoaderFactory, loadErrorHandlingPolicy, 30000L, false, null, null
                            )
                        }
                        // SmoothStreaming
                        1 -> {
                            val chunkSourceFactory = p7.a_2.a_3(dataSourceFactory)
                            val loadErrorHandlingPolicy = t_2()
                            val compositeLoaderFactory = e3.c_2()
                            val manifestParser = f7.i_2(q7.b_2(), getOfflineStreamKeys(fileUri!!))
                            p7.d_2(
                                null, fileUri, dataSourceFactory, manifestParser, chunkSourceFactory,
                                compositeLoaderFactory, loadErrorHandlingPolicy, 30000L, null, null
                            )
                        }
                        // HLS
                        2 -> {
                            val hlsDataSourceFactory = m7.b_2(dataSourceFactory)
                            val extractorFactory = m7.f_2.a
                            val loadErrorHandlingPolicy = t_2()
                            val compositeLoaderFactory = e3.c_2()
                            val playlistParserFactory = o7.a_2(getOfflineStreamKeys(fileUri!!))
                            val playlistTracker = o7.b_2(hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory)
                            m7.i_2(
                                fileUri, hlsDataSourceFactory, extractorFactory, compositeLoaderFactory,
                                loadErrorHandlingPolicy, playlistTracker, false, null, null
                            )
                        }
                        // Progressive
                        3 -> g7.g_2(
                            fileUri,
                            dataSourceFactory,
                            q6.e_2(),
                            t_2(),
                            null,
                            1048576,
                            null,
                            null
                        )
                        else -> throw IllegalStateException(
                            "Unsupported type: $type"
                        )
                    }
            }
            mediaSource = mediaSources[0]
            // With a saved window the player is moved there with d(), and A receives false as its
            // second argument; a fresh start has resumeWindow -1, skips d() and passes true.
            val haveResumePosition = resumeWindow != -1
            if (haveResumePosition) {
                player?.d(resumeWindow, resumePositionMs)
            }
            player?.A(mediaSource, !haveResumePosition, false)
        }

    }

    /**
     * If the view's h() is true, g() is called and the pause button clicked; otherwise o() runs
     * first and the pause button is focused and clicked. Exceptions are printed and ignored.
     */
    private fun pausePlayer() {
        try {
            if (player != null) {
                val playerView = findViewCached(R.id.playerView) as PlayerView?
                if (playerView != null && playerView.h()) {
                    playerView.g()
                    findViewById<View>(R.id.exo_pause).performClick()
                    return
                }
                playerView?.o()
                findViewById<View>(R.id.exo_pause).requestFocus()
                findViewById<View>(R.id.exo_pause).performClick()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Same shape as pausePlayer with the play button; the !! on the view throws into the catch
     * when the view is missing.
     */
    private fun startPlayer() {
        try {
            if (player != null) {
                if ((findViewCached(R.id.playerView) as PlayerView?)!!.h()) {
                    (findViewCached(R.id.playerView) as PlayerView?)?.g()
                    findViewById<ImageButton>(R.id.exo_play).performClick()
                } else {
                    (findViewCached(R.id.playerView) as PlayerView?)?.o()
                    findViewById<ImageButton>(R.id.exo_play).requestFocus()
                    findViewById<ImageButton>(R.id.exo_play).performClick()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Captures the position into playbackPositionMs and sets needsSeekToResume so the next Ready
     * event seeks back there, then calls seekTo(0), keeps the selector's g() result as
     * trackSelectorParameters and refreshes the resume fields before B() and nulling player,
     * source and selector. Callers wanting a fresh start must overwrite those fields after this
     * call, as the live-window branch of H does.
     */
    private fun releasePlayer() {
        if (player != null) {
          playbackPositionMs =  player?.currentPosition!!.toInt()
            needsSeekToResume = true
            player?.seekTo(0)
            if(trackSelector!=null) {
                trackSelectorParameters = trackSelector!!.g()
            }
            saveResumeState()
            player?.B()
            player = null
            mediaSource = null
            trackSelector = null
        }
        // The DRM manager's b is released even when no player exists.
        if (drmSessionManager != null) {
            drmSessionManager?.b?.release()
            drmSessionManager = null
        }
    }

    /**
     * Inner class, so its callbacks read and write the activity's retry, resume and view state
     * directly.
     */
    private inner class PlayerEventListener : w.a_2 {


        /**
         * Switches on playbackState; the numbered cases follow the comments below and any other
         * state is ignored.
         */
        override fun v(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // Buffering
                2 -> {
                    (findViewCached(R.id.progressBar) as ProgressBar?)?.visibility = View.VISIBLE
                }
                // Ready
                3 -> {
                    retryCount = 0
                    (findViewCached(R.id.progressBar) as ProgressBar?)?.visibility = View.GONE
                    try {
                        // Stops here if the player was released in the meantime.
                        val p = player ?: return
                        // Example: released at 95000 ms and rebuilt, the first Ready seeks to
                        // 95000 and clears the flag, so later Ready events after rebuffering leave
                        // the position alone.
                        if (needsSeekToResume) {
                            needsSeekToResume = false
                            p.seekTo(playbackPositionMs.toLong())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Ended
                4 -> {
                    if ("live" == null) {
                        saveResumeState()
                        retryOrShowError()
                    } else {
                        saveResumeState()
                        if (nextButton != null) nextButton?.performClick()
                    }
                }
            }
        }


        /**
         * Saves resume state on each such callback, provided a player exists and its h() is
         * non-null.
         */
        override fun j(reason: Int) {
            if (player != null && player?.h() != null) {
                saveResumeState()
            }
        }

        /**
         * Three paths: falling behind a live window rebuilds from scratch, an FFmpeg decoder
         * failure (matched by class name in the error text) shows a hint and rebuilds at once, and
         * anything else saves state and goes through the capped retry.
         */
        override fun H(e: h6.h_2) {
            val backendUnavailable = isBehindLiveWindow(e)
            if (backendUnavailable) {
                releasePlayer()
                // Set after releasePlayer, which leaves needsSeekToResume true and overwrites the
                // resume fields; with resumeWindow -1 the rebuilt player starts at its default
                // position instead of the stale one.
                needsSeekToResume = false
                shouldAutoPlay = true
                resumeWindow = -1
                resumePositionMs = -9223372036854775807L
                initializePlayer()
            } else if (e.toString().contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")) {
                androidx.recyclerview.widget.d_2.b(
                    "Audio track issue found. Please change the audio track to none.",
                    3000,
                    3
                )
                // This rebuild leaves retryCount unchanged.
                releasePlayer()
                initializePlayer()
            } else {
                saveResumeState()
                retryOrShowError()
            }
        }

        // A source error caused by falling behind the live window
        private fun isBehindLiveWindow(e: h6.h_2): Boolean {
            // Only errors whose a is 0 are inspected; the loop walks the whole cause chain, so a
            // g7.b_2 wrapped at any depth matches.
            if (e.a != 0) {
                return false
            }
            var cause: Throwable? = e.b()
            while (cause != null) {
                if (cause is g7.b_2) {
                    return true
                }
                cause = cause.cause
            }
            return false
        }

        /**
         * While retryCount is below maxRetries, a rebuild is posted 3000 ms later on errorHandler
         * and the count grows when it runs. Example: failures at counts 0 through 4 schedule five
         * rebuilds; a sixth failure with no Ready in between finds 5 and shows the status text
         * instead. onDestroy removes any pending retry.
         */
        private fun retryOrShowError() {
            if (retryCount < maxRetries) {
                errorHandler?.postDelayed({
                    retryCount++
                    releasePlayer()
                    initializePlayer()

                }, 3000)
                return
            }
            val errorMessage = getString(R.string.playback_error_message)


            // Once retries are used up, the status layout shows the playback error and the player
            // is released with no rebuild scheduled.
            val appVideoStatus = findViewCached(R.id.app_video_status) as LinearLayout?
            appVideoStatus?.visibility = View.VISIBLE
            val appVideoStatusText = findViewCached(R.id.app_video_status_text) as TextView?
            appVideoStatusText?.text = errorMessage
            releasePlayer()
            (findViewCached(R.id.progressBar) as ProgressBar?)!!.visibility = View.GONE

        }

        /**
         * Compares by reference, so each new TrackGroupArray instance triggers the
         * unsupported-track checks once, and repeated callbacks with the same array are skipped.
         */
        override fun M(trackGroups: TrackGroupArray, trackSelections: b8.c_2) {
            if (trackGroups !== lastTrackGroups) {
                val mappedTrackInfo = trackSelector?.c
                if (mappedTrackInfo != null) {
                    // Video renderer (type 2) reports unsupported tracks
                    if (mappedTrackInfo.c(2) == 1) {
                        androidx.recyclerview.widget.d_2.b(
                            getString(R.string.error_unsupported_video),
                            3000,
                            3
                        )
                    }
                    // Audio renderer (type 1) reports unsupported tracks
                    if (mappedTrackInfo.c(1) == 1) {
                        androidx.recyclerview.widget.d_2.b(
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
         * The callbacks below are required by w.a_2 and need no action here.
         */
        override fun q(shuffleModeEnabled: Boolean) {}

        override fun K(timeline: d0_2, manifest: Any?, reason: Int) {}

        override fun i(isLoading: Boolean) {}

        override fun l(playbackParameters: u_2) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun k() {}
    }


    /**
     * Copies f(), j() and m() from the player into shouldAutoPlay, resumeWindow and
     * resumePositionMs; a negative m() is clamped, e.g. -40 becomes 0. With no player the previous
     * values are kept.
     */
    private fun saveResumeState() {
        if (player == null) return
        shouldAutoPlay = player?.f()!!
        resumeWindow = player?.j()!!
        resumePositionMs = max(0L, player?.m()!!)
    }

    /**
     * Batches rewind and fast-forward presses: each press cancels the pending seek, shifts
     * seekOffsetMs by 10000 and reposts, so a single seek runs 1000 ms after the last press.
     * Example: three forward presses show "+30s", then seek to the position at that moment plus
     * 30000. A negative offset prints its own minus sign, e.g. "-20s", and an offset back at 0
     * shows "0s" and seeks by nothing.
     */
    private fun seekRelative(forward: Boolean) {
        try {
            val currentPlayer = player ?: return
            // Drops every pending task on seekOverlayHandler, which only this method posts to.
            seekOverlayHandler?.removeCallbacksAndMessages(null)
            seekOffsetMs = if (forward) seekOffsetMs + 10_000 else seekOffsetMs - 10_000
            if (seekOffsetMs > 0) {
                (findViewCached(R.id.tv_seek_overlay) as TextView?)?.text = "+${seekOffsetMs / 1000}s"
            } else {
                (findViewCached(R.id.tv_seek_overlay) as TextView?)?.text = "${seekOffsetMs / 1000}s"
            }
            (findViewCached(R.id.ll_seek_overlay) as LinearLayout?)?.visibility = View.VISIBLE
            seekOverlayHandler?.postDelayed({
                currentPlayer.seekTo(currentPlayer.currentPosition + seekOffsetMs)
                (findViewCached(R.id.ll_seek_overlay) as LinearLayout?)?.visibility = View.GONE
                seekOffsetMs = 0
            }, 1000)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Shows a short message and closes the activity; used for every intent that cannot be played.
     */
    private fun showFileNotSupported() {
        androidx.recyclerview.widget.d_2.b("file not supported", 3000, 3)
        finish()
    }
    /**
     * Sets fullscreen before super.onCreate and setContentView, builds the data source factory and
     * cookie handler that initializePlayer needs, restores or initialises resume state, and only
     * then routes the intent.
     */
    public override fun onCreate(savedState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedState)
        setContentView(R.layout.activity_exo_player)

        dataSourceFactory = PlayerHelper.getInstance(this).buildDataSourceFactory()
        // Installs the shared manager only when it is not already the default.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        // Without preferences index 3 is used; onClick only ever stores values in 0..4.
        aspectRatioMode = SharedPrefs.preferences?.getInt("aspectratio", 3) ?: 3
        resizeMode = ASPECT_RATIO_MODES[aspectRatioMode]
        (findViewCached(R.id.playerView) as PlayerView?)?.setResizeMode(resizeMode)

        (findViewCached(R.id.playerView) as PlayerView?)?.setControllerVisibilityListener(this)
        (findViewCached(R.id.playerView) as FrameLayout?)?.requestFocus()

        // After recreation the restored window and position drive the resume through d() in
        // initializePlayer, so the Ready-event seek is turned off.
        if (savedState != null) {

            trackSelectorParameters = savedState.getParcelable(
                "track_selector_parameters"
            )

            shouldAutoPlay = savedState.getBoolean("auto_play")
            resumeWindow = savedState.getInt("window")
            resumePositionMs = savedState.getLong("position")
            needsSeekToResume = false
        } else {
            val defaults = DefaultTrackSelector.Parameters.u
            // Copy of the default selection overrides with each map duplicated
            val selectionOverrides = defaults.a.clone()
            for (i in 0 until selectionOverrides.size()) {
                selectionOverrides.put(selectionOverrides.keyAt(i), HashMap(selectionOverrides.valueAt(i)))
            }
            trackSelectorParameters = DefaultTrackSelector.Parameters(
                selectionOverrides, defaults.b.clone(), defaults.c, defaults.d, defaults.e, defaults.f,
                defaults.o, defaults.p, defaults.q, defaults.r, defaults.g, defaults.h, defaults.i,
                defaults.j, defaults.k, defaults.s, defaults.l, defaults.m, defaults.n, defaults.t
            )
            // A fresh start has no resume window, so initializePlayer skips d().
            shouldAutoPlay = true
            resumeWindow = -1
            resumePositionMs = -9223372036854775807L

        }

        pauseButton = findViewById<ImageButton?>(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        previousButton = findViewById(R.id.exo_prevv)
        rewindButton = findViewById(R.id.exo_reww)
        fastForwardButton = findViewById(R.id.exo_ffwdd)
        nextButton = findViewById(R.id.exo_nextt)
        titleView = findViewById(R.id.exo_title)

        // The tracks button is optional in the layout; btn_aspect_ratio must exist, since its
        // lookup is used without a null check.
        val playerTracks =  findViewById<ImageButton?>(R.id.btn_player_tracker)
        if (playerTracks != null) {
            playerTracks.setOnClickListener(this)
        }
        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)
        previousButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        fastForwardButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        nextButton?.visibility = View.GONE
        previousButton?.visibility = View.GONE
        rewindButton?.visibility = View.VISIBLE
        fastForwardButton?.visibility = View.VISIBLE

        // All three handlers run on the main thread, so their posted tasks may touch views; each
        // is cleared on its own (seek overlay, aspect-ratio label, retries).
        seekOverlayHandler = Handler(Looper.getMainLooper())

        mainHandler = Handler(Looper.getMainLooper())
        errorHandler = Handler(Looper.getMainLooper())
        val action: String? = intent.action
        val type: String? = intent.type
        // Both action and MIME type are required; without a type even an ACTION_VIEW URI is
        // rejected.
        if (type == null || action == null) {
            showFileNotSupported()
        } else {
            when (action) {
                Intent.ACTION_SEND -> {
                    if (type == "audio/*" || type == "video/*") {

                        val receivedUri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                        if (receivedUri != null) {
                            mediaUri = receivedUri
                            retryCount = 0
                            initializePlayer()
                        } else {
                            showFileNotSupported()
                        }
                    } else {
                        showFileNotSupported()
                    }
                }

                Intent.ACTION_SEND_MULTIPLE -> {
                    // Multiple shared streams are not handled
                }

                Intent.ACTION_VIEW -> {
                    val dataString = intent.dataString
                    if (dataString.isNullOrEmpty()) {
                        showFileNotSupported()
                    } else {
                        // The title is the text after the last '/', e.g. "a/b/clip.mp4" gives
                        // "clip.mp4"; without a slash lastIndexOf gives -1, so the whole string is
                        // used.
                        val startIndex = dataString.lastIndexOf("/") + 1
                        val titleStr = dataString.substring(startIndex)
                        titleView?.text = titleStr
                        mediaUri = Uri.parse(dataString)
                        retryCount=0
                        initializePlayer()
                    }
                }

                "timeshift" -> {
                    // Custom action: the url extra is played, and a missing or empty one is
                    // rejected.
                    val url: String? = intent?.extras?.getString("url")
                    intent.extras?.getString("title")
                    if (url.isNullOrEmpty()) {
                        showFileNotSupported()
                    } else {
                        mediaUri = Uri.parse(url)
                        retryCount=0
                        initializePlayer()
                    }
                }
                else -> {
                    showFileNotSupported()
                }
            }
        }

        Handler(Looper.getMainLooper())
    }


    /**
     * Handles the aspect-ratio, rewind, fast-forward and tracks buttons; clicks on other ids do
     * nothing.
     */
    override fun onClick(view:View){
        when(view.id){
            R.id.btn_aspect_ratio -> {
                // Cycles 0, 1, 2, 3, 4 and back to 0, e.g. 4 + 1 = 5 and 5 % 5 = 0.
                aspectRatioMode++
                aspectRatioMode %= ASPECT_RATIO_MODES.size
                resizeMode =  ASPECT_RATIO_MODES[aspectRatioMode]
                if (findViewCached(R.id.playerView)!=null) {
                    val aspectLayout = findViewById<LinearLayout>(R.id.ll_aspect_ratio)
                    val aspectRatioText = findViewById<TextView>(R.id.app_aspect_ratio_text)
                    (findViewCached(R.id.playerView) as PlayerView?)?.setResizeMode(resizeMode)

                    when (aspectRatioMode) {
                        0 -> aspectRatioText.text = getString(R.string.exo_fit)
                        1 -> aspectRatioText.text = getString(R.string.exo_fixed_width)
                        2 -> aspectRatioText.text = getString(R.string.exo_fixed_height)
                        3 -> aspectRatioText.text = getString(R.string.exo_fill)
                        4 -> aspectRatioText.text = getString(R.string.exo_zoom)
                    }
                    // Persisted so the next onCreate starts in the same mode.
                    SharedPrefs.editor?.putInt("aspectratio", aspectRatioMode)
                    SharedPrefs.editor?.apply()
                    aspectLayout.visibility = View.VISIBLE
                    // Earlier hide tasks are removed so the label stays a full 3000 ms after the
                    // latest click; mainHandler receives posts only from this code.
                    val handler = mainHandler ?: Handler(Looper.getMainLooper())
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({ aspectLayout.visibility = View.GONE }, 3000)
                }
            }
            R.id.exo_reww -> {
                seekRelative(false)
            }
            R.id.exo_ffwdd -> {
                seekRelative(true)
            }
            R.id.btn_player_tracker -> {
                // Hands the current selector and player to TrackSelectionHelper; both are null
                // when no player exists.
                TrackSelectionHelper.showTrackSelectionDialog(this, trackSelector, player)
            }
        }
    }

    /**
     * Releases the player and DRM manager, then drops pending retry tasks so none rebuilds a
     * player after destruction.
     */
    public override fun onDestroy() {
        super.onDestroy()
        playbackPositionMs = 0
        releasePlayer()
        errorHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Records whether f() was true before pausing, then keeps the current position in
     * playbackPositionMs.
     */
    override fun onPause() {
        super.onPause()
        playOnResume = player?.f() == true
        pausePlayer()

        if (player !=null){
            playbackPositionMs = player?.currentPosition!!.toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        if (findViewCached(R.id.playerView) !=null) {
            (findViewCached(R.id.playerView) as PlayerView?)?.o()
        }
        if (playOnResume) player?.k(true)
    }


    /**
     * Handles key releases that dispatchKeyEvent passes to super; play/pause-type keys are
     * consumed there before reaching this method.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> {
                pausePlayer()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                togglePlayback()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                startPlayer()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * If the view's h() is true only g() runs; otherwise o() runs and, depending on player.f(),
     * the pause or the play button is focused and clicked. A missing view makes the !! throw,
     * which the catch prints.
     */
    private fun togglePlayback() {
        try {
            player ?: return
            if ((findViewCached(R.id.playerView) as PlayerView?)!!.h()) {
               (findViewCached(R.id.playerView) as PlayerView?)?.g()
            } else {
                (findViewCached(R.id.playerView) as PlayerView?)!!.o()
                if (player!!.f()) {
                    findViewById<ImageButton>(R.id.exo_pause).requestFocus()
                    findViewById<ImageButton>(R.id.exo_pause).performClick()
                } else {
                    findViewById<ImageButton>(R.id.exo_play).requestFocus()
                    findViewById<ImageButton>(R.id.exo_play).performClick()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    /**
     * Refreshes the selector parameters and resume fields, then writes them under the four keys
     * onCreate reads back, so renaming a key on one side breaks restoration.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(trackSelector!=null) {
            trackSelectorParameters = trackSelector!!.g()
        }
        saveResumeState()
        outState.putParcelable(
            "track_selector_parameters",
            trackSelectorParameters
        )

        outState.putBoolean("auto_play", shouldAutoPlay)
        outState.putInt("window", resumeWindow)
        outState.putLong("position", resumePositionMs)
    }

    /**
     * Called by the player view as playback preparer; it only builds a player when none exists.
     */
    override fun u() {
        initializePlayer()
    }
}
