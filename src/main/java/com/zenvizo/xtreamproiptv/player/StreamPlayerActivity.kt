/*
 * Plays one stream at a time full screen, choosing it from the launching intent: a viewed or
 * shared URI, a timeshift URL, a stream list read from StreamDatabase, or an episode list passed
 * as an extra. Control runs from onCreate through initFromIntent and playStream to
 * loadCurrentStream, which picks the item at playlistIndex, builds its URI and then either offers
 * to resume or calls initializePlayer, which builds the player and media source. The player
 * listener drives what follows: the ready state applies a pending seek to playbackPosition, errors
 * and live stream ends go through retryPlayback, and a finished movie or episode reaches
 * onComplete and the auto-play dialog. releasePlayer has to run before the playlist index moves,
 * because it saves progress to RecentWatchDatabase under the current streamModel or episodeModel.
 * Shared fields such as isStopping, retryCount, seekPending and the resume fields tie the
 * lifecycle callbacks, key handlers and delayed handlers together.
 */
package com.zenvizo.xtreamproiptv.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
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
import com.google.android.exoplayer2.i0
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.o0.b0
import com.google.android.exoplayer2.o0.m_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.t
import com.google.android.exoplayer2.source.v
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.h_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.g_2
import com.google.android.exoplayer2.util.l0
import com.google.android.exoplayer2.util.n_2
import com.google.android.exoplayer2.w
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.y
import com.google.android.exoplayer2.z
import com.zenvizo.xtreamproiptv.ViewIds
import com.zenvizo.xtreamproiptv.data.AppPreferences
import com.zenvizo.xtreamproiptv.data.RecentWatchDatabase
import com.zenvizo.xtreamproiptv.data.StreamDatabase
import com.zenvizo.xtreamproiptv.dialogs.DialogUtils
import com.zenvizo.xtreamproiptv.dialogs.callbacks.ResumeDialogCallback
import com.zenvizo.xtreamproiptv.fragments.AutoPlayDialog
import com.zenvizo.xtreamproiptv.models.EpisodeSeasonModel
import com.zenvizo.xtreamproiptv.models.StreamDataModel
import com.zenvizo.xtreamproiptv.utils.AppState
import com.zenvizo.xtreamproiptv.utils.DeviceUtils
import com.zenvizo.xtreamproiptv.utils.TimeUtils
import com.zenvizo.xtreamproiptv.utils.ToastHelper
import com.zenvizo.xtreamproiptv.utils.UrlBuilder
import com.zenvizo.xtreamproiptv.utils.observer.RecentMovieObserver
import com.zenvizo.xtreamproiptv.utils.observer.RecentSeriesObserver
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID

/**
 * Besides handling its own button clicks, the activity registers itself with the player view
 * through setPlaybackPreparer and setControllerVisibilityListener, and AutoPlayDialog reports back
 * to it through onPlayNext and onClose.
 */
class StreamPlayerActivity : AppCompatActivity(),
    View.OnClickListener, x,
    g_2.c,
    AutoPlayDialog.Callback {


    /**
     * Null whenever no player is built. initializePlayer builds one only while this is null, and
     * releasePlayer sets it back to null, so at most one player is held at a time.
     */
    private var player: h0? = null
    /**
     * One listener object is reused for every player: initializePlayer and onResume hand it to n,
     * and removePlayerListener hands it to r. The callbacks k, c, s, onRepeatModeChanged, d and A
     * only forward to the static helpers on y.
     */
    private var playerListener = object : z.a {
        override fun k() {
            y.e(this)
        }

        override fun c(w1: w) {
            y.b(this, w1)
        }

        // When a player exists and its k() is not null, resumeWindow and resumePosition are
        // refreshed, so initializePlayer has current values if it rebuilds later.
        override fun e(i: Int) {
            if (player != null && player?.k() != null) {
                updatePosition()
            }
        }

        override fun s(z1: Boolean) {
            y.f(this, z1)
        }

        override fun onRepeatModeChanged(i: Int) {
            y.d(this, i)
        }

        override fun d(z1: Boolean) {
            y.a(this, z1)
        }

        // Only the state number i is read and z1 is ignored. States other than 2, 3 and 4 do
        // nothing here.
        override fun x(z1: Boolean, i: Int) {
            when (i) {
                // buffering
                2 -> {
                    findViewById<ProgressBar?>(ViewIds.progressBar)?.visibility = View.VISIBLE
                }
                // ended
                4 -> {
                    // A live stream that ends is not treated as finished. The position is captured
                    // and playback goes through retryPlayback, which rebuilds the player after its
                    // delay. Because state 3 resets retryCount to 0, a live stream that reaches
                    // ready between ends never hits the five-retry limit.
                    if (streamModel?.streamType == "live") {
                        updatePosition()
                        retryPlayback()
                    } else {
                        // completed is set before updatePosition and before any later release, so
                        // savePlaybackPosition does not write the end position over what
                        // onComplete records.
                        completed = true
                        updatePosition()
                        // Skipped once the activity is destroyed, because onComplete writes to the
                        // database and may show a dialog.
                        if (!isDestroyed) onComplete()
                    }
                }
                // ready
                3 -> {
                    // Reaching this state counts as a successful start, so the next failure gets
                    // the full five retries again.
                    retryCount = 0
                    findViewById<ProgressBar?>(ViewIds.progressBar)?.visibility = View.GONE
                    try {
                        // seekPending makes the seek happen once per player build. releasePlayer,
                        // loadCurrentStream (when saved progress exists) and the resume dialog set
                        // it, and it is cleared here before seeking. Example: a retry at 65000 ms
                        // stores 65000 in playbackPosition through releasePlayer, and the new
                        // player seeks there on its first ready state.
                        if (player != null && seekPending) {
                            seekPending = false
                            player?.seekTo(playbackPosition)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun A(timeline: i0, manifest: Any?, reason: Int) {
            y.g(this, timeline, manifest, reason)
        }

        // Errors are ignored while isStopping is true. There are three outcomes. An error whose
        // cause chain matches isBehindLiveWindow drops the resume window and rebuilds at once. An
        // FFmpeg decoder failure shows a hint, releases and rebuilds at once. Anything else goes
        // through the delayed retry and returns before the rebuild at the end.
        override fun i(error: j_2) {
            if (!isStopping) {
                if (isBehindLiveWindow(error)) {
                    releasePlayer()
                    resetPlaybackPosition()
                    seekPending = false
                } else {
                    // The decoder failure is recognised by its exception class name appearing in
                    // the error's toString text.
                    val matcher = error.toString()
                    if (matcher.contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")) {
                        ToastHelper.show("Audio track issue found. Please change the audio track to none.")
                        releasePlayer()
                    } else {
                        updatePosition()
                        retryPlayback()
                        return
                    }

                }
                // Reached only from the two immediate paths above. Both released the player first,
                // so initializePlayer's null check lets it build a new one.
                initializePlayer()
            }
        }

        // Compares by reference with lastTrackGroups, so the unsupported-track toasts show once
        // per new set of groups. initializePlayer resets lastTrackGroups to null, so a rebuilt
        // player can warn again.
        override fun I(
            trackGroups: TrackGroupArray,
            trackSelections: h_2
        ) {
            if (trackGroups !== lastTrackGroups) {
                // Nothing is checked when g() returns null, but lastTrackGroups is still updated
                // below.
                val mappedTrackInfo = trackSelector?.g()
                if (mappedTrackInfo != null) {
                    // renderer type 2 is video and 1 is audio; support value 1 means unsupported tracks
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
    }
    /**
     * Playlist for everything except series under a login type other than "xtream code m3u", which
     * use episodeList instead. playlistIndex points into whichever of the two the current branch
     * uses.
     */
    private var streamList: ArrayList<StreamDataModel>? = null
    private var episodeList: List<EpisodeSeasonModel>? = null
    /**
     * Episode currently loaded. savePlaybackPosition writes series progress only when this is set.
     */
    private var episodeModel: EpisodeSeasonModel? = null
    /**
     * Set by onStop, onDestroy, onBackPressed and onClose, and cleared by onResume. The error
     * callback and both checks in retryPlayback do nothing while it is true.
     */
    private var isStopping: Boolean = false
    /**
     * seekHandler debounces seek taps, seekHideHandler hides the seek overlay, and errorHandler
     * carries delayed retries. All three run on the main looper and are created in onCreate before
     * anything can post to them.
     */
    private var seekHandler: Handler? = null
    private var seekHideHandler: Handler? = null
    private var errorHandler: Handler? = null
    /**
     * Taken from the "type" extra. initFromIntent rewrites "recent_watch_series" and
     * "recent_watch_movie" to "movie" in its default branch. loadCurrentStream, moveToNext and the
     * other list helpers branch on this value.
     */
    private var streamType = "movie"
    private var streamModel: StreamDataModel? = null
    /**
     * Address of the item to play. initializePlayer builds the media source from it, so it must be
     * set before that call.
     */
    private var uri: Uri? = null
    private var pauseButton: ImageButton? = null
    private var playButton: ImageButton? = null
    private var prevButton: ImageButton? = null
    private var ffwdButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var rewButton: ImageButton? = null
    private var aspectRatioButton: ImageButton? = null
    private var trackerButton: ImageButton? = null
    private var dateTimeView: TextView? = null
    private var titleView: TextView? = null
    /**
     * Index into RESIZE_MODES, read from AppPreferences in onCreate and written back by
     * cycleAspectRatio.
     */
    private var resizeModeIndex: Int = 3

    companion object {
        // fit, fixed width, fixed height, fill, zoom
        private val RESIZE_MODES = intArrayOf(0, 1, 2, 3, 4)

        /**
         * Held in the companion, so every instance shares it. onCreate installs it as the
         * process-wide CookieHandler default whenever a different handler is in place.
         */
        private val cookieManager = CookieManager()

        init {
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * Walks from d() through each nested cause and returns true at the first source.m_2. A
         * chain without one, or an error whose a is not 0, gives false.
         */
        private fun isBehindLiveWindow(error: j_2): Boolean {
            // only source errors are inspected
            if (error.a != 0) {
                return false
            }
            var cause: Throwable? = error.d()
            while (cause != null) {
                if (cause is com.google.android.exoplayer2.source.m_2) {
                    return true
                }
                cause = cause.cause
            }
            return false
        }
    }

    /**
     * At most one of these is held: createDrmSessionManager releases the previous one before
     * making another, and releasePlayer releases it through releaseDrm.
     */
    private var mediaDrm: r_2? = null
    private var mediaSource: v? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Track choices survive player rebuilds. saveTrackParameters copies them out of the selector
     * in releasePlayer, and initializePlayer hands them to the new selector through K.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    private var lastTrackGroups: TrackGroupArray? = null

    // fail-safe
    private var retryCount = 0
    /**
     * With the 3000 ms delay in retryPlayback, five failed retries take at least 15 seconds before
     * the error layout appears.
     */
    private val maxRetries = 5

    private var dataSourceFactory: m_2.a? = null

    /**
     * False between onPause and onPostResume. showDialog commits its fragment transaction only
     * while this is true.
     */
    private var isResumed: Boolean = true
    private var playlistIndex: Int = 0
    /**
     * Target in milliseconds for the pending seek. loadCurrentStream loads it from
     * RecentWatchDatabase, and releasePlayer takes it from the running player.
     */
    private var playbackPosition: Long = 0
    /**
     * Starts true. Paths such as playUri that never touch it therefore seek to playbackPosition, 0
     * by default, on the first ready state.
     */
    private var seekPending: Boolean = true
    /**
     * Mode number last applied by cycleAspectRatio. onCreate applies the saved index to the view
     * directly and does not update this field.
     */
    private var resizeMode: Int = RESIZE_MODES[resizeModeIndex]
    /**
     * Sum of seek taps in milliseconds, +10000 or -10000 per tap. SeekRunnable applies it and puts
     * it back to 0.
     */
    private var seekOffset: Int = 0
    /**
     * True after the player reports the end of a non-live stream. savePlaybackPosition does
     * nothing while it is set, and loadCurrentStream and the previous button clear it.
     */
    private var completed = false
    private var categoryId: String? = null
    private var hideRunnable: Runnable? = null
    private var hideHandler: Handler? = null
    /**
     * A resumeWindow of -1 means there is nothing to resume. In that case initializePlayer skips
     * f() and passes true as the second argument of player.l0.
     */
    private var resumeWindow: Int = 0
    private var resumePosition: Long = 0

    /**
     * Used in onCreate and after a behind-live-window error, so the next player build starts
     * without a resume window.
     */
    private fun resetPlaybackPosition() {
        // unset window index and unset time
        resumeWindow = -1
        resumePosition = -9223372036854775807L
    }

    private fun handleIntentAction(action: String?) {
        when (action) {
            Intent.ACTION_VIEW -> {
                val dataString = intent.dataString
                if (!dataString.isNullOrEmpty()) {
                    val title = dataString.substring(dataString.lastIndexOf("/") + 1)
                    setTitleText(title)
                    playUri(dataString)
                } else {
                    showUnsupportedError()
                }
            }
            Intent.ACTION_SEND -> {
                val extras = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if ((streamType == "audio/*" || streamType == "video/*") && extras != null) {
                    uri = extras
                    retryCount = 0
                    initializePlayer()
                } else {
                    showUnsupportedError()
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                // multiple shared items are left as they are
            }
            else -> {
                showUnsupportedError()
            }
        }
        Handler(Looper.getMainLooper())
    }

    /**
     * Searches the list the current branch plays from and takes the last match. Episode ids are
     * compared as strings and stream ids as given. No list or no match gives 0. Example: episode
     * ids 7, 9, 7 with "7" give 2, and with "5" they give 0.
     */
    private fun findStreamIndex(streamId: String?): Int {
        return when {
            streamType == "series" && AppPreferences.getLoginType() != "xtream code m3u" -> {
                episodeList?.indexOfLast { it.id.toString() == streamId } ?: -1
            }
            else -> streamList?.indexOfLast { it.streamId == streamId } ?: -1
        }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Uses the same wrap rule as moveToNext, so the auto-play dialog names what the next click
     * will load: with 3 items and playlistIndex 2, the title of item 0 is shown. A missing or
     * empty list, or a null title or name, gives an empty string.
     */
    private fun getNextStreamTitle(): String {
        val nextTitle = when {
            streamType == "series" && AppPreferences.getLoginType() != "xtream code m3u" -> {
                episodeList?.takeIf { it.isNotEmpty() }?.let {
                    val nextIndex = if (playlistIndex == it.size - 1) 0 else playlistIndex + 1
                    it[nextIndex].title ?: ""
                }
            }
            else -> {
                streamList?.takeIf { it.isNotEmpty() }?.let {
                    val nextIndex = if (playlistIndex == it.size - 1) 0 else playlistIndex + 1

                    it[nextIndex].name ?: ""
                }
            }
        }

        return nextTitle ?: ""
    }

    private fun getOfflineStreamKeys(uri: Uri?): List<com.google.android.exoplayer2.offline.r_2> {
        return DemoApplication.getInstance(this).getDownloadTracker().getOfflineStreamKeys(uri)
    }

    /**
     * Nothing is written once the stream has completed, or for positions of 100 ms or less.
     * Movies, and every stream under the "xtream code m3u" login, update or insert one
     * recent-watch row keyed by stream id. Other streams need episodeModel; they store the
     * episode's position and point the series row at that episode and season. Each branch first
     * sets its AppState changed flag.
     */
    private fun savePlaybackPosition(position: Long) {
        if (completed || position <= 100) return
        val currentModel = streamModel
        when {
            currentModel != null && (currentModel.streamType == "movie" || AppPreferences.getLoginType() == "xtream code m3u") -> {
                AppState.setMovieProgressChanged(true)
                RecentMovieObserver.getInstance()?.notifyChanged(null)
                val databaseHandler = RecentWatchDatabase(this)
                if (databaseHandler.isRecentWatchExists(streamModel?.streamId, streamModel?.streamType)) {
                    RecentWatchDatabase(this).updateMovieDuration(streamModel?.streamId, position)
                } else {
                    // The position is put into the model's duration field before the model itself
                    // is inserted, since addRecentWatch receives only the model and a type.
                    streamModel?.duration = position.toString()
                    streamModel?.let { RecentWatchDatabase(this).addRecentWatch(it, "movie") }
                }
            }
            else -> {
                AppState.setSeriesProgressChanged(true)
                episodeModel?.let { episode ->
                    if (RecentWatchDatabase(this).isEpisodeExists(episode.id)) {
                        RecentWatchDatabase(this).updateEpisodeDuration(episode.id, position)
                    } else {
                        episode.duration = position
                        RecentWatchDatabase(this).addEpisode(episode)
                    }
                    // The stream model is stamped with the episode id and season (0 when null)
                    // before it is inserted or used to update the series row, so the series entry
                    // refers to the episode just watched.
                    streamModel?.let {
                        it.episodeId = episode.id ?: 0
                        it.season = episode.season ?: 0
                        RecentSeriesObserver.getInstance()?.notifyChanged(null)
                        val databaseHandler = RecentWatchDatabase.getInstance()
                        if (databaseHandler.isRecentWatchExists(it.seriesId, "series")) {
                            databaseHandler.updateSeriesEpisode(episode.id
                                ?: 0, episode.season ?: 0, it
                                .seriesId)
                        } else {
                            databaseHandler.addRecentWatch(it, "series")
                        }
                    }
                }
            }
        }
    }

    /**
     * Sticky immersive mode keeps the status and navigation bars hidden. This is called from y()
     * whenever the reported visibility is not VISIBLE, and failures are only logged.
     */
    private fun hideSystemUi() {
        try {
            findViewById<PlayerView?>(ViewIds.playerView)?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the "type" extra, then routes. ACTION_SEND and ACTION_VIEW go to handleIntentAction
     * whatever the type. "timeshift" plays a URL extra and shows seek buttons instead of next and
     * previous. The series and default branches build a playlist and start it through playStream.
     */
    private fun initFromIntent() {
        streamType = intent?.getStringExtra("type") ?: "movie"

        val action = intent.action
        if (action == Intent.ACTION_SEND || action == Intent.ACTION_VIEW) {
            handleIntentAction(action)
        } else {
            when {
                streamType == "timeshift" -> {
                    val url = intent?.getStringExtra("url")
                    setTitleText(intent.getStringExtra("title") ?: "")
                    nextButton?.visibility = View.GONE
                    prevButton?.visibility = View.GONE
                    rewButton?.visibility = View.VISIBLE
                    ffwdButton?.visibility = View.VISIBLE
                    if (!url.isNullOrEmpty()) {
                        playUri(url)
                    } else {
                        showUnsupportedError()
                    }
                }
                // Series under the "xtream code m3u" login are played like a stream list. The list
                // comes from StreamDatabase using the raw category extra, and a missing or empty
                // result is replaced by a one-item list holding the model, so next and previous
                // wrap onto the same item.
                streamType == "series" && AppPreferences.getLoginType() == "xtream code m3u" -> {
                    streamModel = intent.getParcelableExtra("model")
                    if (streamModel == null) {
                        // Both calls are made and the method returns, so nothing is played without
                        // a model.
                        onBackPressed()
                        finish()
                        return
                    }
                    val categoryExtra = intent?.getStringExtra("category_id") ?: "-1"
                    categoryId = when {
                        categoryExtra == "-3" -> categoryExtra
                        streamType == "playlist" -> {
                            streamModel?.playlistCategoryId ?: "-1"
                        }
                        else -> streamModel?.categoryId
                    }

                    streamList = ArrayList()
                    val databaseHandler = StreamDatabase(this)
                    streamList =
                        databaseHandler.getStreams(
                            categoryExtra,
                            streamType,
                            streamModel?.streamType
                        )

                    if (streamList.isNullOrEmpty()) {
                        streamList = ArrayList()
                        streamList?.add(streamModel!!)
                    }
                    streamModel?.let {
                        com.google.android.exoplayer2.ui.q.a.a().c(it.streamType)
                        playStream(it.streamId)
                    }
                }
                // Other series take the episode and the episode list from extras, and playback
                // starts at the episode whose id matches. With no episode model, onBackPressed is
                // called instead.
                streamType == "series" -> {
                    streamModel = intent?.getParcelableExtra("model")
                    episodeModel = intent?.getParcelableExtra("episode_model")
                    episodeList = intent.getParcelableArrayListExtra<EpisodeSeasonModel>("episode_list")
                    com.google.android.exoplayer2.ui.q.a.a().c("movie")
                    if (episodeList.isNullOrEmpty()) {
                        onBackPressed()
                    }
                    episodeModel?.let {
                        playStream(it.id.toString())
                    } ?: onBackPressed()
                }
                else -> {
                    streamModel = intent?.getParcelableExtra("model")
                    if (streamModel == null) {
                        onBackPressed()
                        finish()
                        return
                    }
                    val categoryExtra = intent?.getStringExtra("category_id") ?: "-1"
                    // "-3" is kept as given. The "playlist" type takes the model's playlist
                    // category ("-1" when null), and other types use the model's own category.
                    categoryId = when {
                        categoryExtra == "-3" -> categoryExtra
                        streamType == "playlist" -> {
                            streamModel?.playlistCategoryId ?: "-1"
                        }
                        else -> streamModel?.categoryId
                    }

                    streamList = ArrayList()
                    // Recent-watch types are rewritten before the database query, so the query and
                    // every later branch on streamType treat them as "movie".
                    if (streamType == "recent_watch_series" || streamType == "recent_watch_movie") {
                        streamType = "movie"
                    }
                    val databaseHandler = StreamDatabase(this)
                    streamList =
                        databaseHandler.getStreams(
                            categoryId,
                            streamType,
                            streamModel?.streamType
                        )

                    // A missing or empty result falls back to a one-item list holding the model,
                    // so playStream still finds an item at index 0.
                    if (streamList.isNullOrEmpty()) {
                        streamList = ArrayList()
                        streamList?.add(streamModel!!)
                    }
                    streamModel?.let {
                        com.google.android.exoplayer2.ui.q.a.a().c(it.streamType)
                        // No playback starts for a model whose isPlayable is false.
                        if (it.isPlayable) {
                            playStream(it.streamId)
                        }
                    }
                }
            }
        }

        Handler(Looper.getMainLooper())
    }

    /**
     * Does nothing while a player exists or while AppState reports the player closed, so its many
     * callers (listener, retries, resume dialog, j()) cannot stack players. Otherwise it checks
     * the URI and builds an optional DRM session manager from extras. It then picks the adaptive
     * selection from "abr_algorithm", creates the selector and player, wires them to the view, and
     * starts the media source, resuming at resumeWindow when one is set.
     */
    private fun initializePlayer() {
        if (player == null && !AppState.isPlayerClosed()) {
            val intent = intent
            val uris = arrayOf(uri)

            // When l0.j rejects the URI array, the cleartext error is shown and no player is made.
            if (!l0.j(*uris)) {
                ToastHelper.show(getString(R.string.error_cleartext_not_permitted))
                return
            }
            if (l0.X(this, *uris)) {
                // a storage permission request was started
                return
            }

            var drmSessionManager: com.google.android.exoplayer2.drm.l_2<q_2>? = null

            // Without either DRM extra, the manager stays null and the player is built without
            // one.
            if (
                intent.hasExtra("drm_scheme") ||
                intent.hasExtra("drm_scheme_uuid")
            ) {
                val drmLicenseUrl = intent.getStringExtra("drm_license_url")
                val keyRequestPropertiesArray =
                    intent.getStringArrayExtra("drm_key_request_properties")

                val multiSession = intent.getBooleanExtra("drm_multi_session", false)
                var errorStringId: Int = R.string.error_drm_unknown
                if (l0.a < 18) {
                    errorStringId = R.string.error_drm_not_supported
                } else {
                    try {
                        val drmSchemeExtra =
                            if (intent.hasExtra("drm_scheme"))
                                "drm_scheme"
                            else
                                "drm_scheme_uuid"
                        // The scheme string comes from "drm_scheme" when present, otherwise from
                        // "drm_scheme_uuid". A null result from l0.C keeps the unsupported-scheme
                        // message.
                        val drmSchemeUuid = l0.C(intent.getStringExtra(drmSchemeExtra))
                        if (drmSchemeUuid == null) {
                            errorStringId = R.string.error_drm_unsupported_scheme
                        } else {
                            drmSessionManager = createDrmSessionManager(
                                drmSchemeUuid,
                                drmLicenseUrl ?: "",
                                keyRequestPropertiesArray,
                                multiSession
                            )
                        }
                    } catch (e: com.google.android.exoplayer2.drm.v) {
                        // reason 1 means the scheme is unsupported
                        errorStringId = if (e.a == 1) {
                            R.string.error_drm_unsupported_scheme
                        } else {
                            R.string.error_drm_unknown
                        }
                    }
                }
                // Any DRM path that ended without a manager shows the message chosen above and
                // closes the screen instead of playing.
                if (drmSessionManager == null) {
                    ToastHelper.show(getString(errorStringId))
                    finish()
                    return
                }
            }

            // A missing value or "default" selects a.a_2(), "random" selects e.a(), and any other
            // value shows an error and closes the screen.
            val abrAlgorithm = intent.getStringExtra("abr_algorithm")
            val trackSelectionInitializer: com.google.android.exoplayer2.trackselection.g_2.a =
                if (abrAlgorithm == null || "default" == abrAlgorithm) {
                    com.google.android.exoplayer2.trackselection.a.a_2()
                } else {
                    if ("random" == abrAlgorithm) {
                        com.google.android.exoplayer2.trackselection.e.a()
                    } else {
                        ToastHelper.show(getString(R.string.error_unrecognized_abr_algorithm))
                        finish()
                        return
                    }
                }

            // extension renderer mode 2 prefers extension renderers
            val renderersFactory = i_2(this, 2)
            trackSelector = DefaultTrackSelector(trackSelectionInitializer)
            // Parameters saved from the previous player are applied to the new selector. On the
            // first build they are the defaults made in onCreate.
            trackSelector!!.K(trackSelectorParameters)
            // Cleared so the track callback treats this player's first track groups as new.
            lastTrackGroups = null

            player = k_2.f(this, renderersFactory, trackSelector, drmSessionManager)
            player?.n(playerListener)

            player?.u(true)
            player?.h0(n_2(trackSelector))

            findViewById<PlayerView?>(ViewIds.playerView)?.setPlayer(player)
            findViewById<PlayerView?>(ViewIds.playerView)?.setPlaybackPreparer(this)

            // One media source is built per URI with an empty extension, so l0.P decides the type
            // from the URI alone. With a single-element array, only mediaSources[0] exists.
            val mediaSources = arrayOfNulls<v>(uris.size)
            for (i in mediaSources.indices) {
                mediaSources[i] = buildMediaSource(uris[i], "")
            }
            mediaSource = mediaSources[0]

            // resumeWindow is -1 after resetPlaybackPosition. Otherwise it holds what
            // updatePosition read from the previous player.
            val haveResumePosition = resumeWindow != -1
            if (haveResumePosition) {
                player?.f(resumeWindow, resumePosition)
            }
            player?.l0(mediaSource, !haveResumePosition, false)
        }
    }

    /**
     * Advances with wrap-around: with 4 items, index 3 goes to 0. A null or empty list leaves the
     * index unchanged.
     */
    private fun moveToNext() {
        when {
            streamType == "series" && AppPreferences.getLoginType() != "xtream code m3u" -> {
                val list = episodeList
                if (list.isNullOrEmpty()) return
                if (playlistIndex == list.size - 1) {
                    playlistIndex = 0
                } else {
                    playlistIndex++
                }
            }
            else -> {
                val list = streamList
                if (list.isNullOrEmpty()) return
                if (playlistIndex == list.size - 1) {
                    playlistIndex = 0
                } else {
                    playlistIndex++
                }
            }
        }

    }

    /**
     * Steps back with wrap-around: with 4 items, index 0 goes to 3. The two non-episode branches
     * both use streamList, so they behave the same.
     */
    private fun moveToPrevious() {
        when {
            streamType == "series" && AppPreferences.getLoginType() != "xtream code m3u" -> {
                if (playlistIndex == 0) {
                    playlistIndex = episodeList!!.size - 1
                } else {
                    playlistIndex--
                }
            }
            streamType == "series" && AppPreferences.getLoginType() == "xtream code m3u" -> {
                if (playlistIndex == 0) {
                    playlistIndex = streamList!!.size - 1
                } else {
                    playlistIndex--
                }
            }
            else -> {
                if (playlistIndex == 0) {
                    playlistIndex = streamList!!.size - 1
                } else {
                    playlistIndex--
                }
            }
        }

    }

    /**
     * The fullscreen flag is set before super.onCreate. The later steps prepare for initFromIntent
     * at the end. The closed flag is cleared because initializePlayer refuses to build while it is
     * set, and the data source factory is made for buildMediaSource. The resume fields are reset,
     * and the buttons, title view and handlers are found or made so the timeshift branch and seeks
     * can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        StreamDatabase(this)
        AppState.setPlayerClosed(false)
        dataSourceFactory = createDataSourceFactory()
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        // Saved index values 0, 1, 2 and 4 are applied as they are; any other value, including 3,
        // gives mode 3.
        resizeModeIndex = AppPreferences.getResizeMode()
        findViewById<PlayerView?>(ViewIds.playerView)?.setResizeMode(
            when (resizeModeIndex) {
                0 -> 0
                1 -> 1
                2 -> 2
                4 -> 4
                else -> 3
            }
        )
        findViewById<PlayerView?>(ViewIds.playerView)?.setControllerVisibilityListener(this)
        findViewById<PlayerView?>(ViewIds.playerView)?.requestFocus()
        trackSelectorParameters = DefaultTrackSelector.d().a()
        resetPlaybackPosition()
        dateTimeView = findViewById(R.id.tvDateTime)
        pauseButton = findViewById(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        prevButton = findViewById(R.id.exo_prevv)
        rewButton = findViewById(R.id.exo_reww)
        ffwdButton = findViewById(R.id.exo_ffwdd)
        nextButton = findViewById(R.id.exo_nextt)
        titleView = findViewById(R.id.exo_title)
        hideHandler = Handler(Looper.getMainLooper())
        trackerButton = findViewById(R.id.btn_player_tracker)
        trackerButton?.setOnClickListener(this)
        aspectRatioButton = findViewById(R.id.btn_aspect_ratio)
        aspectRatioButton?.setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        rewButton?.setOnClickListener(this)
        ffwdButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)
        seekHandler = Handler(Looper.getMainLooper())
        seekHideHandler = Handler(Looper.getMainLooper())
        errorHandler = Handler(Looper.getMainLooper())
        initFromIntent()
    }

    /**
     * Clears isStopping so errors and retries are handled again, and passes the listener to n
     * again, matching removePlayerListener in onPause. U() runs on the view, and O() runs only
     * when l0.a is above 23.
     */
    override fun onResume() {
        super.onResume()
        findViewById<PlayerView?>(ViewIds.playerView)?.U()
        focusControls()
        isStopping = false
        player?.n(playerListener)
        if (l0.a > 23) {
            findViewById<PlayerView?>(ViewIds.playerView)?.O()
        }
    }

    /**
     * Passes the listener to r, pauses by clicking the controller's pause button, and marks the
     * activity as not resumed so showDialog holds off.
     */
    override fun onPause() {
        super.onPause()
        removePlayerListener()
        findViewById<ImageButton>(R.id.exo_pause).performClick()
        if (l0.a > 23) {
            findViewById<PlayerView?>(ViewIds.playerView)?.M()
        }
        isResumed = false
    }

    /**
     * isStopping is raised before super.onStop, so a retry runnable already posted on errorHandler
     * checks it and does nothing when it fires.
     */
    override fun onStop() {
        isStopping = true
        super.onStop()
        if (l0.a > 23) {
            findViewById<PlayerView?>(ViewIds.playerView)?.M()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
    }

    /**
     * The closed flag and isStopping are set first, so no callback or retry rebuilds the player
     * during teardown. releasePlayer then saves progress from the current position, and pending
     * retry and hide callbacks are removed.
     */
    override fun onDestroy() {
        AppState.setPlayerClosed(true)
        isStopping = true
        super.onDestroy()
        playbackPosition = 0
        releasePlayer()
        removePlayerListener()
        errorHandler?.removeCallbacksAndMessages(null)
        removeHideCallbacks()
    }

    /**
     * When G() on the view returns true, the press only calls F() and the screen stays. Otherwise
     * the activity goes back, marks the player closed so initializePlayer will not build again,
     * and sets isStopping.
     */
    override fun onBackPressed() {
        val playerView = findViewById<PlayerView?>(ViewIds.playerView)
        if (playerView != null && playerView.G()) {
            playerView.F()
            return
        }
        super.onBackPressed()
        AppState.setPlayerClosed(true)
        isStopping = true
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
    }

    private fun removePlayerListener() {
        player?.r(playerListener)
    }

    /**
     * With a player, the current position becomes playbackPosition and is saved under
     * savePlaybackPosition's rules. seekPending is set so the next build seeks back there, the
     * player is seeked to 0, track parameters are kept, and updatePosition runs before m0() and
     * the fields are cleared. DRM is released whether or not a player existed.
     */
    private fun releasePlayer() {
        player?.let { activePlayer ->
            playbackPosition = activePlayer.getCurrentPosition()
            savePlaybackPosition(playbackPosition)
            seekPending = true
            activePlayer.seekTo(0L)
            saveTrackParameters()
            updatePosition()
            activePlayer.m0()
            player = null
            mediaSource = null
            trackSelector = null
        }
        releaseDrm()
    }

    private fun releaseDrm() {
        mediaDrm?.let { drm ->
            drm.x()
            mediaDrm = null
        }
    }


    private fun removeHideCallbacks() {
        hideRunnable?.let {
            hideHandler?.removeCallbacks(it)
            hideRunnable = null
        }
    }

    /**
     * At the limit (retryCount 5 with maxRetries 5), the error layout is shown, no further attempt
     * is made and the player is released. Below it, one attempt is posted 3000 ms later. The
     * counter rises when the attempt runs, so the toasts read 1/5 up to 5/5. isStopping is checked
     * both when posting and when running.
     */
    private fun retryPlayback() {
        if (retryCount >= maxRetries) {
            val message = getString(R.string.playback_error_message)
            showError(message)
            releasePlayer()
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        } else if (!isStopping) {
            errorHandler?.postDelayed({
                if (!isStopping) {
                    retryCount++
                    ToastHelper.show(getString(R.string.play_back_error) + " ($retryCount/$maxRetries )")
                    releasePlayer()
                    initializePlayer()
                }
            }, 3000L)
        }
    }

    private fun updateClock() {
        dateTimeView?.text = TimeUtils.getCurrentDateTime()
    }

    /**
     * Reads the window from s() and the position from w(), clamping a negative position to 0. Does
     * nothing without a player.
     */
    private fun updatePosition() {
        player?.let { activePlayer ->
            activePlayer.h()
            resumeWindow = activePlayer.s()
            resumePosition = maxOf(0L, activePlayer.w())
        }
    }

    private fun saveTrackParameters() {
        trackSelector?.let {
            trackSelectorParameters = it.w()
        }
    }

    private fun createDataSourceFactory(): m_2.a {
        return DemoApplication.getInstance(this).buildDataSourceFactory()
    }

    /**
     * l0.P gives the type from the URI and extension. The three adaptive types get their factory
     * plus the stream keys from getOfflineStreamKeys for this URI, and type 3 gets a plain
     * factory. Any other value throws IllegalStateException. Every branch uses dataSourceFactory,
     * so onCreate must have set it first.
     */
    private fun buildMediaSource(uri: Uri?, extension: String): v {
        val type = l0.P(uri, extension)
        val mediaSource: v = when (type) {
            // DASH
            0 -> {
                val factory = com.google.android.exoplayer2.source.f0.f_2.d(dataSourceFactory)
                factory.b(
                    com.google.android.exoplayer2.offline.m_2(
                        com.google.android.exoplayer2.source.f0.m.c(),
                        getOfflineStreamKeys(uri)
                    )
                )
                factory.a(uri)
            }
            // SmoothStreaming
            1 -> {
                val factory = com.google.android.exoplayer2.source.h0.e.b(dataSourceFactory)
                factory.b(
                    com.google.android.exoplayer2.offline.m_2(
                        com.google.android.exoplayer2.source.h0.f.b(),
                        getOfflineStreamKeys(uri)
                    )
                )
                factory.a(uri)
            }
            // HLS
            2 -> {
                val factory = com.google.android.exoplayer2.source.g0.l_2.b(dataSourceFactory)
                factory.b(com.google.android.exoplayer2.source.g0.s.b(getOfflineStreamKeys(uri)))
                factory.a(uri)
            }
            // progressive
            3 ->
                t.b(dataSourceFactory).a(uri)
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }

        return mediaSource
    }

    /**
     * Key request properties arrive as a flat name, value, name, value array: ["A", "1", "B", "2"]
     * sets A=1 and B=2 on the callback. An odd trailing entry is ignored because the loop stops at
     * size - 1. Any earlier DRM object is released before r_2.w makes a new one, which is kept in
     * mediaDrm for later release.
     */
    private fun createDrmSessionManager(
        uuid: UUID,
        drmLicenseUrl: String,
        keyRequestPropertiesArray: Array<String>?,
        multiSession: Boolean,
    ): com.google.android.exoplayer2.drm.l_2<q_2> {
        val httpDataSourceFactory: b0.b = DemoApplication.getInstance(this).buildHttpDataSourceFactory()
        val httpDrmCallback =
            s(drmLicenseUrl, httpDataSourceFactory)
        if (keyRequestPropertiesArray != null) {
            var i = 0
            while (i < keyRequestPropertiesArray.size - 1) {
                httpDrmCallback.e(keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1])
                i += 2
            }
        }
        releaseDrm()
        mediaDrm = r_2.w(uuid)
        return com.google.android.exoplayer2.drm.l_2(
            uuid,
            mediaDrm!!,
            httpDrmCallback,
            null,
            multiSession
        )
    }

    /**
     * The toast is followed by onBackPressed, which leaves the screen unless G() on the view
     * returns true.
     */
    private fun showUnsupportedError() {
        ToastHelper.show("file not supported")
        onBackPressed()
    }

    /**
     * Resets retryCount so a newly parsed URL gets the full set of retries.
     */
    private fun playUri(url: String) {
        uri = Uri.parse(url)
        retryCount = 0
        initializePlayer()
    }

    /**
     * Space, headset hook and play/pause toggle here on key down. onKeyUp consumes their release
     * without acting, so one press toggles once. Back is routed to onBackPressed, and play and
     * pause/stop go to playOnly and toggleController.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                return true
            }
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                togglePlayPause()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_STEP_FORWARD -> {
                ffwdButton?.performClick()
                return true

            }
            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD -> {
                rewButton?.performClick()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                playOnly()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> {
                toggleController()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Centre and Enter act on release: when G() returns false they call U(). Both keys are
     * consumed either way.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                }
                return true
            }
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                playOnly()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> {
                toggleController()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, KeyEvent.KEYCODE_MEDIA_STEP_FORWARD -> {
                ffwdButton?.performClick()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD -> {
                rewButton?.performClick()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Step, skip, fast-forward and rewind keys are consumed here on both down and up, and they
     * click the button only on ACTION_DOWN, so one press gives one 10-second step. The up arrow
     * calls U() and focusControls only when G() is false, and it is not consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // up arrow shows the controller
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    focusControls()
                }
            }
            KeyEvent.KEYCODE_MEDIA_STEP_FORWARD, KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                if (event?.action == KeyEvent.ACTION_DOWN) ffwdButton?.performClick()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD, KeyEvent.KEYCODE_MEDIA_REWIND -> {
                if (event?.action == KeyEvent.ACTION_DOWN) rewButton?.performClick()
                return true
            }
        }
        // Other events are not consumed here, so they still go on to the normal key handlers.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Every control first checks G() on the view. When it is false, the click only calls U() and
     * returns, so a first click acts on the view alone.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_player_tracker -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    return
                }
                trackerButton?.requestFocus()
                PlayerTrackerDialog.show(this, trackSelector, player)
            }
            R.id.btn_aspect_ratio -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    return
                }
                aspectRatioButton?.requestFocus()
                cycleAspectRatio()
            }
            R.id.exo_reww -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    return
                }
                rewButton?.apply {
                    isFocusable = true
                    requestFocus()
                }
                seekBy(false)
            }
            R.id.exo_ffwdd -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    return
                }
                ffwdButton?.requestFocus()
                seekBy(true)
            }
            R.id.exo_prevv -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    return
                }
                prevButton?.apply {
                    isFocusable = true
                    requestFocus()
                }
                // completed is cleared before releasePlayer, so the current position is saved even
                // after the stream finished. releasePlayer runs before moveToPrevious, so the save
                // goes to the item being left. playbackPosition is then reset because
                // releasePlayer filled it with the old item's position.
                completed = false
                releasePlayer()
                moveToPrevious()
                playbackPosition = 0
                loadCurrentStream()
            }

            R.id.exo_nextt -> {
                val playerView = findViewById<PlayerView?>(ViewIds.playerView)
                if (playerView != null && !playerView.G()) {
                    playerView.U()
                    return
                }
                // Unlike previous, completed is left as it is, so after a finished stream
                // (including the auto-play path through onPlayNext) the end position is not saved
                // over the completion record. The release still comes before the index moves.
                nextButton?.requestFocus()
                releasePlayer()
                moveToNext()
                playbackPosition = 0
                loadCurrentStream()
            }
            else -> {
                return
            }
        }
    }

    /**
     * Each tap cancels the pending seek, adds or subtracts 10000 ms, updates the label and reposts
     * the seek 1000 ms later, so taps less than a second apart add up. Example: three forward taps
     * show "+30s" and seek once by 30000 ms, one back tap shows "-10s", and back then forward
     * shows "0s". Nothing happens without a player.
     */
    private fun seekBy(forward: Boolean) {
        try {
            player?.let { player ->
                seekHandler!!.removeCallbacksAndMessages(null)
                seekOffset = if (forward) seekOffset + 10000 else seekOffset - 10000
                if (seekOffset > 0) {
                    val seek = "+${seekOffset / 1000}s"
                    findViewById<TextView?>(ViewIds.seekText)?.text = seek
                } else {
                    val seek = "${seekOffset / 1000}s"
                    findViewById<TextView?>(ViewIds.seekText)?.text = seek
                }

                findViewById<LinearLayout?>(ViewIds.seekLayout)?.visibility = View.VISIBLE
                seekHandler!!.postDelayed((SeekRunnable(player, this, forward)), 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs on seekHandler after the press delay. The target is clamped at 0: a position of 5000 ms
     * with an offset of -10000 seeks to 0. seekOffset is cleared once the seek is applied, and the
     * task posted here hides the overlay 3000 ms later.
     */
    private class SeekRunnable(
        val player: h0,
        val activity: StreamPlayerActivity,
        val forward: Boolean
    ) : Runnable {
        override fun run() {
            if (player.getCurrentPosition() + activity.seekOffset > 0) {
                player.seekTo(player.getCurrentPosition() + activity.seekOffset)
            } else {
                player.seekTo(0L)
            }
            activity.seekOffset = 0
            activity.seekHideHandler?.removeCallbacksAndMessages(null)
            activity.seekHideHandler?.postDelayed({
                activity.findViewById<LinearLayout?>(ViewIds.seekLayout)?.visibility = View.GONE
            }, 3000)
        }
    }

    /**
     * Reuses the next button's click path, so saving, index wrap and loading stay in one place.
     * U() runs first.
     */
    override fun onPlayNext() {
        findViewById<PlayerView?>(ViewIds.playerView)?.U()
        nextButton?.apply { performClick() }
    }

    /**
     * Sets the closed flag and isStopping as well as leaving, so nothing rebuilds the player while
     * the activity finishes.
     */
    override fun onClose() {
        findViewById<PlayerView?>(ViewIds.playerView)?.F()
        onBackPressed()
        AppState.setPlayerClosed(true)
        isStopping = true
        finish()
    }

    /**
     * Goes through the same checks as every other caller of initializePlayer, so nothing happens
     * while a player exists.
     */
    override fun j() {
        initializePlayer()
    }

    private fun setTitleText(title: String?) {
        titleView?.text = title
    }

    /**
     * Shown only while isResumed is true. The transaction is added to the back stack, and failures
     * are only logged.
     */
    private fun showDialog(nextStreamName: String) {
        try {
            if (isResumed) {
                val ft = supportFragmentManager.beginTransaction()
                ft.addToBackStack(null)
                AutoPlayDialog.newInstance(nextStreamName).show(ft, "dialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // state is not saved
    }

    /**
     * The player is not built until an option is chosen. Option 1 plays from 0 but still seeks
     * there on ready. Option 2 keeps playbackPosition as loaded from the database. Option 3 leaves
     * through onBackPressed.
     */
    private fun showResumeDialog(title: String) {
        DialogUtils.showResumeDialog(this, title, object : ResumeDialogCallback {
            override fun onOptionSelected(option: Int) {
                when (option) {
                    // play from the start
                    1 -> {
                        playbackPosition = 0
                        seekPending = true
                        initializePlayer()
                    }
                    // resume from the saved position
                    2 -> {
                        seekPending = true
                        initializePlayer()
                    }
                    // cancel
                    3 -> {
                        onBackPressed()
                    }
                }

            }
        })
    }

    /**
     * Acts only on devices where DeviceUtils.isTvDevice returns true. There it calls U() and
     * clicks the play button.
     */
    private fun playOnly() {
        try {
            if (DeviceUtils.isTvDevice()) {
                findViewById<PlayerView>(ViewIds.playerView).U()
                findViewById<ImageButton>(R.id.exo_play).requestFocus()
                findViewById<ImageButton>(R.id.exo_play).performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Nothing happens without a player. When G() returns true it only calls F(); otherwise it
     * calls U() and clicks the pause button.
     */
    private fun toggleController() {
        try {
            if (player != null) {
                if (findViewById<PlayerView?>(ViewIds.playerView)?.G() == true) {
                    findViewById<PlayerView?>(ViewIds.playerView)?.F()
                } else {
                    findViewById<PlayerView?>(ViewIds.playerView)?.U()
                    findViewById<View>(R.id.exo_pause).requestFocus()
                    findViewById<View>(R.id.exo_pause).performClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Advances the index with wrap-around (4 goes to 0, fit), applies and saves it, and shows the
     * label overlay for 3000 ms. The previous hide task is removed first, so rapid taps keep the
     * overlay up until 3 seconds after the last one. Without the player view the index still
     * advances, but nothing is applied or saved.
     */
    private fun cycleAspectRatio(): Int {
        resizeModeIndex = (resizeModeIndex + 1) % RESIZE_MODES.size
        resizeMode = RESIZE_MODES[resizeModeIndex]
        findViewById<PlayerView?>(ViewIds.playerView)?.let { playerView ->
            val layout = findViewById<View>(R.id.ll_aspect_ratio) as LinearLayout
            val aspectRatio = findViewById<View>(R.id.app_aspect_ratio_text) as TextView
            playerView.setResizeMode(resizeMode)
            val stringId = when (resizeModeIndex) {
                1 -> R.string.exo_fixed_width
                2 -> R.string.exo_fixed_height
                3 -> R.string.exo_fill
                4 -> R.string.exo_zoom
                0 -> R.string.exo_fit
                else -> 0
            }
            if (stringId != 0) {
                aspectRatio.text = getString(stringId)
            }
            AppPreferences.setResizeMode(resizeModeIndex)
            layout.visibility = View.VISIBLE
            removeHideCallbacks()
            val runnable = Runnable {
                layout.visibility = View.GONE
            }
            hideRunnable = runnable
            hideHandler?.postDelayed(runnable, 3000)
        }
        return resizeMode
    }

    private fun togglePlayPause() {
        try {
            findViewById<PlayerView>(ViewIds.playerView).U()
            // When h() on the player returns true, the pause button is clicked, otherwise the play
            // button. A null player counts as false.
            if (player?.h() == true) {
                findViewById<ImageButton>(R.id.exo_pause).requestFocus()
                findViewById<ImageButton>(R.id.exo_pause).performClick()
            } else {
                findViewById<ImageButton>(R.id.exo_play).requestFocus()
                findViewById<ImageButton>(R.id.exo_play).performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Used by retryPlayback once retries run out. It only shows the layout and sets its text.
     */
    private fun showError(errorMessage: String) {
        findViewById<LinearLayout?>(ViewIds.errorLayout)?.visibility = View.VISIBLE
        findViewById<TextView?>(ViewIds.errorText)?.text = errorMessage
    }

    /**
     * For VISIBLE, the clock is refreshed and focus goes to the pause button when it is visible,
     * otherwise to the play button. Any other value re-applies the immersive flags.
     */
    override fun y(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                updateClock()
                val control = when {
                    pauseButton?.visibility == View.VISIBLE -> pauseButton
                    else -> playButton
                }

                control?.apply {
                    isFocusable = true
                    requestFocus()
                    requestFocusFromTouch()
                }
            }

            else -> hideSystemUi()
        }
    }

    /**
     * Sets playlistIndex from the stream id and loads that item. A missing or empty list calls
     * onBackPressed instead.
     */
    private fun playStream(streamId: String?) {
        when {
            streamType == "series" && AppPreferences.getLoginType() != "xtream code m3u" -> {
                episodeList?.takeIf { it.isNotEmpty() }?.let {
                    playlistIndex = findStreamIndex(streamId)
                    loadCurrentStream()
                } ?: onBackPressed()
            }
            else -> {
                streamList?.takeIf { it.isNotEmpty() }?.let {
                    playlistIndex = findStreamIndex(streamId)
                    loadCurrentStream()
                } ?: onBackPressed()
            }
        }

    }

    /**
     * Has three branches. Non-series streams take their URL from UrlBuilder.buildStreamUrl, series
     * under the "xtream code m3u" login use the model's streamId itself as the URL, and other
     * series use the episode list and UrlBuilder.buildEpisodeUrl. Each branch resets retryCount
     * and seekPending. When saved progress exists, seekPending is set, playbackPosition comes from
     * the database, and (for playable items) the resume dialog or initializePlayer starts
     * playback; F() is then called and the method returns early. Exceptions are only logged.
     */
    private fun loadCurrentStream() {
        try {
            completed = false
            when {
                streamType != "series" -> {
                    streamList?.takeIf { it.isNotEmpty() }?.let {
                        // The item at playlistIndex becomes streamModel, so savePlaybackPosition
                        // and onComplete use it from now on.
                        streamModel = it[playlistIndex]
                        val model = streamModel ?: return
                        setTitleText(model.name)
                        uri = Uri.parse(UrlBuilder.buildStreamUrl(model))
                        retryCount = 0
                        playbackPosition = 0
                        seekPending = false
                        val db = RecentWatchDatabase(this)
                        if (db.isRecentWatchExists(model.streamId, model.streamType)) {
                            seekPending = true
                            playbackPosition = db.getMovieDuration(model.streamId)
                            if (model.isPlayable) {
                                if (AppPreferences.isAskBeforeResume()) {
                                    showResumeDialog(model.name ?: "")
                                } else {
                                    initializePlayer()
                                }
                            }
                            findViewById<PlayerView?>(ViewIds.playerView)?.F()
                            return
                        }
                        // Without saved progress, a non-playable item stops here with its title
                        // shown and no player.
                        if (!model.isPlayable) {
                            return
                        }
                    } ?: return
                }
                AppPreferences.getLoginType() == "xtream code m3u" -> {
                    streamList?.takeIf { it.isNotEmpty() }?.let {
                        streamModel = it[playlistIndex]
                        val model = streamModel ?: return
                        setTitleText(model.name)
                        uri = Uri.parse(model.streamId ?: "")
                        retryCount = 0
                        seekPending = false
                        val db = RecentWatchDatabase(this)
                        if (db.isRecentWatchExists(model.streamId, model.streamType)) {
                            seekPending = true
                            playbackPosition = db.getMovieDuration(model.streamId)
                            if (model.isPlayable) {
                                if (AppPreferences.isAskBeforeResume()) {
                                    showResumeDialog(model.name ?: "")
                                } else {
                                    initializePlayer()
                                }
                            }
                            findViewById<PlayerView?>(ViewIds.playerView)?.F()
                            return
                        }
                    } ?: return
                }
                else -> {
                    episodeList?.takeIf { it.isNotEmpty() }?.let {
                        episodeModel = it[playlistIndex]
                        val model = episodeModel!!
                        setTitleText(model.title)
                        uri = Uri.parse(UrlBuilder.buildEpisodeUrl(episodeModel))
                        retryCount = 0
                        seekPending = false
                        val db = RecentWatchDatabase(this)
                        if (db.isEpisodeExists(episodeModel?.id)) {
                            seekPending = true
                            playbackPosition = db.getEpisodeDuration(episodeModel?.id)
                            if (AppPreferences.isAskBeforeResume()) {
                                showResumeDialog(episodeModel?.title ?: "")
                            } else {
                                initializePlayer()
                            }
                            findViewById<PlayerView?>(ViewIds.playerView)?.F()
                            return
                        }
                    } ?: return
                }
            }
            // Reached only when no saved progress was found, so playback starts at once without a
            // dialog.
            initializePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Focus goes to the pause button when it is visible, otherwise to the play button, which is
     * made focusable first.
     */
    private fun focusControls() {
        val control = if (pauseButton?.visibility == View.VISIBLE) {
            pauseButton
        } else {
            playButton
        }

        control?.apply {
            isFocusable = true
            requestFocus()
        }
    }

    /**
     * Records completion. Series under other logins reset the episode's saved position to 0, while
     * m3u series and all other types are marked watched under streamType. The auto-play dialog,
     * titled with the next item, is offered only when the preference is on, the activity is
     * neither destroyed nor finishing, and the player has not been closed.
     */
    fun onComplete() {
        when {
            streamType == "series" || streamType == "recent_watch_series" -> {
                if (AppPreferences.getLoginType() != "xtream code m3u") {
                    episodeModel?.let {
                        RecentWatchDatabase(this).updateEpisodeDuration(it.id, 0L)
                    }
                } else {
                    streamModel?.let {
                        RecentWatchDatabase(this).markAsWatched(it.streamId, streamType)
                    }
                }
            }
            else -> {
                streamModel?.let {
                    RecentWatchDatabase(this).markAsWatched(it.streamId, streamType)
                }
            }
        }

        if (AppPreferences.isAutoPlayNextEnabled() && (!isDestroyed && !isFinishing) && !AppState.isPlayerClosed()) {
            val nextStreamName = getNextStreamTitle()
            showDialog(nextStreamName)
        }
    }

}
