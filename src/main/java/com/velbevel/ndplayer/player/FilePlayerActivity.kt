/*
 * Plays local audio and video files from an in-memory list, steps through that list with next and
 * previous buttons, and keeps each video's watch position in the table_audio_video SQLite table.
 * onCreate finds the starting item by id in the audio or video list holder and calls
 * prepareCurrentMedia. That method sets the title, the orientation or artwork and the file URI,
 * and for a video with a stored row it asks whether to resume before calling initializePlayer.
 * releasePlayer writes the position back, snapshots player state and frees the player. The
 * listener seeks to resumePosition on the first ready state and moves to the next item on end.
 */
package com.velbevel.ndplayer.player

import android.content.ContentValues
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.d_2
import base.BaseActivity
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.ndplayer.models.FileModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.model.PlayerSelectedSinglton
import composite.LoaderComposer
import dash.DashChunkSource
import dash.DashStreamSource
import dashmanifest.DashManifestReader
import database.AppPreferences
import database.VideoDatabase
import datasource.DataReader
import datasource.LoadErrorPolicy
import dialog.PlayerDialogs
import drm.DrmUnsupportedException
import drm.MediaCryptoInfo
import engine.MediaTimeline
import engine.PlaybackFailure
import engine.PlaybackSettings
import engine.PlayerApi
import engine.PlayerFactory
import engine.PreparationCallback
import engine.RenderersProvider
import engine.SimplePlayer
import extractor.ExtractorsProvider
import helper.SettingsLauncher
import helper.StreamingHelper
import hls.HlsExtractors
import hls.HlsSourceFactory
import hls.HlsStreamSource
import hlsplaylist.FilteringPlaylistParserFactory
import hlsplaylist.PlaylistTracker
import holder.AudioListHolder
import holder.VideoListHolder
import listener.ResumeChoiceListener
import mediasource.MediaItemSource
import mediasource.ProgressiveSource
import mediautil.MediaUtil
import mediautil.PlaybackLogger
import selection.TrackSelections
import smooth.SsChunkSource
import smooth.SsStreamSource
import smoothmanifest.SsManifestReader
import streaming.FilteringParser
import streaming.StreamSelectionKey
import utils.ToastUtils
import utils.ValueUtils
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.UUID

/**
 * Serves as its own click listener for the transport, aspect and track buttons. It is also the
 * playback preparer, since preparePlayback simply calls initializePlayer, and it is the controller
 * visibility listener.
 */
class FilePlayerActivity : BaseActivity(), View.OnClickListener, PreparationCallback,
    PlayerControlView.VisibilityListener {
    /**
     * Holds a FrameworkMediaDrm, not a session manager. buildDrmSessionManager releases and
     * replaces it, and releasePlayer releases and clears it.
     */
    private var drmSessionManager: FrameworkMediaDrm? = null
    private var mediaSource: MediaItemSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Carries track-selection choices across player instances and configuration changes. It is
     * read back from the selector before release and on save, and applied to each new
     * DefaultTrackSelector.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Compared by reference in onTracksChanged, so the unsupported-track checks run once per new
     * track group array. It is reset to null whenever a player is created.
     */
    private var lastTrackGroups: TrackGroupArray? = null
    private var autoPlay = false
    /**
     * C.INDEX_UNSET here means initializePlayer prepares without seeking to a saved window.
     * saveState overwrites it from the live player.
     */
    private var startWindow = 0
    private var startPosition: Long = 0
    /**
     * The only URI initializePlayer plays. prepareCurrentMedia builds it from the current
     * FileModel's file.
     */
    private var currentUri: Uri? = null
    private var playButton: ImageButton? = null
    private var pauseButton: ImageButton? = null
    private var prevButton: ImageButton? = null
    private var rewButton: ImageButton? = null
    private var ffwdButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var titleView: TextView? = null
    private var controlsHandler: Handler? = null
    /**
     * Assigned in onCreate before any click can reach seekBy, which uses it to delay and cancel
     * the pending seek.
     */
    private lateinit var seekOverlayHandler: Handler
    /**
     * Taken from AudioListHolder or VideoListHolder, depending on the starting file's type.
     * currentIndex indexes into it, and it must be non-empty before prepareCurrentMedia reads an
     * item.
     */
    private var fileList: List<FileModel>? = null
    private var dataSourceFactory: DataReader.Factory? = null
    private var player: SimplePlayer? = null
    private var currentFile: FileModel? = null
    private var progressBar: ProgressBar? = null
    private var seekOverlayText: TextView? = null
    private var seekOverlayLayout: LinearLayout? = null
    /**
     * Wraps in onClick: next past the last item goes to 0, and previous from 0 goes to the last
     * item.
     */
    private var currentIndex = 0
    /**
     * The millisecond position the ready-state handler seeks to while pendingSeek is true. Next,
     * previous and the restart choice set it to 0; the resume choice sets it to the stored
     * watchtime.
     */
    private var resumePosition: Long = 0
    /**
     * Index into aspectRatioModes (0 to 4), persisted under the "aspectratio" preference. Its
     * default of 3 selects RESIZE_MODE_FILL.
     */
    private var aspectRatioIndex = 0
    private var resizeMode: Int = aspectRatioModes[0]
    /**
     * Set when a video reaches its end and its row is deleted, so releasePlayer does not write the
     * position back. prepareCurrentMedia resets it for each new item.
     */
    private var watchTimeCleared = false
    /**
     * Captured in onPause from getPlayWhenReady. onResume restarts playback only when it is true.
     */
    private var playOnResume = false
    /**
     * Starts true so the first ready state after a prepare seeks to resumePosition. The listener
     * clears it after that one seek, and releasePlayer and the dialog choices set it again.
     */
    private var pendingSeek = true
    /**
     * Either "type_video" or "type_audio". It selects the orientation probe or the artwork,
     * decides whether positions are saved (video only) and ads are shown (audio only), and sets
     * how system UI behaves when controls hide.
     */
    private var playerType = "type_video"
    /**
     * Key of the table_audio_video row and of the last-played video preference. It is updated from
     * the list item in prepareCurrentMedia.
     */
    private var currentMediaId = "0"
    private var databaseHelper: VideoDatabase? = null
    private var activityContext: Context? = null
    private var playerView: PlayerView? = null
    /**
     * Sums the ±10000 ms steps from repeated seek presses until the delayed runnable applies them
     * and resets the sum to 0.
     */
    private var seekOffsetMs = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fullscreen is requested before super.onCreate and setContentView, so the window is
        // created without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        activityContext = this
        playerView = findViewById(R.id.playerView)
        progressBar = findViewById(R.id.progressBar)
        seekOverlayText = findViewById(R.id.tv_seek_overlay)
        findViewById<TextView?>(R.id.app_video_status_text)
        findViewById<LinearLayout?>(R.id.app_video_status)
        seekOverlayLayout = findViewById(R.id.ll_seek_overlay)
        databaseHelper = VideoDatabase(this)
        // One data source factory is shared by every media source type that initializePlayer
        // builds.
        dataSourceFactory = StreamingHelper.getInstance(this).buildDataSourceFactory()

        // Initialize CookieManager single time.
        if (CookieHandler.getDefault() !== cookieManager) {
            // Setting the process-wide default makes java.net HTTP connections store and send
            // cookies through this manager, which accepts only cookies from the original server.
            CookieHandler.setDefault(cookieManager)
        }
        // A missing preferences object or key falls back to 3 (fill). The stored value indexes
        // aspectRatioModes directly, so it must stay within 0 to 4.
        aspectRatioIndex = AppPreferences.preferences?.getInt("aspectratio", 3) ?: 3
        resizeMode = aspectRatioModes[aspectRatioIndex]
        playerView?.setResizeMode(resizeMode)
        playerView?.setControllerVisibilityListener(this)
        playerView?.requestFocus()

        // ----- State restore / create defaults
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote, so a recreated activity keeps its track
            // parameters, window and position.
            trackSelectorParameters =
                savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS)
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            startWindow = savedInstanceState.getInt(KEY_WINDOW)
            startPosition = savedInstanceState.getLong(KEY_POSITION)
        } else {
            // On a fresh start the defaults are: autoplay on, and an unset window and time. With
            // these, initializePlayer prepares with a position reset and no seek.
            val builder = DefaultTrackSelector.Parameters.u.buildUpon()
            trackSelectorParameters = builder.build()
            autoPlay = true
            startWindow = C.INDEX_UNSET
            startPosition = C.TIME_UNSET
        }

        // ----- Views
        pauseButton = findViewById(R.id.exo_pause)
        playButton = findViewById(R.id.exo_play)
        prevButton = findViewById(R.id.exo_prevv)
        rewButton = findViewById(R.id.exo_reww)
        ffwdButton = findViewById(R.id.exo_ffwdd)
        nextButton = findViewById(R.id.exo_nextt)
        titleView = findViewById(R.id.exo_title)
        findViewById<TextView?>(R.id.tvCurrentProgramName)
        findViewById<TextView?>(R.id.tvCurrentProgramTime)
        findViewById<ProgressBar?>(R.id.progress_time_line)

        // This lookup is not null-checked, so the layout must contain btn_aspect_ratio. The
        // tracker button lookup below tolerates its absence.
        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)

        findViewById<ImageButton>(R.id.btn_player_tracker)?.setOnClickListener(this)
        prevButton?.setOnClickListener(this)
        rewButton?.setOnClickListener(this)
        ffwdButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        // ----- Handlers
        seekOverlayHandler = Handler()
        controlsHandler = Handler()
        Handler()
        Handler()

        val activityIntent = intent
        // The starting FileModel arrives as the "model" parcelable extra. Without it, onCreate
        // goes straight to g.b().
        currentFile = activityIntent.getParcelableExtra("model")

        // ----- Playlist container setup
        if (currentFile != null) {
            currentMediaId = currentFile!!.id
            playerType = currentFile!!.type ?: "type_video"

            PlayerSelectedSinglton.getInstance().setPlayerType(playerType)

            activityIntent.action
            Handler(Looper.getMainLooper())

            fileList = ArrayList()
            // The holder is chosen by the starting file's type and created if missing. A newly
            // created holder may have an empty list, which leads to g.b() below.
            fileList =
                if (currentFile!!.type == "type_audio") {
                    if (AudioListHolder.instance == null) {
                        AudioListHolder.instance = AudioListHolder()
                    }
                    AudioListHolder.instance?.items
                } else {
                    if (VideoListHolder.instance == null) {
                        VideoListHolder.instance = VideoListHolder()
                    }
                    VideoListHolder.instance?.items
                }
            val id = currentMediaId
            fileList?.let {
                if (it.isNotEmpty()) {
                    // The id match ignores case. For example, ids ["a1", "B2"] with id "b2" give
                    // index 1. When nothing matches, playback starts at index 0.
                    val pos = it.indexOfFirst { item -> item.id.equals(id, true) }
                    currentIndex = if (pos >= 0) pos else 0
                    prepareCurrentMedia()
                } else {
                    g.b()
                }
            } ?: g.b()
        } else {
            g.b()
        }
    }

    /**
     * When controls appear, focus moves to whichever of pause or play is visible, so D-pad input
     * lands on it. When they hide, audio keeps system UI visible and video goes immersive.
     */
    override fun onVisibilityChange(visibility: Int) {
        if (visibility == View.VISIBLE) {
            try {
                playerView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The pause button is visible while playing, so checking its visibility picks the
            // button that matches the current play state.
            if (pauseButton != null && pauseButton!!.getVisibility() == View.VISIBLE) {
                pauseButton!!.setFocusable(true)
                pauseButton!!.requestFocus()
                pauseButton!!.requestFocusFromTouch()
            } else {
                playButton?.setFocusable(true)
                playButton?.requestFocus()
                playButton?.requestFocusFromTouch()
            }
        } else if (playerType == "type_audio") {
            try {
                playerView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playerView?.o()
        } else {
            try {
                // Hides both the navigation bar and the status bar for video. Sticky immersive
                // mode lets a swipe show them briefly without leaving the mode.
                playerView?.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The MENU key is routed straight to onKeyDown or onKeyUp according to its action. Every other
     * key goes through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val isDown = event.action == KeyEvent.ACTION_DOWN
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return if (isDown) {
                onKeyDown(keyCode, event)
            } else {
                onKeyUp(keyCode, event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * License requests are sent through HttpMediaDrmCallback using the shared HTTP data source
     * factory. The returned session manager wraps a new FrameworkMediaDrm for the given scheme
     * UUID.
     */
    private fun buildDrmSessionManager(
        uuid: UUID, licenseUrl: String,
        keyRequestPropertiesArray: Array<String>?, multiSession: Boolean
    ): DefaultDrmSessionManager<MediaCryptoInfo> {
        val httpDrmCallback = HttpMediaDrmCallback(
            licenseUrl,
            StreamingHelper.getInstance(activityContext).buildHttpDataSourceFactory()
        )
        // The array is read as flat name/value pairs. For example, size 4 gives two properties;
        // with size 5 the loop runs for i = 0 and 2, and the last element is ignored.
        if (keyRequestPropertiesArray != null) {
            var i = 0
            while (i < keyRequestPropertiesArray.size - 1) {
                httpDrmCallback.setKeyRequestProperty(
                    keyRequestPropertiesArray[i],
                    keyRequestPropertiesArray[i + 1]
                )
                i += 2
            }
        }
        // Any earlier FrameworkMediaDrm is released before a new one is created, so the activity
        // holds at most one.
        if (drmSessionManager != null) {
            drmSessionManager!!.b.release()
            drmSessionManager = null
        }
        drmSessionManager = FrameworkMediaDrm.newInstance(uuid)

        // multiSession comes from the intent extra and defaults to false.
        return DefaultDrmSessionManager<MediaCryptoInfo>(
            uuid,
            drmSessionManager, httpDrmCallback, null, multiSession
        )
    }

    /**
     * Stream keys come from the download tracker and are passed to the DASH and SmoothStreaming
     * manifest parsers and to the HLS playlist parser factory.
     */
    private fun getOfflineStreamKeys(uri: Uri?): List<StreamSelectionKey> {
        return StreamingHelper.getInstance(activityContext).downloadTracker.getOfflineStreamKeys(uri)
    }

    /**
     * Called only for audio: by onResume and before next or previous. The height of 160 is set in
     * raw layout units, not converted from dp.
     */
    fun showAds() {
        findViewById<RelativeLayout?>(R.id.rl_ads)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_ads).layoutParams.height = 160
        loadBannerAd(findViewById<RelativeLayout>(R.id.rl_ads))
    }

    /**
     * Does nothing while a player exists, so callers must call releasePlayer before switching
     * media.
     */
    private fun initializePlayer() {
        if (player == null) {
            val intent = intent

            // The array starts from the intent's data, but its only element is replaced with
            // currentUri. That URI is what the cleartext, permission and source-building steps
            // see.
            val uris = arrayOf(intent.data)
            uris[0] = currentUri

            // Stores the last-played id and folder for audio and video under separate keys,
            // applying after each put.
            if (playerType == "type_audio") {
                AppPreferences.editor?.putString("lastplayaudioid", currentFile?.id)
                AppPreferences.editor?.apply()
                AppPreferences.editor?.putString("lastplayaudiofolder", currentFile?.folderName)
                AppPreferences.editor?.apply()
            } else {
                AppPreferences.editor?.putString("lastplayvideoid", currentMediaId)
                AppPreferences.editor?.apply()
                AppPreferences.editor?.putString("lastplayvideofolder", currentFile?.folderName)
                AppPreferences.editor?.apply()
            }
            // When cleartext traffic is not permitted for the URI, the method returns without
            // creating a player.
            if (!MediaUtil.isCleartextAllowed(*uris)) {
                d_2.b(
                    getString(R.string.error_cleartext_not_permitted),
                    3000, 3
                )
                return
            }
            // When a storage permission request is needed and launched, the method returns without
            // creating a player.
            if (MediaUtil.requestStoragePermissionIfNeeded(this, *uris)) {
                return
            }
            var drmSessionManager_temp: DefaultDrmSessionManager<MediaCryptoInfo>? = null
            // A DRM session is built only when one of the scheme extras is present; otherwise
            // drmSessionManager_temp stays null and plain playback follows.
            if (intent.hasExtra(DRM_SCHEME_EXTRA) || intent.hasExtra(DRM_SCHEME_UUID_EXTRA)) {
                val drmLicenseUrl = intent.getStringExtra(DRM_LICENSE_URL_EXTRA)
                val keyRequestPropertiesArray =
                    intent.getStringArrayExtra(DRM_KEY_REQUEST_PROPERTIES_EXTRA)
                val multiSession = intent.getBooleanExtra(DRM_MULTI_SESSION_EXTRA, false)
                // The message starts as "unsupported scheme". Below API 18 it becomes "DRM not
                // supported", and after a manager is built it becomes "unknown". It is shown only
                // when no manager exists, for example when the UUID parses to null.
                var errorStringId = R.string.error_drm_unsupported_scheme
                if (MediaUtil.sdkInt < 18) {
                    errorStringId = R.string.error_drm_not_supported
                } else {
                    try {
                        val drmSchemeExtra = if (intent.hasExtra(DRM_SCHEME_EXTRA))
                            DRM_SCHEME_EXTRA
                        else
                            DRM_SCHEME_UUID_EXTRA
                        val drmSchemeUuid = MediaUtil.parseDrmUuid(intent.getStringExtra(drmSchemeExtra))
                        if (drmSchemeUuid != null) {
                            drmSessionManager_temp = buildDrmSessionManager(
                                drmSchemeUuid, drmLicenseUrl ?: "",
                                keyRequestPropertiesArray, multiSession
                            )
                            errorStringId = R.string.error_drm_unknown
                        }
                    } catch (e: DrmUnsupportedException) {
                        // reason 1: the scheme itself is not supported
                        if (e.reason != 1) {
                            // Reason 1 keeps the unsupported-scheme message, and any other reason
                            // switches to the unknown-error message.
                            errorStringId = R.string.error_drm_unknown
                        }
                    }
                }
                // Without a session manager the activity shows a toast and finishes, because
                // protected content cannot play.
                if (drmSessionManager_temp == null) {
                    ToastUtils.makeToast(
                        AppActivity.getAppContext(),
                        getString(errorStringId),
                        3000,
                        3
                    ).show()
                    finish()
                    return
                }
            }
            // A missing value or "default" selects adaptive selection, and "random" selects random
            // selection. Any other value shows a toast and finishes the activity.
            val abrAlgorithm: String? = intent.getStringExtra(ABR_ALGORITHM_EXTRA)
            var trackSelectionFactory: TrackSelection.Factory? = null
            if (abrAlgorithm == null || ABR_ALGORITHM_DEFAULT == abrAlgorithm) {
                trackSelectionFactory = AdaptiveTrackSelection.Factory()
            } else if (ABR_ALGORITHM_RANDOM == abrAlgorithm) {
                trackSelectionFactory = RandomTrackSelection.Factory()
            } else {
                ToastUtils.makeToast(
                    AppActivity.getAppContext(),
                    getString(R.string.error_unrecognized_abr_algorithm),
                    3000,
                    3
                ).show()
                finish()
                return
            }

            // 2: prefer extension renderers
            val renderersFactory = RenderersProvider(this, 2)
            // The new selector gets the saved parameters, so track choices survive a release and
            // re-creation.
            trackSelector = DefaultTrackSelector(trackSelectionFactory)
            trackSelector!!.setParameters(trackSelectorParameters)
            lastTrackGroups = null
            // drmSessionManager_temp is null when no DRM extras were given.
            player = PlayerFactory.createPlayer(this,
                renderersFactory, trackSelector, drmSessionManager_temp)
            if (player != null) {
                // The event listener and PlaybackLogger are attached only when PlayerFactory
                // returned a player.
                var listener = PlayerEventListener()
                player?.verifyThread()
                player?.core?.listeners?.add(listener)
            }
            // playWhenReady is always true here, so playback starts as soon as the source is
            // ready.
            player?.setPlayWhenReady(true)
            if (player != null) {
                var analyticsListener = PlaybackLogger(trackSelector)
                player?.verifyThread()
                player?.analytics?.listeners?.add(analyticsListener)
            }

            playerView?.setPlayer(player)
            // With the activity as preparer, the view's retry path calls preparePlayback and
            // therefore initializePlayer.
            playerView?.setPlaybackPreparer(this)

            val mediaSources = arrayOfNulls<MediaItemSource>(uris.size)
            for (i in uris.indices) {
                val uri = uris[i]
                // inferContentType gets an empty override extension, and its result is matched
                // against the TYPE_ constants. Any other value throws IllegalStateException.
                val type = MediaUtil.inferContentType(uri, "")
                mediaSources[i] = when (type) {
                    TYPE_DASH -> {
                        val chunkSourceFactory = DashChunkSource.Factory(dataSourceFactory)
                        val loadErrorPolicy = LoadErrorPolicy()
                        val loaderComposer = LoaderComposer()
                        val manifestReader = DashManifestReader()
                        val streamKeys = getOfflineStreamKeys(uri)
                        val manifestParser = FilteringParser(manifestReader, streamKeys)
                        // The DASH and SmoothStreaming constructors take a non-null URI, hence the
                        // non-null assertion.
                        DashStreamSource(
                            null, uri!!, dataSourceFactory, manifestParser, chunkSourceFactory,
                            loaderComposer, loadErrorPolicy, 30000L, false, null, null
                        )
                    }
                    TYPE_SS -> {
                        val chunkSourceFactory = SsChunkSource.Factory(dataSourceFactory)
                        val loadErrorPolicy = LoadErrorPolicy()
                        val loaderComposer = LoaderComposer()
                        val manifestReader = SsManifestReader()
                        val streamKeys = getOfflineStreamKeys(uri)
                        val manifestParser = FilteringParser(manifestReader, streamKeys)
                        SsStreamSource(
                            null, uri!!, dataSourceFactory, manifestParser, chunkSourceFactory,
                            loaderComposer, loadErrorPolicy, 30000L, null, null
                        )
                    }
                    TYPE_HLS -> {
                        // HLS wraps the shared factory in HlsSourceFactory. Playlists and segments
                        // use that wrapper, and the tracker uses a parser factory filtered by the
                        // offline stream keys.
                        val hlsDataSourceFactory = HlsSourceFactory(dataSourceFactory)
                        val extractorFactory = HlsExtractors.DEFAULT
                        val loadErrorPolicy = LoadErrorPolicy()
                        val loaderComposer = LoaderComposer()
                        val streamKeys = getOfflineStreamKeys(uri)
                        val playlistParserFactory = FilteringPlaylistParserFactory(streamKeys)
                        val playlistTracker =
                            PlaylistTracker(hlsDataSourceFactory, loadErrorPolicy, playlistParserFactory)
                        HlsStreamSource(
                            uri, hlsDataSourceFactory, extractorFactory, loaderComposer,
                            loadErrorPolicy, playlistTracker, false, null, null
                        )
                    }
                    TYPE_OTHER -> {
                        val loadErrorPolicy = LoadErrorPolicy()
                        val extractorsFactory = ExtractorsProvider()
                        ProgressiveSource(
                            uri, dataSourceFactory, extractorsFactory, loadErrorPolicy,
                            null, 1048576, null, null
                        )
                    }
                    else -> {
                        throw IllegalStateException("Unsupported type: $type")
                    }
                }
            }

            // Only one URI is ever built, so the first source is the one prepared.
            mediaSource = mediaSources[0]

            // When a saved window exists, the player seeks there before prepare and prepare keeps
            // that position; otherwise prepare resets it. resumePosition is applied later by the
            // ready-state handler.
            val haveStartPosition = startWindow != C.INDEX_UNSET
            if (haveStartPosition) {
                player?.seekToWindow(startWindow, startPosition)
            }
            player?.prepare(mediaSource, !haveStartPosition, false)

        }
    }

    /**
     * Reads fileList at currentIndex, so callers must keep the index within the list. Every
     * exception, including ones from the probe or initializePlayer, is caught and only printed.
     */
    private fun prepareCurrentMedia() {
        try {
            watchTimeCleared = false
            if (fileList == null || fileList!!.isEmpty()) return

            currentFile = fileList!![currentIndex]
            currentMediaId = fileList!![currentIndex].id
            val fileName = fileList!![currentIndex].name
            var filePath = fileList!![currentIndex].path
            // A null path becomes an empty string. loadAudioArtwork returns early for it.
            if (filePath == null) filePath = ""

            titleView?.text = fileName
            if (playerType == "type_video") {
                // A throwaway MediaPlayer is prepared synchronously just to read the frame size,
                // then released. For example, 1080×1920 gives portrait, while 1920×1080 or a
                // square 1080×1080 gives landscape, since height is not greater than width.
                val m = MediaPlayer()
                m.setDataSource(filePath)
                m.prepare()
                val w = m.videoWidth
                val h = m.videoHeight
                m.release()
                // Rotate if needed
                requestedOrientation = if (h > w) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            } else {
                // Preview de carátula para audio
                loadAudioArtwork(filePath)
            }

            currentUri = Uri.fromFile(currentFile?.file)

            // Only a video with an existing row gets the resume dialog. Audio, and videos without
            // a row, go straight to initializePlayer.
            if (playerType == "type_video") {
                if (databaseHelper!!.isExist(currentMediaId)) {
                    playerView?.g()
                    PlayerDialogs.showResumeDialog(this, fileName, object : ResumeChoiceListener {
                        override fun onChoice(which: Int) {
                            when (which) {
                                // Choice 1 restarts from 0, choice 2 resumes from the stored
                                // watchtime, and choice 3 calls g.b(). Any other value does
                                // nothing.
                                1 -> {
                                    resumePosition = 0L
                                    pendingSeek = true
                                    initializePlayer()
                                }

                                2 -> {
                                    if (databaseHelper == null) {
                                        databaseHelper = VideoDatabase(this@FilePlayerActivity)
                                    }
                                    pendingSeek = true
                                    // Reads the watchtime column for this id; LIMIT 1 means at
                                    // most one row. ValueUtils.toLongSafe converts the stored
                                    // string, and a failing query leaves the position at 0.
                                    val readableDatabase = databaseHelper!!.readableDatabase
                                    val queryResult =
                                        "SELECT *FROM table_audio_video WHERE id=? LIMIT 1"
                                    var resumePositionTemp: Long = 0
                                    try {
                                        val cursor = readableDatabase.rawQuery(
                                            queryResult,
                                            arrayOf(currentMediaId)
                                        )
                                        if (cursor.moveToFirst()) {
                                            do {
                                                val id = cursor.getString(
                                                    cursor.getColumnIndex(
                                                        "watchtime"
                                                    )
                                                )
                                                resumePositionTemp = ValueUtils.toLongSafe(id)
                                            } while (cursor.moveToNext())
                                        }
                                        cursor.close()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    resumePosition = resumePositionTemp
                                    initializePlayer()
                                }

                                3 -> {
                                    g.b()
                                }
                            }
                        }
                    })
                } else {
                    initializePlayer()
                }
            } else {
                initializePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters here. First the position is captured and the row saved, then the player seeks
     * to 0, the selector parameters and saveState are recorded, and finally the player is released
     * and cleared. The FrameworkMediaDrm is released even when no player exists.
     */
    private fun releasePlayer() {
        val currentPlayer = player
        if (currentPlayer != null) {
            resumePosition = currentPlayer.getCurrentPosition()
            pendingSeek = true

            // Guardar progreso si aplica (no finished)
            if (!watchTimeCleared && playerType == "type_video") {
                // An existing row gets only its watchtime updated to the current position.
                if (databaseHelper!!.isExist(currentMediaId)) {
                    val database = databaseHelper
                    if (database != null) {
                        val writableDatabase = database.writableDatabase
                        val values = ContentValues()
                        values.put("id", currentMediaId)
                        values.put("watchtime", currentPlayer.getCurrentPosition())
                        writableDatabase.update(
                            "table_audio_video",
                            values,
                            "id=?",
                            arrayOf(currentMediaId)
                        )
                    }
                } else {
                    // Without a row, a full row is inserted inside a transaction, and the database
                    // is closed afterwards. Failures are logged and do not stop the release.
                    currentFile?.watchTime = player!!.getCurrentPosition()
                    val database = databaseHelper
                    val file = currentFile
                    if (database != null && file != null) {
                        try {
                            val writableDatabase = database.writableDatabase
                            writableDatabase.beginTransaction()
                            val values = ContentValues()
                            values.put("id", file.id)
                            values.put("name", file.name)
                            values.put("duration", file.duration)
                            values.put("path", file.path)
                            values.put("type", file.type)
                            values.put("watchtime", file.watchTime)
                            values.put("foldername", file.folderName)
                            writableDatabase.insert("table_audio_video", null, values)
                            writableDatabase.setTransactionSuccessful()
                            writableDatabase.endTransaction()
                            writableDatabase.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("VideoDatabase", "exception$e")
                        }
                    }
                }
            }

            // The selector's current parameters are kept so the next DefaultTrackSelector starts
            // with them. saveState runs after the seek and before release.
            currentPlayer.seekTo(0)
            trackSelector?.let { trackSelectorParameters = it.g() }
            saveState()
            currentPlayer.release()
            player = null
            mediaSource = null
            trackSelector = null
        }
        drmSessionManager?.let {
            it.b.release()
            drmSessionManager = null
        }
    }

    // OnClickListener methods
    override fun onClick(view: View) {
        val viewId = view.id
        val ll_aspect_ratio = findViewById<LinearLayout>(R.id.ll_aspect_ratio)
        val tv_aspect_ratio_text = findViewById<TextView>(R.id.app_aspect_ratio_text)

        if (viewId == R.id.exo_nextt) {
            if (playerType == "type_audio") showAds()
            releasePlayer()
            // With 5 items, next from index 4 goes to 0, and previous from index 0 goes to 4.
            // Either way, the new item starts from position 0.
            if (currentIndex == fileList!!.size - 1) {
                currentIndex = 0
            } else {
                currentIndex++
            }
            resumePosition = 0L
            prepareCurrentMedia()
        } else if (viewId == R.id.exo_prevv) {
            if (playerType == "type_audio") showAds()
            releasePlayer()
            if (currentIndex == 0) {
                currentIndex = fileList!!.size - 1
            } else {
                currentIndex--
                if (currentIndex < 0) {
                    currentIndex = 0
                }
            }
            resumePosition = 0L
            prepareCurrentMedia()
        } else if (viewId == R.id.btn_aspect_ratio) {
            // Cycles through the five modes. For example, index 4 becomes 5 % 5 = 0 (fit), and the
            // labels below follow the same order as aspectRatioModes.
            aspectRatioIndex++
            aspectRatioIndex %= aspectRatioModes.size
            resizeMode = aspectRatioModes[aspectRatioIndex]
            if (playerView != null) {
                playerView?.setResizeMode(resizeMode)

                when (aspectRatioIndex) {
                    0 -> tv_aspect_ratio_text.setText(getString(R.string.exo_fit))
                    1 -> tv_aspect_ratio_text.setText(getString(R.string.exo_fixed_width))
                    2 -> tv_aspect_ratio_text.setText(getString(R.string.exo_fixed_height))
                    3 -> tv_aspect_ratio_text.setText(getString(R.string.exo_fill))
                    4 -> tv_aspect_ratio_text.setText(getString(R.string.exo_zoom))
                }
                AppPreferences.editor?.putInt("aspectratio", aspectRatioIndex)
                AppPreferences.editor?.apply()

                // The mode label appears and is hidden 3 seconds later by a new Handler's
                // runnable.
                ll_aspect_ratio.visibility = View.VISIBLE
                val handlerForInfoHide = Handler()
                handlerForInfoHide.removeCallbacksAndMessages(null)
                val hideRunnable = Runnable {
                    if (ll_aspect_ratio != null) ll_aspect_ratio.visibility = View.GONE
                }
                handlerForInfoHide.postDelayed(hideRunnable, 3000)
            }
        } else if (viewId == R.id.exo_reww) {
            // Rewind and fast-forward both go through seekBy, which groups presses made close
            // together into one seek.
            seekBy(false)
        } else if (viewId == R.id.exo_ffwdd) {
            seekBy(true)
        } else if (viewId == R.id.btn_player_tracker) {
            SettingsLauncher.showTrackSelectionDialog(this, trackSelector, player)
        }
    }

    /**
     * resumePosition is cleared first, then releasePlayer saves the watch position and frees the
     * player and the DRM object.
     */
    public override fun onDestroy() {
        super.onDestroy()
        resumePosition = 0L
        releasePlayer()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        playerView?.g()
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        playerView?.o()
        return super.onKeyUp(keyCode, event)
    }

    /**
     * For video, the play state is remembered, and both branches click the exo_pause view so
     * playback stops while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        if (playerType == "type_video") {
            try {
                if (player != null) {
                    playOnResume = player?.getPlayWhenReady() == true
                    if (playerView != null && playerView!!.h()) {
                        playerView?.g()
                        findViewById<View>(R.id.exo_pause).performClick()
                    } else {
                        playerView?.o()
                        findViewById<View>(R.id.exo_pause).requestFocus()
                        findViewById<View>(R.id.exo_pause).performClick()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The API 23 boundary matches the one in onResume: up to 23 this happens on pause; above
        // 23 the view call happens on resume.
        if (MediaUtil.sdkInt <= 23 && playerType == "type_video") {
            playerView?.k()
        }
    }

    public override fun onResume() {
        super.onResume()
        if (playerType == "type_audio") showAds()

        // Focus goes to the visible pause or play button, so remote-control input works right
        // after returning.
        if (pauseButton != null && pauseButton!!.getVisibility() == View.VISIBLE) {
            pauseButton!!.setFocusable(true)
            pauseButton!!.requestFocus()
            pauseButton!!.requestFocusFromTouch()
        } else {
            playButton?.setFocusable(true)
            playButton?.requestFocus()
            playButton?.requestFocusFromTouch()
        }
        playerView?.o()
        if (MediaUtil.sdkInt > 23) {
            playerView?.l()
        }
        // Playback restarts only if it was playing when onPause captured the state.
        if (playOnResume) player?.setPlayWhenReady(true)
    }

    /**
     * Parameters and player state are refreshed before they are written, so onCreate restores the
     * live values, not stale ones.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        trackSelector?.let { trackSelectorParameters = it.g() }
        saveState()
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters)
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
        outState.putInt(KEY_WINDOW, startWindow)
        outState.putLong(KEY_POSITION, startPosition)
    }

    override fun preparePlayback() {
        initializePlayer()
    }

    private inner class PlayerEventListener : PlayerApi.Listener {
        override fun onShuffleModeChanged(enabled: Boolean) {
        }

        /**
         * Ready hides the spinner and performs the pending seek to resumePosition once. End
         * deletes a video's row, marks it cleared, then clicks next, which releases the player and
         * moves on, wrapping to the first item.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // 2: buffering, 3: ready, 4: ended
            if (playbackState == 2) {
                progressBar?.visibility = View.VISIBLE
            } else if (playbackState == 3) {
                progressBar?.visibility = View.GONE
                try {
                    if (player != null && pendingSeek) {
                        pendingSeek = false
                        player?.seekTo(resumePosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (playbackState == 4) {
                if (playerType == "type_video") {
                    // DELETE WHEN VOD ENDS
                    if (databaseHelper!!.isExist(currentMediaId)) {
                        val writableDatabase = databaseHelper!!.writableDatabase
                        writableDatabase.delete(
                            "table_audio_video",
                            "id=?",
                            arrayOf(currentMediaId)
                        )
                    }
                    watchTimeCleared = true
                }
                // autoplay is handled by the next button
                nextButton?.performClick()
            }
        }

        override fun onSeekProcessed() {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onPlaybackParametersChanged(parameters: PlaybackSettings) {
        }

        /**
         * Errors release the player only when the activity is finishing or destroyed. Otherwise
         * the error leaves the state unchanged.
         */
        override fun onPlayerError(error: PlaybackFailure) {
            if (this@FilePlayerActivity.isFinishing || this@FilePlayerActivity.isDestroyed) {
                releasePlayer()
            }
        }

        /**
         * When a new track group array arrives and a video or audio renderer reports unsupported
         * tracks, the matching error string is passed to d_2.b.
         */
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelections) {
            if (trackGroups !== lastTrackGroups) {
                val mappedTrackInfo = trackSelector?.c
                if (mappedTrackInfo != null) {
                    if (mappedTrackInfo.c(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    ) {
                        d_2.b(
                            getString(R.string.error_unsupported_video),
                            3000, 3
                        )
                    }
                    if (mappedTrackInfo.c(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    ) {
                        d_2.b(
                            getString(R.string.error_unsupported_audio),
                            3000, 3
                        )
                    }
                }
                lastTrackGroups = trackGroups
            }
        }

        /**
         * State is snapshotted on a discontinuity only while the player reports a playback error.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            if (player?.getPlaybackError() != null)
                saveState()
        }

        override fun onTimelineChanged(timeline: MediaTimeline, manifest: Any?, reason: Int) {
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
        }
    }

    /**
     * The backdrop is hidden first, so artwork from the previous track does not linger. It is
     * shown again only when an embedded picture exists and decodes to a bitmap.
     */
    private fun loadAudioArtwork(filePath: String) {
        if (filePath.isEmpty()) return
        val layout: RelativeLayout? = findViewById(R.id.rl_backdrop)
        if (layout != null) {
            layout.visibility = View.GONE
        }
        val mmmr = MediaMetadataRetriever()
        mmmr.setDataSource(filePath)
        val cover = mmmr.embeddedPicture
        if (cover != null) {
            val bmp =
                BitmapFactory.decodeByteArray(cover, 0, cover.size)
            if (bmp != null) {
                findViewById<RelativeLayout?>(R.id.rl_backdrop)?.visibility = View.VISIBLE
                val im = findViewById<ImageView?>(R.id.iv_backdrop)
                im?.setImageBitmap(bmp)
            }
        }
        mmmr.release()
    }

    /**
     * Each press cancels the pending apply, adjusts the offset and reposts the apply after 1
     * second. For example, three forward presses within a second show "+30s" and make a single
     * seek of 30000 ms.
     */
    private fun seekBy(forward: Boolean) {
        try {
            val ply = player ?: return
            seekOverlayHandler.removeCallbacksAndMessages(null)
            if (forward) {
                seekOffsetMs += 10000
            } else {
                seekOffsetMs -= 10000
            }
            // Positive sums get a "+" prefix. Zero shows "0s", and negative sums keep their own
            // sign, for example -20000 shows "-20s".
            if (seekOffsetMs > 0) {
                seekOverlayText?.text = "+" + seekOffsetMs / 1000 + "s"
            } else {
                seekOverlayText?.text = (seekOffsetMs / 1000).toString() + "s"
            }
            seekOverlayLayout?.visibility = View.VISIBLE
            // Apply the accumulated offset once the user stops pressing
            seekOverlayHandler.postDelayed({
                // The player captured at press time is seeked relative to its position at the
                // moment the delay ends.
                ply.seekTo(ply.getCurrentPosition() + seekOffsetMs)
                seekOffsetMs = 0
                seekOverlayLayout?.visibility = View.GONE
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing without a player. A negative content position is stored as 0.
     */
    private fun saveState() {
        player?.let {
            autoPlay = it.getPlayWhenReady()
            startWindow = it.getCurrentWindowIndex()
            startPosition = it.getContentPosition().coerceAtLeast(0)
        }
    }

    /**
     * The DRM and ABR keys name intent extras read by initializePlayer, and the KEY_ strings name
     * saved-state bundle entries. TYPE_ values are compared with MediaUtil.inferContentType's
     * result.
     */
    companion object {
        protected const val DRM_SCHEME_EXTRA: String = "drm_scheme"
        protected const val DRM_SCHEME_UUID_EXTRA: String = "drm_scheme_uuid"
        protected const val DRM_LICENSE_URL_EXTRA: String = "drm_license_url"
        protected const val DRM_KEY_REQUEST_PROPERTIES_EXTRA: String =
            "drm_key_request_properties"
        protected const val DRM_MULTI_SESSION_EXTRA: String = "drm_multi_session"

        protected const val ABR_ALGORITHM_EXTRA: String = "abr_algorithm"
        protected const val ABR_ALGORITHM_DEFAULT: String = "default"
        protected const val ABR_ALGORITHM_RANDOM: String = "random"

        private const val KEY_TRACK_SELECTOR_PARAMETERS: String = "track_selector_parameters"
        private const val KEY_AUTO_PLAY: String = "auto_play"
        private const val KEY_WINDOW: String = "window"
        private const val KEY_POSITION: String = "position"

        private const val TYPE_DASH = 0
        private const val TYPE_SS = 1
        private const val TYPE_HLS = 2
        private const val TYPE_OTHER = 3

        /**
         * The order is significant: the persisted aspectratio index and the label switch in
         * onClick both map 0 to 4 to fit, fixed width, fixed height, fill and zoom.
         */
        private val aspectRatioModes = intArrayOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        )
        /**
         * A single instance is shared by all activity instances in the process, and onCreate
         * installs it as the default handler if it is not already the default.
         */
        private var cookieManager: CookieManager? =
            CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
    }
}
