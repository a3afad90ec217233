/*
 * Plays local audio or video files from a list, one file at a time, in a full-screen activity.
 * onCreate finds the views and restores or resets saved playback state. loadIntentModel then reads
 * the "model" file, picks the matching audio or video list and finds that file's index.
 * playCurrentItem sets the title and either the orientation or the artwork before preparePlayer
 * builds the player, track selector and media source. Next and previous wrap around the list, and
 * each switch first runs releasePlayer, which stores the current video position in
 * PlaybackPositionStore. The shared fields resumePosition, autoPlay and skipSave link the resume
 * dialog, releasePlayer and the ready and ended states in PlayerEventListener.
 */
package com.zenvizo.xtreamproiptv.ndplayer.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevel.iptvxtreamplayer.R
import com.google.android.exoplayer2.drm.q_2
import com.google.android.exoplayer2.drm.r_2
import com.google.android.exoplayer2.h0
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.o0.m_2
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.f0.f_2
import com.google.android.exoplayer2.source.f0.m.c
import com.google.android.exoplayer2.source.h0.e
import com.google.android.exoplayer2.source.t
import com.google.android.exoplayer2.source.v
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.h_2
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.g_2
import com.google.android.exoplayer2.util.l0
import com.google.android.exoplayer2.util.n_2
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.z
import com.zenvizo.xtreamproiptv.ViewIds
import com.zenvizo.xtreamproiptv.activities.BaseActivity
import com.zenvizo.xtreamproiptv.common.callbacks.ResumeDialogCallback
import com.zenvizo.xtreamproiptv.common.storage.AppPreferences
import com.zenvizo.xtreamproiptv.common.storage.PlaybackPositionStore
import com.zenvizo.xtreamproiptv.common.utils.holders.AudioListHolder
import com.zenvizo.xtreamproiptv.common.utils.holders.VideoListHolder
import com.zenvizo.xtreamproiptv.common.utils.newInstance
import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel
import com.zenvizo.xtreamproiptv.player.DemoApplication
import com.zenvizo.xtreamproiptv.player.showTrackSelectionDialog
import com.zenvizo.xtreamproiptv.utils.ToastUtils

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Registers itself as the click listener for the control buttons, as the controller visibility
 * listener in onCreate and as the playback preparer in preparePlayer.
 */
class FilePlayerActivity : BaseActivity(), View.OnClickListener, x, g_2.c {

    private var playerView: PlayerView? = null
    /**
     * Clicked by code when playback ends, which runs the same release, advance and play path as a
     * user tap on exo_nextt.
     */
    var nextButton: ImageButton? = null
        private set
    private var pauseButton: ImageButton? = null
    private var playButton: ImageButton? = null
    private var previousButton: ImageButton? = null
    private var rewindButton: ImageButton? = null
    private var fastForwardButton: ImageButton? = null
    /**
     * Filled lazily by findViewCached; a stored null reads back like a miss, so views that are not
     * found are looked up again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Kept so releaseDrmSession can release it; createDrmSession releases any earlier session
     * before replacing it.
     */
    private var drmSession: r_2? = null
    private var mediaSource: v? = null
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Restored from the saved bundle or built in onCreate, then applied to each new
     * DefaultTrackSelector in preparePlayer.
     */
    private var trackParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Last track group array seen by PlayerEventListener.I; preparePlayer clears it so the first
     * report from a new player always runs the unsupported-track check.
     */
    private var trackGroups: TrackGroupArray? = null
    private var playWhenReady: Boolean = false
    /**
     * Set in onPause, for videos only, from whether player.h() is true; onResume calls u(true)
     * only when it is set.
     */
    private var playOnResume = false
    /**
     * A value of -1 after resetPlaybackState means there is no saved start window, so
     * preparePlayer skips the f call and passes true as the second argument to l0.
     */
    private var windowIndex: Int = 0
    private var position: Long = 0
    /**
     * Millisecond position that the ready state seeks to once. releasePlayer sets it to the old
     * file's position, next and previous reset it to zero, and resume option 2 loads it from the
     * store.
     */
    private var resumePosition: Long = 0
    /**
     * Index into resizeModes, cycled from 0 to 4 by toggleAspectRatio and persisted through
     * AppPreferences.
     */
    private var aspectRatioIndex: Int = 0
    /**
     * Value passed to setResizeMode; because resizeModes holds 0 to 4 in order, toggleAspectRatio
     * sets it to the same number as aspectRatioIndex.
     */
    private var resizeMode: Int = resizeModes[0]
    private var titleView: TextView? = null
    /**
     * Used by SeekRunnable to schedule hiding the seek overlay; SeekRunnable clears this handler's
     * queue first, so only the latest hide is pending.
     */
    internal var handler: Handler? =null
    /**
     * Holds at most one pending SeekRunnable, since seekByOffset clears its queue before each
     * post.
     */
    private var seekHandler: Handler? =null
    private var player: h0? =null
    private var fileList: List<FileModel>? =null
    /**
     * Compared against "type_video" and "type_audio" to decide orientation probing, the resume
     * dialog, position saving, ads and system UI handling.
     */
    private var mediaType: String ="type_video"
    private var currentId: String = "0"
    private lateinit var context: Context
    private var currentFile: FileModel? =null
    private var dataSourceFactory: m_2.a? =null
    private var playbackStore: PlaybackPositionStore? = null
    private var mediaUri: Uri? =null
    /**
     * Set when a video ends, so the releasePlayer run by the next click does not save the finished
     * position back; playCurrentItem clears it for the new file.
     */
    private var skipSave: Boolean = false
    /**
     * Index of the playing file in fileList; findFileIndex, moveToNext and moveToPrevious keep it
     * within the list's bounds.
     */
    private var currentIndex: Int = 0
    private var progressBar: ProgressBar? = null
    private var seekOverlayText: TextView? = null
    internal var seekOverlayLayout: LinearLayout? = null
    private var trackerButton: ImageButton? = null
    /**
     * One-shot flag: while it is true, the next ready state seeks to resumePosition and clears it.
     */
    private var autoPlay: Boolean = true
    /**
     * Milliseconds accumulated from rewind and fast-forward taps; SeekRunnable applies the total
     * and resets it to 0 three seconds after seeking.
     */
    internal var seekOffset: Int = 0

    companion object {
        private val resizeModes =
            intArrayOf(0, 1, 2, 3, 4)

        /**
         * One CookieManager shared by every instance of the activity; onCreate makes it the
         * process-wide default CookieHandler if another handler is current.
         */
        private var cookieManager: CookieManager? =CookieManager()

        init {
            if (cookieManager !=null)
            {
                cookieManager?.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            }
        }
    }

    private fun buildDataSourceFactory(): m_2.a {
        return DemoApplication.getInstance(this).buildDataSourceFactory()
    }

    /**
     * Next and previous both release the current player first, which saves its position, then move
     * the index with wrap-around and start the new file.
     */
    override fun onClick(v: View) {
        when (v.id) {

            R.id.btn_aspect_ratio -> toggleAspectRatio()

            R.id.btn_player_tracker -> showTrackSelectionDialog(this, trackSelector, player)

            R.id.exo_nextt -> {

                if (mediaType =="type_audio")
                {
                    showAdLayout()
                }

                // Must run before the index moves, because releasePlayer saves the position under
                // currentId and currentFile, which still describe the old file.
                releasePlayer()

                moveToNext()

                // releasePlayer has just set resumePosition to the old file's position; without
                // this reset the new file would seek there when it becomes ready.
                resumePosition =0
                playCurrentItem()
            }
            R.id.exo_prevv -> {

                if (mediaType =="type_audio")
                {
                    showAdLayout()
                }
                releasePlayer()

                moveToPrevious()

                resumePosition =0

                playCurrentItem()
            }
            R.id.exo_reww -> seekByOffset(false)

            R.id.exo_ffwdd -> seekByOffset(true)
        }
    }

    /**
     * Has no effect when a player already exists, because preparePlayer returns at once in that
     * case.
     */
    override fun j() {
        preparePlayer()
    }

    /**
     * Any exception, such as a MediaPlayer that cannot read the path, is printed and leaves
     * nothing prepared.
     */
    private fun playCurrentItem() {
        try {
            // Turns back on the position saving that an ended video may have switched off.
            skipSave = false
            if (fileList.isNullOrEmpty()) return

            currentFile =fileList!![currentIndex]
            currentId = fileList!![currentIndex].id
            val name = fileList!![currentIndex].title
            // A null path becomes an empty string, which makes loadAudioArtwork return at once.
            val path = fileList!![currentIndex].path ?: ""


            setTitle(name)
            if (mediaType == "type_video") {
                // Opens the file synchronously in a throwaway MediaPlayer only to read its
                // dimensions, then releases it before the real player is built.
                val mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(path)
                mediaPlayer.prepare()
                val videoW = mediaPlayer.videoWidth
                val videoH = mediaPlayer.videoHeight
                mediaPlayer.release()
                // A 1080x1920 video is taller than it is wide, so it locks portrait; 1920x1080, or
                // equal sides, uses sensor landscape.
                requestedOrientation =
                    if (videoH > videoW) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                loadAudioArtwork(path)
            }
            // preparePlayer plays this URI instead of the intent's data.
            mediaUri = Uri.fromFile(currentFile?.file)

            // Only videos with a stored position open the resume dialog; preparePlayer then runs
            // from the chosen option instead of here.
            if (mediaType == "type_video" && playbackStore!!.contains(currentId)) {

                playerView?.F()
                newInstance(
                    this,
                    name,
                    object : ResumeDialogCallback {
                        override fun onOptionSelected(type: Int) {
                            when (type) {
                                1 -> {
                                    resumePosition = 0
                                    autoPlay = true
                                }
                                // Option 2 reads the stored position back so the ready state seeks
                                // to it.
                                2 -> {
                                    if (playbackStore == null) {
                                        playbackStore = PlaybackPositionStore(this@FilePlayerActivity)
                                    }
                                    autoPlay = true
                                    resumePosition = playbackStore!!.getPosition(currentId)
                                }
                                // Option 3 leaves without preparing a player; any other value also
                                // returns without preparing.
                                3 -> {
                                    onBackPressed()

                                    return
                                }
                                else -> return
                            }
                            preparePlayer()
                        }
                    })
            } else {
                preparePlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps from the first file to the last: with five files, index 0 becomes 4 and index 3
     * becomes 2.
     */
    private fun moveToPrevious() {
        if (currentIndex == 0) {
            currentIndex = fileList!!.size - 1
        } else {
            currentIndex -= 1
            if (currentIndex < 0) currentIndex = 0
        }
    }

    /**
     * Wraps from the last file to the first: with five files, index 4 becomes 0.
     */
    private fun moveToNext() {
        currentIndex = if (currentIndex == fileList!!.size - 1) 0 else {
            currentIndex + 1
        }
    }

    /**
     * Each tap adds or subtracts 10000 ms and restarts the one-second delay, so taps close
     * together become one seek; three fast-forward taps show "+30s" and seek once. Nothing happens
     * when there is no player.
     */
    private fun seekByOffset(forward: Boolean) {
        try {
            player?.let {
                seekHandler!!.removeCallbacksAndMessages(null)
                seekOffset += if (forward) +10000 else -10000
                if (seekOffset > 0) {
                    // Zero and negative totals show without a plus sign, for example "-20s" after
                    // two rewinds.
                    seekOverlayText?.text = "+${seekOffset / 1000}s"
                } else {
                    seekOverlayText?.text = "${seekOffset / 1000}s"
                }
                seekOverlayLayout?.visibility = View.VISIBLE
                seekHandler!!.postDelayed(
                    SeekRunnable(
                        it, this, forward
                    ), 1000
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Advances through the five resize modes, wrapping 4 back to 0, and applies the new mode to
     * the player view. It shows the mode's label for three seconds, persists the index and returns
     * the mode.
     */
    private fun toggleAspectRatio(): Int {
        aspectRatioIndex++

        aspectRatioIndex %= resizeModes.size

        resizeMode = resizeModes[aspectRatioIndex]

        // Without a player view only the index and mode change, and the index is not persisted.
        if (playerView != null) {
            val llAspectRatio = findViewById<LinearLayout>(R.id.ll_aspect_ratio)
            val txtAspectRatio = findViewById<TextView>(R.id.app_aspect_ratio_text)
            playerView!!.setResizeMode(resizeMode)

            when (aspectRatioIndex) {
                0 -> txtAspectRatio.text = getString(R.string.exo_fit)
                1 -> txtAspectRatio.text = getString(R.string.exo_fixed_width)
                2 -> txtAspectRatio.text = getString(R.string.exo_fixed_height)
                3 -> txtAspectRatio.text = getString(R.string.exo_fill)
                4 -> txtAspectRatio.text = getString(R.string.exo_zoom)
            }
            AppPreferences.setAspectRatioIndex(aspectRatioIndex)
            llAspectRatio.visibility = View.VISIBLE
            val handler = Handler()
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    llAspectRatio.visibility = View.GONE
                }
            }, 3000)
        }

        return resizeMode
    }

    /**
     * The window flags are set before super.onCreate. The views, the position store and the data
     * source factory must exist before loadIntentModel runs, because playCurrentItem reads
     * titleView and dereferences playbackStore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        context = this
        playerView = findViewById<PlayerView>(R.id.playerView)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        seekOverlayText = findViewById<TextView>(R.id.tv_seek_overlay)
        seekOverlayLayout = findViewById<LinearLayout>(R.id.ll_seek_overlay)
        playbackStore = PlaybackPositionStore(this)
        dataSourceFactory = buildDataSourceFactory()
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        aspectRatioIndex = AppPreferences.getAspectRatioIndex()
        playerView?.setControllerVisibilityListener(this)
        playerView?.requestFocus()
        // A recreated activity reuses the saved track parameters, window and position; a fresh one
        // goes through resetPlaybackState.
        if (savedInstanceState != null) {
            trackParameters = savedInstanceState.getParcelable("track_selector_parameters")
            playWhenReady = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            position = savedInstanceState.getLong("position")
        } else {
            trackParameters = DefaultTrackSelector.d().a()
            resetPlaybackState()
        }

        // The play and pause buttons are looked up only for focus handling; their clicks are not
        // routed through onClick.
        pauseButton =findViewById<ImageButton>(R.id.exo_pause)
        playButton =findViewById<ImageButton>(R.id.exo_play)
        previousButton =findViewById<ImageButton>(R.id.exo_prevv)
        rewindButton =findViewById<ImageButton>(R.id.exo_reww)
        fastForwardButton =findViewById<ImageButton>(R.id.exo_ffwdd)
        nextButton =findViewById<ImageButton>(R.id.exo_nextt)
        titleView =findViewById<TextView>(R.id.exo_title)
        val channelName = findViewById<TextView>(R.id.exo_channel_name)
        val channelTime = findViewById<TextView>(R.id.exo_channel_time)
        val videoLoadingTitle = findViewById<TextView>(R.id.app_video_status_text)
        val videoLoadingView = findViewById<LinearLayout>(R.id.app_video_status)
        val timeline = findViewById<ProgressBar>(R.id.progress_time_line)

        findViewById<View>(R.id.btn_aspect_ratio).setOnClickListener(this)
        trackerButton =findViewById<ImageButton>(R.id.btn_player_tracker)
        trackerButton?.setOnClickListener(this)
        previousButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        fastForwardButton?.setOnClickListener(this)
        nextButton?.setOnClickListener(this)

        seekHandler = Handler()
        handler = Handler()
        val initialMessageHandler = Handler()
        val startHandler = Handler()
        // Runs last because it may start playback or close the activity right away.
        loadIntentModel()
    }

    /**
     * Called with 0 from the ready state of PlayerEventListener; the body is empty.
     */
    fun onPlaybackReady(code: Int) {

    }

    fun onPlaybackError(error: Boolean) {

    }

    /**
     * With no "model" extra the activity backs out. Otherwise the file's type, defaulting to
     * "type_video", picks the audio or video list holder, and playback starts from the file whose
     * id matches.
     */
    private fun loadIntentModel() {

        currentFile = intent.getParcelableExtra("model")

        if (currentFile != null) {
            currentId = currentFile!!.id
            mediaType = currentFile!!.type ?: "type_video"

            val imgControl = com.google.android.exoplayer2.ui.q.a.a()

            imgControl.c(mediaType)

            val action = intent.action

            val handler = Handler(Looper.getMainLooper())
            fileList =
                ArrayList()

            // Either holder may return null, which startFromName treats like an empty list by
            // backing out.
            fileList = if (currentFile!!.type == "type_audio") {
                AudioListHolder.getInstance()?.getFileList()
            } else {
                VideoListHolder.getInstance()?.getFileList()
            }
            startFromName(currentId )
        } else {
            onBackPressed()
        }
    }

    /**
     * The name argument is matched against file ids, not titles.
     */
    private fun startFromName(name: String) {
        if (fileList.isNullOrEmpty()) {
            onBackPressed()
            return
        }
        currentIndex = findFileIndex(name)
        playCurrentItem()
    }

    /**
     * Returns the first index whose id matches ignoring case, so "ABC" finds "abc"; with no match
     * it returns 0, and the first file plays.
     */
    private fun findFileIndex(name: String): Int {
        var index = 0
        for (i in fileList!!.indices) {
            if (fileList!![i].id.equals(name, ignoreCase = true)) {
                index = i
                break
            }
        }
        return index
    }




    /**
     * releasePlayer here still stores the current video position before the player is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        resumePosition = 0
        releasePlayer()
    }


    /**
     * Only MENU key events are sent to onKeyDown or onKeyUp, chosen by their action; every other
     * key goes through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode = event!!.keyCode
        val isDown = event.action == KeyEvent.ACTION_DOWN

        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (isDown) {
                onKeyDown(keyCode, event)
            } else {
                onKeyUp(keyCode, event)
            }
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        playerView?.F()
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        playerView?.U()
        return super.onKeyUp(keyCode, event)
    }

    /**
     * For videos, records h() into playOnResume before pausePlayback so that onResume can restore
     * it. On API 23 and below the view's M() is also called for videos.
     */
    override fun onPause() {
        super.onPause()

        if (mediaType == "type_video") {
            playOnResume = player?.h() == true
            pausePlayback()
        }

        if (l0.a <= Build.VERSION_CODES.M && mediaType == "type_video") {
            playerView?.M()
        }
    }

    /**
     * If the view's G() is true, it calls F() and u(false) and stops; otherwise it calls U() and
     * clicks the exo_pause view. Exceptions are printed and ignored.
     */
    private fun pausePlayback() {
        try {
            if (player != null) {

                if (playerView != null && playerView!!.G()) {
                    playerView?.F()
                    player?.u(false)
                    return
                }
                playerView?.U()
                findViewById<View>(R.id.exo_pause).requestFocus()
                findViewById<View>(R.id.exo_pause).performClick()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For audio, shows the ad layout. Focus goes to the pause button when it is visible, and
     * otherwise to the play button.
     */
    override fun onResume() {
        super.onResume()

        if (mediaType == "type_audio") {
            showAdLayout()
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

        playerView?.U()
        // Paired with onPause: above API 23, O() runs here, while at API 23 and below M() ran in
        // onPause.
        if (l0.a > Build.VERSION_CODES.M) {
            playerView?.O()
        }
        if (playOnResume) player?.u(true)
    }

    /**
     * These four keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveTrackParameters()
        saveTrackState()
        outState.putParcelable("track_selector_parameters", trackParameters)
        outState.putBoolean("auto_play", playWhenReady)
        outState.putInt("window", windowIndex)
        outState.putLong("position", position)
    }

    private fun setTitle(title: String?) {
        titleView?.text = title
    }

    /**
     * Captures the position into resumePosition and stores it for videos unless skipSave is set.
     * It then calls m0 and clears player, mediaSource and trackSelector so preparePlayer builds a
     * new set. The DRM session is released even when there is no player.
     */
    private fun releasePlayer() {
        val exoPlayer = player
        if (exoPlayer != null) {
            resumePosition = exoPlayer.currentPosition
            autoPlay = true
            if (!skipSave) {
                if (mediaType == "type_video") {
                    // A known id gets its position updated; a new one is inserted from currentFile
                    // after its position field is set.
                    if (playbackStore!!.contains(currentId)) {
                        playbackStore?.updatePosition(currentId, exoPlayer.currentPosition)
                    } else {
                        currentFile?.position = player!!.currentPosition
                        playbackStore?.insert(currentFile)
                    }
                }
            }
            exoPlayer.seekTo(0)
            saveTrackParameters()
            saveTrackState()
            exoPlayer.m0()
            // preparePlayer builds only when this is null, so clearing it is what lets the next
            // file start.
            player = null
            mediaSource = null
            trackSelector = null
        }

        releaseDrmSession()
    }

    /**
     * Calls x() on the session, if there is one, and drops the reference so a second call does
     * nothing.
     */
    private fun releaseDrmSession() {
        drmSession?.let {
            it.x()
            drmSession = null
        }
    }

    /**
     * Shows the rlAds container, sets its layout height to 160 pixels and asks loadBannerAd to
     * fill it; it is called for audio on resume and before switching files.
     */
    private fun showAdLayout() {
        val layAd = findViewCached(ViewIds.rlAds) as RelativeLayout?
        layAd?.visibility = VISIBLE
        val lp = (findViewCached(ViewIds.rlAds) as RelativeLayout).layoutParams
        lp.height = 160
        loadBannerAd(findViewCached(ViewIds.rlAds) as RelativeLayout?)
    }

    override fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }


    /**
     * A new instance is registered on each player built in preparePlayer.
     */
    private inner class PlayerEventListener: z.a {

        /**
         * The reference comparison means the support check runs once per new track group array,
         * rather than on every selection change.
         */
        override fun I(trackGroups: TrackGroupArray, trackSelections: h_2) {
            if (trackGroups !== this@FilePlayerActivity.trackGroups) {

                trackSelector?.g()?.let { mappedTrackInfo ->
                    // renderer type 2 is video, support value 1 means unsupported tracks
                    if (mappedTrackInfo.h(2) == 1) {
                        ToastUtils.showToast(getString(R.string.error_unsupported_video))
                    }
                    // renderer type 1 is audio
                    if (mappedTrackInfo.h(1) == 1) {
                        ToastUtils.showToast(getString(R.string.error_unsupported_audio))
                    }
                }
                this@FilePlayerActivity.trackGroups = trackGroups
            }
        }

        override fun e(reason: Int) {
            if (player != null) {
                val player = player
                if (player != null && player.k() != null) {
                    saveTrackState()
                }
            }
        }

        /**
         * Acts only if the activity is already finishing or destroyed; it then reports through
         * onPlaybackError and releases the player.
         */
        override fun i(e: j_2) {
            if (isFinishing || isDestroyed) {
                onPlaybackError(true)
                releasePlayer()
            }
        }

        override fun x(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // buffering
                2 -> progressBar?.visibility = VISIBLE
                // ready
                3 -> {
                    onPlaybackReady(0)
                    progressBar?.visibility = GONE
                    try {
                        if (player != null && autoPlay) {
                            // Clearing the flag before seeking means later ready states, such as
                            // after buffering, do not go back to resumePosition.
                            autoPlay = false
                            player?.seekTo(resumePosition)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // ended
                4 -> {
                    // A finished video loses its stored position, and skipSave stops the release
                    // in the next click from storing it again; for audio the list just advances.
                    if (mediaType == "type_video") {
                        if (playbackStore!!.contains(currentId)) {
                            playbackStore!!.delete(currentId)
                        }
                        skipSave = true
                    }
                    // Runs the exo_nextt branch of onClick, which wraps to the first file after
                    // the last.
                    nextButton?.performClick()
                }
            }
        }
    }

    /**
     * Builds nothing when a player already exists. Otherwise it records the last id and folder,
     * checks the URI, sets up optional DRM and an ABR factory from intent extras, then creates the
     * player, listener and view binding and prepares the source.
     */
    private fun preparePlayer() {
        if (player == null) {
            var drmSessionManager: com.google.android.exoplayer2.drm.l_2<q_2>? = null
            val intent = intent
            val mediaUris = arrayOfNulls<Uri>(1)
            mediaUris[0] = intent.data

            // The intent's data is replaced by the URI of the current file.
            mediaUris[0] = mediaUri


            if (mediaType == "type_audio") {
                AppPreferences.setLastAudioId(currentFile?.id)
                AppPreferences.setLastAudioFolder(currentFile?.folderName)
            } else {
                AppPreferences.setLastVideoId(currentId)
                AppPreferences.setLastVideoFolder(currentFile?.folderName)
            }

            // If l0.j returns false, a cleartext error toast is shown and no player is built; if
            // l0.X returns true, the method returns silently.
            if (!l0.j(*mediaUris)) {
                ToastUtils.showToast(getString(R.string.error_cleartext_not_permitted))
                return
            }
            if (l0.X(this, *mediaUris)) {
                return
            }

            // DRM is set up only when the intent names a scheme; if no session manager results,
            // the matching error is shown and the activity finishes.
            if (intent.hasExtra("drm_scheme") || intent.hasExtra("drm_scheme_uuid")) {

                val drmLicenseUrl = intent.getStringExtra("drm_license_url")

                val keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties")

                val multiSession = intent.getBooleanExtra("drm_multi_session", false)

                // Below API 18 no DRM setup is attempted, so drmSessionManager stays null and
                // error_drm_not_supported is shown.
                val errorStringId: Int = if (l0.a < 18) {
                    R.string.error_drm_not_supported
                } else {
                    try {
                        val drmSchemeExtra = if (intent.hasExtra("drm_scheme")) "drm_scheme" else "drm_scheme_uuid"
                        val drmSchemeUuid = l0.C(intent.getStringExtra(drmSchemeExtra))
                        if (drmSchemeUuid == null) {
                            R.string.error_drm_unsupported_scheme
                        } else {
                            drmSessionManager =
                                createDrmSession(drmSchemeUuid, drmLicenseUrl ?: "", keyRequestPropertiesArray, multiSession)
                            R.string.error_drm_unknown
                        }
                    } catch (e: com.google.android.exoplayer2.drm.v) {
                        // An e.a value of 1 maps to the unsupported-scheme message; every other
                        // value maps to the unknown-error message.
                        if (e.a == 1) {
                            R.string.error_drm_unsupported_scheme
                        } else {
                            R.string.error_drm_unknown
                        }
                    }
                }
                if (drmSessionManager == null) {
                    ToastUtils.showToast(getString(errorStringId))
                    finish()
                    return

                }
            }

            // A missing extra, "default" and "random" are the only accepted values; any other
            // string shows an error and finishes the activity.
            val abrAlgorithm = intent.getStringExtra("abr_algorithm")

            val trackSelectionFactory: com.google.android.exoplayer2.trackselection.g_2.a = when {
                abrAlgorithm == null || "default" == abrAlgorithm -> com.google.android.exoplayer2.trackselection.a.a_2()
                "random" == abrAlgorithm -> com.google.android.exoplayer2.trackselection.e.a()
                else -> {
                    ToastUtils.showToast(getString(R.string.error_unrecognized_abr_algorithm))
                    finish()
                    return
                }
            }


            val renderersFactory = i_2(this, 2)
            trackSelector = DefaultTrackSelector(trackSelectionFactory)
            trackSelector!!.K(trackParameters)
            // Cleared so that PlayerEventListener.I treats the first track report from this player
            // as new.
            trackGroups = null

            player = k_2.f(this, renderersFactory, trackSelector, drmSessionManager)
            player?.n(PlayerEventListener())


            player?.u(true)

            player?.h0(n_2(trackSelector))

            playerView?.setPlayer(player)
            playerView?.setPlaybackPreparer(this)

            val mediaSources = arrayOfNulls<v>(1)
            // An empty extension leaves l0.P to infer the type from the URI alone.
            mediaSources[0] = createMediaSource2(mediaUris[0], "")

            mediaSource = mediaSources.first()

            // windowIndex is -1 after resetPlaybackState, so a fresh start skips f and passes true
            // to l0; a restored state calls f with the saved window and position and passes false.
            val haveStartPosition = windowIndex != -1
            if (haveStartPosition) {
                player?.f(windowIndex, position)
            }
            player?.l0(mediaSource, !haveStartPosition, false)
        }
    }




    private fun resetPlaybackState() {
        playWhenReady = true
        windowIndex = -1
        // unset time marker
        position = -9223372036854775807L
    }
    /**
     * Applies sticky immersive mode with the fullscreen and hide-navigation flags through the
     * player view.
     */
    private fun hideSystemUi() {
        try {
            playerView?.systemUiVisibility =
                (SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or SYSTEM_UI_FLAG_FULLSCREEN
                        or SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSystemUi() {
        try {
            playerView?.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the artwork container first so a previous file's art is not left showing. The
     * container is shown again only if the embedded picture decodes to a bitmap.
     */
    private fun loadAudioArtwork(path: String) {
        if (path.isEmpty()) return
        (findViewCached(ViewIds.artworkLayout) as RelativeLayout?)?.visibility = GONE
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(path)
        mediaMetadataRetriever.embeddedPicture?.let { albumArtData ->
            BitmapFactory.decodeByteArray(albumArtData, 0, albumArtData.size)?.let { albumArt ->
                (findViewCached(ViewIds.artworkLayout) as RelativeLayout?)?.visibility = VISIBLE
                (findViewCached(ViewIds.artworkImage) as ImageView?)?.setImageBitmap(albumArt)
            }
        }
        mediaMetadataRetriever.release()
    }

    /**
     * When visibility equals VISIBLE, the system UI is shown and focus goes to whichever of pause
     * or play is visible. Otherwise audio keeps the system UI and calls the view's U(), while
     * video hides the system UI.
     */
    override fun y(visibility: Int) {
        if (visibility == VISIBLE.toInt()) {
            showSystemUi()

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
            if (mediaType == "type_audio") {
                showSystemUi()
                playerView?.U()
            } else {
                hideSystemUi()
            }
        }
    }

    /**
     * Adds keyRequestPropertiesArray to the callback as key and value pairs; a trailing unpaired
     * element is ignored, so ["A","1","B"] adds only A=1. Any previous session is released before
     * r_2.w creates the new one, which is kept in drmSession.
     */
    @Throws(com.google.android.exoplayer2.drm.v::class)
    private fun createDrmSession(uuid: UUID, drmLicenseUrl: String, keyRequestPropertiesArray: Array<String>?, multiSession: Boolean): com.google.android.exoplayer2.drm.l_2<q_2> {

        val drmCallback = com.google.android.exoplayer2.drm.s(drmLicenseUrl, DemoApplication.getInstance(context).buildHttpDataSourceFactory())

        keyRequestPropertiesArray?.let {
            var i = 0
            // entries come in key/value pairs
            while (i < keyRequestPropertiesArray.size - 1) {
                drmCallback.e(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1])
                i += 2
            }
        }
        releaseDrmSession()
        drmSession = r_2.w(uuid)
        return com.google.android.exoplayer2.drm.l_2(uuid, drmSession!!, drmCallback, null, multiSession)
    }

    /**
     * Chooses the builder from the type that l0.P returns. DASH, SmoothStreaming and HLS sources
     * get the download tracker's offline stream keys for the URI, while progressive ones do not,
     * and any other type throws IllegalStateException.
     */
    private fun createMediaSource2(uri: Uri?, extension: String?): v {
        val type: Int = l0.P(uri, extension)
        val mediaSource: v

        when (type) {
            // DASH
            0 -> {
                mediaSource = f_2.d(dataSourceFactory)
                    .b(com.google.android.exoplayer2.offline.m_2(c(), buildOfflineStreamKeys(uri)))
                    .a(uri)
            }
            // SmoothStreaming
            1 -> {
                mediaSource = e.b(dataSourceFactory)
                    .b(com.google.android.exoplayer2.offline.m_2(com.google.android.exoplayer2.source.h0.f.b(), buildOfflineStreamKeys(uri)))
                    .a(uri)
            }
            // HLS
            2 -> {
                mediaSource = com.google.android.exoplayer2.source.g0.l_2.b(dataSourceFactory)
                    .b(com.google.android.exoplayer2.source.g0.s.b(buildOfflineStreamKeys(uri)))
                    .a(uri)
            }
            // other (progressive)
            3 -> {
                mediaSource = t.b(dataSourceFactory)
                    .a(uri)
            }
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
        return mediaSource
    }

    private fun buildOfflineStreamKeys(uri: Uri?): List<com.google.android.exoplayer2.offline.r_2> {
        return DemoApplication.getInstance(context).getDownloadTracker().getOfflineStreamKeys(uri)
    }

}
