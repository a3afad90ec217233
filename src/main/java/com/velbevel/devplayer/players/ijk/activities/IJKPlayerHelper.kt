/*
 * A FrameLayout video view that wraps an IjkMediaPlayer, picks a render surface from preferences
 * in init, and drives the player overlay: play/pause icon, seek bar, loading spinner, volume, lock
 * button, track-selection dialog and picture-in-picture. startPlayback builds a player with
 * createPlayer, registers the PlayerListener fields on it, sets its data source, binds it to
 * displayController and calls prepareAsync. The player's callbacks come back as status codes to
 * handlePlayerState, which updates the UI and schedules delayed work through messageHandler.
 * currentState and targetState are shared integer states (0 idle, 1 preparing, -1 error, 3 set by
 * start, 4 set by pause), and isInPlaybackState gates every player query on them. setActivity must
 * run before anything that touches mActivity or controlsBinder.
 */
package com.velbevel.devplayer.players.ijk.activities

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.support.v4.media.a_2
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import androidx.activity.b_2
import androidx.appcompat.app.k_2
import androidx.appcompat.widget.d2_2
import androidx.core.content.ContextCompat
import androidx.preference.h_2
import com.bumptech.glide.e_2
import com.velbevel.iptvxtreamplayer.R
import controls.PlayerControlListener
import databinding.PlayerLayoutBinding
import databinding.SubtitleLayoutBinding
import datetime.DateTimeUtils
import dialogs.CastDialogHelper
import gesture.PlayerGestureDetector
import handler.PlayerMessageHandler
import ijk.PlayerGestureListener
import ijk.PlayerListener
import ijk.SurfaceCallback
import ijk.TrackSelectionListener
import ijk.ViewQuery
import listener.ControlsVisibilityListener
import pip.PipParamsCompat
import player.PipHelper
import player.PlayerControlsHost
import prefs.Prefs
import render.FileMediaDataSource
import render.RenderCallback
import render.RenderView
import render.SurfaceHolderBinder
import render.SurfaceRenderView
import render.TextureRenderView
import service.MediaPlayerService
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat
import utils.AppUtils
import utils.ViewUtils
import widget.RadioButtonFactory
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale

/**
 * Implements MediaController.MediaPlayerControl, so a standard MediaController can query position,
 * duration and buffering from this view. It also implements PlayerControlListener, which receives
 * the overlay's button callbacks such as lock, speed and picture-in-picture.
 */
class IJKPlayerHelper(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), MediaController.MediaPlayerControl, PlayerControlListener {

    /**
     * Set by showControlsAndUpdate and cleared by hideControls. showControlsAutoHide reads it to
     * avoid showing the overlay again when it is already up.
     */
    private var controlsShowing = false
    private lateinit var mActivity: Activity
    private var audioManager: AudioManager? = null
    /**
     * While true, showControlsAndUpdate leaves the controls layout hidden. setControlsVisibility
     * shows only the lock button instead, and message 9 hides it again after 2 s.
     */
    private var locked = false
    private var maxVolume = 0
    private var gestureDetector: PlayerGestureDetector? = null
    private var screenWidth = 0
    private var controlsBinder: ViewQuery? = null
    private var optionsDialog: k_2? = null
    /**
     * These three flags make sure showSubtitleDialog adds a single "Disable" button per group.
     * They are reset at the start of every dialog build.
     */
    private var disabledVideoAdded = false
    private var disabledAudioAdded = false
    private var disabledSubtitleAdded = false
    /**
     * Each has-track flag is set as soon as one track of that type is listed. Any flag still false
     * after the loop makes its "no track" label visible.
     */
    private var hasVideoTrack = false
    private var hasAudioTrack = false
    private var hasSubtitleTrack = false

    /**
     * Created in startPlayback, with the Formatter writing into this builder. Until then both are
     * null, so formatTime returns the text "null".
     */
    var mFormatBuilder: StringBuilder? = null
    var mFormatter: Formatter? = null
    var timeElapsed: Long = 0
    var typeofStream: String? = null
    /**
     * When seekBarProgress is true, the next updateProgress seeks once to currentPositionSeekbar
     * and then clears the flag.
     */
    var currentPositionSeekbar = 0
    var seekBarProgress = false

    /**
     * While true, updateProgress returns 0 at once and leaves the seek bar and time labels
     * unchanged.
     */
    @JvmField
    var seekSuspended = false
    /**
     * Running offset in milliseconds that rewindForward moves by 10000 per call. Its value,
     * divided by 1000, is shown as the centre text.
     */
    var rewindForwardSkipMilliseconds = 0
    var binding: PlayerLayoutBinding? = null

    /**
     * The last player built by createPlayer. setSpeedPlaying acts on this reference, not on
     * mediaPlayer.
     */
    private var ijkPlayer: IjkMediaPlayer? = null

    @JvmField
    var uri: Uri? = null
    /**
     * The last code passed to handlePlayerState.
     */
    var status: Int = 0
    private var speedChecked = false

    /**
     * startPlayback does nothing while this is null. Otherwise it is bound to the new player after
     * the data source is set.
     */
    @JvmField
    var displayController: SurfaceHolderBinder? = null
    private var mainHandler: Handler? = null
    private var uiHandler: Handler? = null
    var fullScreenValue = false

    @JvmField
    var surfaceWidth = 0
    /**
     * Compared with maxRetries in the error branch of handlePlayerState. It is reset to 0 on the
     * status codes 2, 3 and 6.
     */
    var retryCount = 0

    @JvmField
    var surfaceHeight = 0

    @JvmField
    var videoRotation = 0
    /**
     * Set to true when an error schedules retry message 8. It is cleared once maxRetries is
     * reached.
     */
    var retrying = false
    private var onCompletionListener: IMediaPlayer.OnCompletionListener? = null

    @JvmField
    var castDialogHelper: CastDialogHelper? = null
    private var onPreparedListener: IMediaPlayer.OnPreparedListener? = null

    @JvmField
    var controlListener: ControlsVisibilityListener? = null

    /**
     * Reset to 0 for each new player. getBufferPercentage returns it only while mediaPlayer is
     * non-null, and updateProgress scales it by 10 to fit the 0–1000 seek bar.
     */
    @JvmField
    var currentBufferPercentage = 0
    private var onErrorListener: IMediaPlayer.OnErrorListener? = null
    private var onInfoListener: IMediaPlayer.OnInfoListener? = null

    /**
     * Holds a seek requested while the player is not yet in a playback state. seekTo sets it back
     * to 0 once a seek goes to the player.
     */
    @JvmField
    var seekPosition = 0

    @JvmField
    var renderView: RenderView? = null

    /**
     * The sample aspect ratio is passed to a new render view only when both numerator and
     * denominator are positive.
     */
    @JvmField
    var videoSarNum: Int = 0

    @JvmField
    var videoSarDen = 0
    var subtitleDisplay: TextView? = null

    /**
     * Tag used for every log call in this class.
     */
    private val logTag: String = "IJKPlayerVOD"
    var speed = 1.0f
    private val mediaControlAction = "media_control"
    /**
     * The three flags are constant true, so canPause, canSeekBackward and canSeekForward always
     * return true.
     */
    private val canPauseFlag = true
    private val canSeekBackwardFlag = true
    private val canSeekForwardFlag = true
    private var pendingStatus = -1
    private var lastSeekPosition = -1L
    var hideEPGData = true
    /**
     * Auto-hide delay of 9 s for the controls. It is used after the player is prepared (status 2)
     * and after a pause (status 4).
     */
    private val controlTimeoutMs = 9000L
    /**
     * After this many retries, the error branch of handlePlayerState stops retrying and shows the
     * error layout.
     */
    private val maxRetries = 5
    private val controlTypeKey = "control_type"
    /**
     * Request code and extra value for the picture-in-picture broadcast. Reusing the same request
     * code makes repeat calls match the same PendingIntent.
     */
    private val requestCode = 1
    private val extraValue = 1
    var playingSpeed = 1.0f
    private var brightness: Float = -1.0f
    var streamType = "movie"

    /**
     * Attached as the seek bar's change listener in startPlayback.
     */
    private val seekListener = h_2(this)

    // message codes: 1 show progress, 4 hide volume, 7 hide controls, 8 retry, 9 hide lock
    private val messageHandler = PlayerMessageHandler(this, Looper.getMainLooper(), 9)
    /**
     * Each callback type gets its own PlayerListener bound to this view. startPlayback registers
     * all of them on every new player, so callbacks from the old player are not carried over.
     */
    var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener = PlayerListener(this)
    private val preparedListener = PlayerListener(this)
    private val completionListener = PlayerListener(this)
    private val infoListener = PlayerListener(this)
    private val errorListener = PlayerListener(this)
    private val bufferingListener = PlayerListener(this)
    private val seekCompleteListener = PlayerListener(this)
    private val timedTextListener = PlayerListener(this)
    /**
     * setRenderView adds this callback to the new render view and removes it from the old one, so
     * surface events only come from the view currently attached.
     */
    var mSHCallback: RenderCallback = SurfaceCallback(this)
    /**
     * Overwritten from the "ijkAspectRatio" preference (default 3) whenever a render view is
     * attached.
     */
    private var currentAspectRatio = 4
    /**
     * Starts as allAspectRatios[0], which is 0. setRender applies it only to a texture view while
     * a player exists, and setRenderView then overwrites it with currentAspectRatio.
     */
    private var aspectRatio = allAspectRatios[0]
    private var appContext: Context? = null
    /**
     * Read from the "enableBackgroundPlay" preference in init. It can later be changed through
     * setBackgroundPlayEnabled.
     */
    private var backgroundPlayEnabled: Boolean = false

    /**
     * Starts as MediaPlayerService.mediaPlayer. startPlayback replaces it, and releasePlayer and
     * resetPlayer set it to null.
     */
    @JvmField
    var mediaPlayer: IMediaPlayer? = null

    @JvmField
    var videoWidth: Int = 0

    @JvmField
    var videoHeight: Int = 0

    /**
     * currentState is the state the player has reached. targetState is the state requested by
     * start, pause or togglePlayPause; the two can differ while the player is preparing.
     */
    @JvmField
    var currentState = 0

    @JvmField
    var targetState = 0

    init {
        // Candidate render codes in priority order: 1 surface view, 2 texture view, 0 no view.
        // setRender uses only the first entry.
        val renders = ArrayList<Int>()
        appContext = context.applicationContext
        backgroundPlayEnabled =
            Prefs.preferences?.getBoolean("enableBackgroundPlay", false) ?: false

        // Starting a service is asynchronous, so the next line reads whatever player the service
        // holds at this moment, possibly null.
        getContext().startService(Intent(getContext(), MediaPlayerService::class.java))
        mediaPlayer = MediaPlayerService.mediaPlayer

        //------------------  video render Screen  ---------------------------
        renders.clear()
        // The add order sets the priority. For example, with surface view off, texture view on and
        // no-view on, the list is [2, 0] and a texture view is used.
        if (Prefs.preferences?.getBoolean("enableSurfaceView", true) ?: true) renders.add(1)
        if (Prefs.preferences?.getBoolean("enableTextureView", true) ?: true) renders.add(2)
        if (Prefs.preferences?.getBoolean("enableNoView", false) ?: false) renders.add(0)

        // If every preference is off, the list is empty and the surface view is used.
        if (renders.isEmpty()) renders.add(1)
        // setRender runs before the subtitle view is added below, so the subtitle TextView sits
        // above the render view in drawing order.
        setRender(renders[0])

        videoWidth = 0
        videoHeight = 0
        // The view is made focusable and takes focus so it can receive key events.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        currentState = 0
        targetState = 0

        val view = TextView(context)
        subtitleDisplay = view
        try {
            // The font size preference (default 20) is converted by AppUtils.toTextSize and
            // applied in sp.
            view.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                AppUtils.toTextSize(Prefs.preferences?.getInt("subtitleFontSize", 20) ?: 20)
            )
        } catch (e: Exception) {
            // A failure here only leaves the TextView at its default text size.
            e.printStackTrace()
        }
        subtitleDisplay?.setTextColor(ContextCompat.getColor(context, R.color.white))
        subtitleDisplay?.gravity = Gravity.CENTER
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        // Subtitles are centred at the bottom, full width. setMargins takes pixels, so the 40 px
        // bottom gap is not scaled by screen density.
        layoutParams.setMargins(0, 0, 0, 40)
        addView(subtitleDisplay, layoutParams)
    }

    fun setBackgroundPlayEnabled(enabled: Boolean) {
        backgroundPlayEnabled = enabled
    }

    /**
     * Integer division splits the milliseconds into parts. For example, 3725000 ms gives sd 3725,
     * hours 1, minutes 2 and seconds 5, formatted as "1:02:05". 65000 ms gives "01:05".
     */
    fun formatTime(ms: Int): String {
        val sd = ms / 1000
        val seconds = sd % 60
        val minutes = sd / 60 % 60
        val hours = sd / 3600

        // The Formatter appends into mFormatBuilder, and toString returns the whole builder. It
        // must be cleared first, or each call would return the previous times plus the new one.
        mFormatBuilder?.setLength(0)

        return if (hours > 0) {
            mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * The detector is created lazily and needs mActivity, so setActivity must have run first.
     */
    fun setupTouchListener() {
        if (gestureDetector == null) {
            gestureDetector = PlayerGestureDetector(mActivity, PlayerGestureListener(this), 0)
        }

        binding?.playerContainer?.isClickable = true
        // The listener returns the detector's result, so touches the detector does not consume are
        // handled as usual.
        binding?.playerContainer?.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event) ?: false
        }
    }

    /**
     * Does nothing until startPlayback has set audioManager. AudioManager.adjustVolume moves the
     * volume by one step, and the percentage is then read back from STREAM_MUSIC.
     */
    fun adjustVolume(isVolumeUp: Boolean) {
        audioManager?.let { audioManager ->
            if (isVolumeUp) audioManager.adjustVolume(
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND
            ) else audioManager.adjustVolume(
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND
            )

            // For example, 7 of a maximum of 15 gives 0.466…, which becomes 46 after truncation to
            // Int.
            val mmVolumeLevel = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                .toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).let { percentageVolume ->
                (percentageVolume * 100).toInt()
            }
            binding?.let { binding ->
                binding.volumeProgress.progress = mmVolumeLevel

                val percentage = "$mmVolumeLevel%"
                // A level of 0 shows "off" and the mute icon instead of "0%".
                if (mmVolumeLevel == 0) binding.volumeText.text = "off"
                else binding.volumeText.text = percentage

                if (mmVolumeLevel == 0) binding.volumeIcon.setImageResource(R.drawable.ic_volume_mute)
                else binding.volumeIcon.setImageResource(R.drawable.ic_volume)

                ViewUtils.show(binding.volumeLayout, true)
                // Removing the pending hide first means repeated presses push the hide back, so
                // the panel disappears 500 ms after the last press.
                messageHandler.removeMessages(4)
                messageHandler.sendEmptyMessageDelayed(4, 500L)
            }
        }
    }

    /**
     * Must be called before startPlayback, enterPictureInPicture or any other method that uses
     * mActivity; reading a lateinit property before it is set throws
     * UninitializedPropertyAccessException. Until then controlsBinder is null, so the icon and
     * loading helpers do nothing.
     */
    fun setActivity(activity: Activity) {
        this.mActivity = activity
        // Both handlers run on the main looper. hideControls removes all pending callbacks on
        // mainHandler.
        mainHandler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())
        controlsBinder = ViewQuery(this, activity)
    }

    /**
     * Render codes: 0 removes any render view, 1 attaches a SurfaceRenderView, 2 attaches a
     * TextureRenderView.
     */
    private fun setRender(render: Int) {
        when (render) {
            0 -> setRenderView(null)
            1 -> {
                val renderView = SurfaceRenderView(context)
                setRenderView(renderView)
            }

            2 -> {
                val renderView = TextureRenderView(context)
                val mediaPlayer = this@IJKPlayerHelper.mediaPlayer
                // If a player already exists, the texture view is bound to it and given its size,
                // sample aspect ratio and aspectRatio, so it can show frames without waiting for a
                // new surface callback.
                if (mediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mediaPlayer)
                    renderView.setVideoSize(mediaPlayer.videoWidth, mediaPlayer.videoHeight)
                    renderView.setVideoSampleAspectRatio(mediaPlayer.videoSarNum, mediaPlayer.videoSarDen)
                    renderView.setAspectRatio(aspectRatio)
                }
                setRenderView(renderView)
            }

            else -> {
                // An unknown code is only logged, and the current render view stays in place.
                val message = String.format(
                    Locale.getDefault(), "invalid render %d\n", *arrayOf<Any>(render)
                )
                Log.e(logTag, message)
            }
        }
    }

    /**
     * Detaches the old view before attaching the new one.
     */
    private fun setRenderView(renderView: RenderView?) {
        if (this.renderView != null) {
            val renderUIView: View?
            mediaPlayer?.setDisplay(null)

            renderUIView = this.renderView?.getView()
            // Removing the callback stops the old view's surface events from reaching this class
            // after it is gone.
            this.renderView?.removeRenderCallback(mSHCallback)
            this.renderView = null
            this.removeView(renderUIView)
        }

        // With null, the view is left with no render view and no surface.
        if (renderView == null) return

        this.renderView = renderView
        currentAspectRatio = Prefs.preferences?.getInt("ijkAspectRatio", 3) ?: 3
        renderView.setAspectRatio(currentAspectRatio)
        // The size and sample aspect ratio are applied only once they are known, that is, when
        // both values are positive.
        if (videoWidth > 0 && videoHeight > 0) renderView.setVideoSize(videoWidth, videoHeight)

        if (videoSarNum > 0 && videoSarDen > 0) renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen)

        val renderUIView = this.renderView?.getView()
        // The render view is centred and wraps its content, so letterboxing comes from the view's
        // own measured size.
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        renderUIView?.layoutParams = lp
        this.addView(renderUIView)
        // The callback is registered after the view is added, and the current rotation is applied
        // last.
        this.renderView?.addRenderCallback(mSHCallback)
        this.renderView?.setVideoRotation(videoRotation)
    }

    /*
    * release the media player in any state
    */
    fun releasePlayer() {
        // Nothing happens when there is no player. Otherwise the player is stopped and released,
        // both states return to 0, and the audio focus requested in startPlayback is abandoned.
        // The same null listener is used for the abandon call as for the request.
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            currentState = 0
            targetState = 0
            val am = appContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.abandonAudioFocus(null)
        }
    }

    override fun onPlaybackFinished() {}

    /**
     * Picture-in-picture needs API 26 and the app-op to be allowed. Below API 26 a toast is shown
     * and playback resumes. If the op is denied, the system picture-in-picture settings screen for
     * this package is opened.
     */
    override fun enterPictureInPicture() {
        var picInPicMode = false
        val appOps = mActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 29 and later, unsafeCheckOpNoThrow replaces the deprecated checkOpNoThrow.
            // Both return a mode, and only MODE_ALLOWED counts as permitted.
            val mode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                    mActivity.packageName
                )
                else appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                    mActivity.packageName
                )
            picInPicMode = mode == AppOpsManager.MODE_ALLOWED
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Toast.makeText(mActivity, "Feature Not Supported!!", Toast.LENGTH_SHORT).show()
            binding?.playerView?.start()
        } else {
            if (picInPicMode) {
                hideControls()

                val playerView = binding?.playerView
                if (playerView != null) {
                    val isPlaying = playerView.isPlaying()
                    try {
                        // Without a bound container there is no size to take an aspect ratio from,
                        // so the method returns.
                        val container = binding?.playerContainer ?: return

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

                        hideControls()
                        // A single remote action broadcasts the "media_control" intent with
                        // control_type 1. Its icon shows pause while playing and play while
                        // paused.
                        val remoteActions: ArrayList<RemoteAction> = ArrayList()
                        val intent: PendingIntent
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) intent =
                            PendingIntent.getBroadcast(
                                mActivity, this.requestCode,
                                Intent(mediaControlAction).putExtra(controlTypeKey, extraValue),
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        else intent = PendingIntent.getBroadcast(
                            mActivity, this.requestCode,
                            Intent(mediaControlAction).putExtra(controlTypeKey, extraValue),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        val icon = Icon.createWithResource(
                            mActivity,
                            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
                        )

                        val remoteAction = PipHelper.createRemoteAction(icon, intent)

                        remoteActions.add(remoteAction)

                        // The window takes the container's shape. For example, a 1920×1080
                        // container gives the Rational 1920/1080, which is 16:9. The platform
                        // rejects extreme ratios with an IllegalArgumentException, and the catch
                        // below logs it.
                        val aspectRatio = Rational(
                            container.width,
                            container.height
                        )

                        // On API 31 and later, the builder first goes through
                        // PipParamsCompat.configure and gets an empty source rect hint.
                        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PipParamsCompat.configure(
                                PictureInPictureParams.Builder().setAspectRatio(aspectRatio)
                            ).setSourceRectHint(Rect()).setActions(remoteActions)
                        } else PictureInPictureParams.Builder().setAspectRatio(aspectRatio)
                            .setActions(remoteActions)

                        mActivity.enterPictureInPictureMode(params.build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val intent = Intent(
                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.parse("package:${mActivity.packageName}")
                )
                // Opens the system picture-in-picture settings screen for this package so the user
                // can allow the mode.
                mActivity.startActivity(intent)
            }
        }
    }

    /**
     * When the user leaves the app, the player view is paused and the options dialog is shown. The
     * dialog's callback runs onPlaybackFinished, which does nothing here.
     */
    override fun onUserLeaveHint() {
        binding?.playerView?.pause()
        castDialogHelper?.showOptionsDialog(mActivity) {
            onPlaybackFinished()
        }
    }

    /**
     * Reads the same "decoder" preference that createPlayer uses to choose MediaCodec, so the
     * label shows HW when hardware decoding is on.
     */
    fun updateDecoderLabel() {
        binding?.controls?.tvDecoder?.text =
            if (Prefs.preferences?.getBoolean("decoder", true) ?: true) "HW" else "SW"
    }

    /**
     * Portrait switches to sensor landscape. Any other orientation, including undefined, switches
     * to sensor portrait.
     */
    override fun toggleOrientation() {
        mActivity.requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * When isPlaying is true the button shows the pause icon, and when false the play icon. The
     * button is found through controlsBinder by id.
     */
    fun updatePlayPauseIcon(isPlaying: Boolean) {
        controlsBinder?.let { binder ->
            binder.id(R.id.exo_play_pause)
            val iconRes = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
            (binder.view as? ImageView)?.setImageResource(iconRes)
            isFocusable = true
        }
    }

    override fun onListClicked() {

    }

    /**
     * Shows the loading spinner, then builds a player only when uri is set. Without a uri it
     * returns whatever ijkPlayer already holds. Every option is set here, before startPlayback
     * gives the player its data source and calls prepareAsync.
     */
    fun createPlayer(): IjkMediaPlayer? {
        controlsBinder?.let {
            it.id(R.id.progressBar)
            it.visible()
        }
        if (uri != null) {
            ijkPlayer = IjkMediaPlayer()
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)

            // With the "decoder" preference on, MediaCodec is enabled and auto-rotation follows
            // its own preference. Resolution-change handling is turned off. With the preference
            // off, MediaCodec is disabled.
            if (Prefs.getBoolean("decoder", true)) {
                ijkPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L
                )
                if (Prefs.getBoolean("mediacodec-auto-rotate", false)) {
                    ijkPlayer?.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "mediacodec-auto-rotate",
                        1L
                    )
                } else {
                    ijkPlayer?.setOption(
                        IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "mediacodec-auto-rotate",
                        0L
                    )
                }
                ijkPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "mediacodec-handle-resolution-change",
                    0L
                )
            } else ijkPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L)

            ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "subtitle",
                1L
            )

            if (!Prefs.getBoolean("OpenSLES", true)) ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L
            )
            else ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L
            )

            // With "openGLPixelFormat" on (the default), the overlay format is the string
            // "fcc-_es2". Otherwise a numeric format value is passed.
            if (!Prefs.getBoolean(
                    "openGLPixelFormat", true
                )
            ) ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L
            )
            else ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                "fcc-_es2"
            )

            ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "framedrop",
                1L
            )     // drop frames when rendering falls behind

            ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "start-on-prepared",
                1L
            )     // start playback immediately when prepared
            // Set a custom User-Agent
            val userAgent = Prefs.getString("userAgent", "Xtream Player")
            // The "userAgent" preference is sent as the format-level user_agent option.
            if (userAgent != "") ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent
            ) else ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "user_agent",
                Prefs.getString("userAgent", "Xtream Player")
            )

            //Enable hevc
            ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec-hevc",
                1L
            )

            ijkPlayer?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                "skip_loop_filter",
                48L
            )

            // Applies playingSpeed and turns on the soundtouch option for the new player.
            setSpeedPlaying(true)
        }

        return ijkPlayer
    }

    /**
     * Indexes are positions in getTrackInfo's array. showSubtitleDialog uses the same numbers as
     * radio button ids.
     */
    fun selectTrack(index: Int) {
        e_2.I(this.mediaPlayer)?.selectTrack(index)
    }

    fun deselectTrack(index: Int) {
        e_2.I(this.mediaPlayer)?.deselectTrack(index)
    }

    /**
     * Returns null when there is no player.
     */
    fun getTrackInfo(): Array<ITrackInfo>? {
        return this.mediaPlayer?.trackInfo
    }

    override fun canPause(): Boolean = canPauseFlag

    override fun canSeekBackward(): Boolean = canSeekBackwardFlag

    override fun canSeekForward(): Boolean = canSeekForwardFlag

    /**
     * Always reports session 0.
     */
    override fun getAudioSessionId(): Int = 0

    override fun getBufferPercentage(): Int {
        return if (this.mediaPlayer != null) currentBufferPercentage else 0
    }

    override fun getCurrentPosition(): Int {
        // Returns 0 until the player is in a playback state. The player's Long position is
        // narrowed to Int.
        return if (isInPlaybackState()) (mediaPlayer?.currentPosition ?: 0L).toInt() else 0
    }

    override fun getDuration(): Int {
        // Returns -1 while not in a playback state, which updateProgress treats as an unknown
        // duration.
        return if (isInPlaybackState()) (mediaPlayer?.duration ?: 0L).toInt() else -1
    }

    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mediaPlayer != null && mediaPlayer!!.isPlaying
    }

    /**
     * targetState becomes 4 even when nothing is playing, so the pause request is recorded.
     * currentState changes only when the player was actually paused.
     */
    override fun pause() {
        if (isInPlaybackState() && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
            currentState = 4
            updatePlayPauseIcon(true)
        }
        targetState = 4
    }

    override fun onNextClicked() {

    }

    override fun seekTo(i: Int) {
        if (isInPlaybackState()) {
            // A seek goes to the player only in a playback state. Otherwise the position waits in
            // seekPosition.
            val startTime = System.currentTimeMillis()
            mediaPlayer?.seekTo(i.toLong())
            seekPosition = 0
        } else {
            seekPosition = i
        }
    }

    /**
     * targetState changes only when a player exists, while currentState changes only in a playback
     * state.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            currentState = 3
            // UPDATE button icon
            updatePlayPauseIcon(false)
        }
        if (mediaPlayer != null) targetState = 3
    }

    fun isInPlaybackState(): Boolean {
        // States -1 (error), 0 (idle) and 1 (preparing) do not count. Right after startPlayback,
        // currentState is 1, so getDuration still returns -1.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1
    }

    /**
     * The speed is sent to ijkPlayer, and the soundtouch option follows skip. Nothing happens
     * while ijkPlayer is null.
     */
    fun setSpeedPlaying(skip: Boolean) {
        ijkPlayer?.setSpeed(playingSpeed)
        ijkPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "soundtouch",
            if (skip) 1L else 0L
        )
    }

    /**
     * Passed to the speed dialog in showSpeedDialog.
     */
    fun setSpeedChecked(speedChecked: Boolean) {
        this.speedChecked = speedChecked
    }

    /**
     * These setters only store the listener. startPlayback registers the PlayerListener fields on
     * the player, not these values.
     */
    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        onCompletionListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        onErrorListener = listener
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        onInfoListener = listener
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }

    /**
     * Status codes handled here: -1 error, 1 and 10 loading, 2 prepared, 3 and 6 playing, 4
     * paused. Any other code only updates status.
     */
    fun handlePlayerState(status: Int) {
        this.status = status
        when (status) {
            -1 -> {
                // After maxRetries errors, the error text is shown, the player is released and
                // retrying stops.
                if (retryCount >= maxRetries) {
                    hideLoadingStatus()
                    val error = mActivity.resources.getString(R.string.small_problem)
                    binding?.apply {
                        ViewUtils.hide(playerView, true)
                        ViewUtils.show(errorLayout, true)
                        errorText.text = error
                    }

                    releasePlayer()
                    retrying = false
                } else {
                    // Otherwise, any position past 1 s is saved as "seekTime" and retry message 8
                    // is scheduled in 5 s. For example, an error at 42000 ms with retryCount 2
                    // saves 42000. A failure within the first second keeps the previously saved
                    // value.
                    val currentPos = mediaPlayer?.currentPosition ?: 0L
                    if (currentPos > 1000L) Prefs.editor?.let { pref ->
                        pref.putLong("seekTime", currentPos)
                        pref.apply()
                    }

                    retrying = true
                    // Removing the pending message first keeps only one retry scheduled.
                    messageHandler.removeMessages(8)
                    messageHandler.sendEmptyMessageDelayed(8, 5000L)
                }
            }

            6 -> {
                retryCount = 0
                updatePlayPauseIcon(true)
                setLoading(false)
            }

            10 -> {
                // When offline, a message is shown and a retry is scheduled in 5 s. The spinner is
                // shown in both cases.
                if (!AppUtils.isNetworkAvailable(false)) {
                    val message = "Your are offline, please check your internet connection"
                    if (message.isNotEmpty()) {
                        a_2.p(3000, 2, message)
                    }
                    messageHandler.removeMessages(8)
                    messageHandler.sendEmptyMessageDelayed(8, 5000L)
                }
                setLoading(true)
            }

            1 -> setLoading(true)

            // After prepare, the tracks saved in preferences are selected again before the
            // controls are shown.
            2 -> {
                val selectedVideoTrack = e_2.M(mediaPlayer, 1)
                val selectedAudioTrack = e_2.M(mediaPlayer, 2)
                val selectedSubtitleTrack = e_2.M(mediaPlayer, 3)

                // -2: nothing saved, -1: track disabled
                val savedSubtitleTrack = Prefs.preferences?.getInt("selected_subtitle_id", -2) ?: -2
                // With subtitles enabled, a saved choice is applied when it differs from the
                // current one. With subtitles disabled and nothing saved, an active subtitle is
                // turned off. For example, subTitleEnable false, saved -2 and selected 3 calls
                // deselectTrack(3). With subtitles disabled but a choice saved, that choice is
                // still applied.
                if (Prefs.preferences?.getBoolean("subTitleEnable", true) ?: true) {
                    if (savedSubtitleTrack != -2 && savedSubtitleTrack != selectedSubtitleTrack) {
                        if (savedSubtitleTrack == -1) deselectTrack(selectedSubtitleTrack)
                        else selectTrack(savedSubtitleTrack)
                    }
                } else if (savedSubtitleTrack == -2) {
                    if (selectedSubtitleTrack != -1) deselectTrack(selectedSubtitleTrack)
                } else if (savedSubtitleTrack != selectedSubtitleTrack) {
                    if (savedSubtitleTrack == -1) deselectTrack(selectedSubtitleTrack)
                    else selectTrack(savedSubtitleTrack)
                }

                val savedAudioTrack = Prefs.preferences?.getInt("selected_audio_id", -2) ?: -2
                // Audio and video follow the same rule: a saved choice that differs from the
                // current one is selected, or deselected when it is -1.
                if (savedAudioTrack != -2 && savedAudioTrack != selectedAudioTrack) {
                    if (savedAudioTrack == -1) deselectTrack(selectedAudioTrack)
                    else selectTrack(savedAudioTrack)
                }

                val savedVideoTrack = Prefs.preferences?.getInt("selected_video_id", -2) ?: -2
                if (savedVideoTrack != -2 && savedVideoTrack != selectedVideoTrack) {
                    if (savedVideoTrack == -1) deselectTrack(selectedVideoTrack)
                    else selectTrack(savedVideoTrack)
                }

                retryCount = 0
                showControlsAutoHide(controlTimeoutMs)
                // Live streams skip the progress update, so their seek bar and time labels stay
                // unset here.
                if (typeofStream != "live") updateProgress()
                setLoading(false)
                updatePlayPauseIcon(true)
            }

            3 -> {
                retryCount = 0
                updatePlayPauseIcon(false)
                setLoading(false)
            }

            // On pause, the controls stay visible for controlTimeoutMs.
            4 -> {
                updatePlayPauseIcon(true)
                showControlsAutoHide(controlTimeoutMs)
            }
        }
    }

    override fun showSpeedDialog() {
        castDialogHelper?.showSpeedDialog(mActivity, speedChecked, speed) { onPlaybackFinished() }
    }

    override fun onLockClicked() {
        toggleLock()
    }

    override fun onPreviousClicked() {

    }

    /**
     * When locked, the controls layout stays hidden, but setControlsVisibility and the host
     * callback still run with VISIBLE.
     */
    fun showControlsAndUpdate() {
        if (!locked) {
            ViewUtils.show(binding?.controls?.controlsLayout, true)
            controlsShowing = true
        }
        setControlsVisibility(View.VISIBLE)
        controlListener?.let { (it as PlayerControlsHost).onControlsVisibilityChanged(View.VISIBLE) }
    }

    fun setControlsVisibility(visibility: Int) {
        // While locked, any visibility change briefly shows the lock button, which message 9 hides
        // after 2 s.
        if (locked) {
            ViewUtils.show(binding?.lockButton, true)
            messageHandler.sendEmptyMessageDelayed(9, 2000L)
        }
        // On show, the clock is refreshed. Focus goes to liveFocusView for live streams on TV, and
        // to defaultFocusView otherwise.
        if (visibility == View.VISIBLE) {
            val timeCurrent = DateTimeUtils.currentTime()
            binding?.controls?.tvClock?.text = timeCurrent

            if (this.streamType == "live" && AppUtils.isTv(context)) {
                binding?.controls?.liveFocusView?.requestFocus()
            } else {
                binding?.controls?.defaultFocusView?.isFocusable = true
                binding?.controls?.defaultFocusView?.requestFocus()
            }
        }
    }

    /**
     * Hides every transient panel: brightness, volume, skip, info, seek info and centre text.
     */
    fun hideControlButtons() {
        binding?.apply {
            ViewUtils.hide(brightnessLayout, true)
            ViewUtils.hide(volumeLayout, true)
            ViewUtils.hide(skipLayout, true)
            ViewUtils.hide(infoLayout, true)
            ViewUtils.hide(seekInfoLayout, true)
            ViewUtils.hide(centerTextLayout, true)
        }
    }

    /**
     * Each call moves the offset by 10 s. For example, two rewinds from 0 give -20000 and show
     * "-20s". One forward from 0 shows "+10s", and 0 shows "0s".
     */
    fun rewindForward(rewind: Boolean) {
        if (rewind) rewindForwardSkipMilliseconds -= 10000
        else rewindForwardSkipMilliseconds += 10000

        val skip = rewindForwardSkipMilliseconds
        val text = if (skip > 0) "+${skip / 1000}s" else "${skip / 1000}s"
        controlsBinder?.let { binder ->
            binder.id(R.id.tvCenterText)
            (binder.view as? TextView)?.text = text
        }
        controlsBinder?.let { binder ->
            binder.id(R.id.tvCenterText)
            binder.visible()
        }
        // Clearing every pending message and callback also drops any pending retry, auto-hide or
        // lock-hide message before the 2 s callback is posted.
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.postDelayed(b_2(26, this), 2000L)
    }

    /**
     * Besides hiding the layout, this clears all mainHandler callbacks, notifies the host with
     * GONE and puts the player view into fullscreen with the navigation bar hidden.
     */
    fun hideControls() {
        ViewUtils.hide(binding?.controls?.controlsLayout, true)
        controlsShowing = false
        mainHandler?.removeCallbacksAndMessages(null)
        setControlsVisibility(View.GONE)
        controlListener?.let { (it as PlayerControlsHost).onControlsVisibilityChanged(View.GONE) }
        binding?.playerView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun isControlsVisible(): Boolean =
        binding?.controls?.controlsLayout?.visibility == View.VISIBLE

    /**
     * If the overlay is not showing, it is shown and the icon is synced with the player. Message 1
     * refreshes the progress now, and any earlier hide is replaced. A duration of 0 or less leaves
     * the controls up until something else hides them.
     */
    fun showControlsAutoHide(durationMs: Long) {
        if (!controlsShowing) {
            showControlsAndUpdate()
            mediaPlayer?.let { updatePlayPauseIcon(it.isPlaying) }
        }

        messageHandler.sendEmptyMessage(1)

        messageHandler.removeMessages(7)
        if (durationMs > 0L) {
            messageHandler.sendEmptyMessageDelayed(7, durationMs)
        }
    }

    /**
     * Builds a dialog with one radio group each for video, audio and subtitle tracks from the
     * player's track list, then shows it. With no player, the dialog shows the layout's default
     * state.
     */
    fun showSubtitleDialog() {
        val subtitleLayoutBinding = SubtitleLayoutBinding.inflate(LayoutInflater.from(mActivity))
        val dialog = AppUtils.createDialog(context, subtitleLayoutBinding.root)
        try {
            subtitleLayoutBinding.startingLayout.setOnClickListener { dialog.dismiss() }
            subtitleLayoutBinding.ivBack.setOnClickListener { dialog.dismiss() }
            val fontSize = Prefs.preferences?.getInt("subtitleFontSize", 20) ?: 20
            // spinner position 0 stands for font size 14
            subtitleLayoutBinding.spinnerSubtitleFontSize.setSelection(fontSize - 14)
            subtitleLayoutBinding.spinnerSubtitleFontSize.onItemSelectedListener =
                d2_2(4, subtitleLayoutBinding)
            subtitleLayoutBinding.ivBack.isFocusable = true
            subtitleLayoutBinding.ivBack.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val window = dialog.window
        if (window != null) {
            window.setDimAmount(0.0f)
            window.attributes?.windowAnimations = R.style.DialogAnimationRightToLeft
            // On devices other than TV, the dialog window does not take key focus.
            if (!AppUtils.isTv(mActivity)) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The selected indexes are read once, before the loop, so each group can pre-check the
        // matching button.
        val player = mediaPlayer
        if (player != null) {
            hasSubtitleTrack = false
            hasAudioTrack = false
            hasVideoTrack = false
            disabledAudioAdded = false
            disabledVideoAdded = false
            disabledSubtitleAdded = false
            val selectedVideoTrack = e_2.M(player, 1)
            val selectedAudioTrack = e_2.M(mediaPlayer, 2)
            val selectedSubtitleTrack = e_2.M(mediaPlayer, 3)
            val trackInfos = mediaPlayer!!.trackInfo
            if (!trackInfos.isNullOrEmpty()) {
                for ((index, trackInfo) in trackInfos.withIndex()) {
                    val trackType = trackInfo.trackType
                    val format = trackInfo.format
                    // Tracks whose format is not an IjkMediaFormat are skipped. Type codes 1, 2
                    // and 3 fill the video, audio and subtitle groups.
                    if (format is IjkMediaFormat) {
                        when (trackType) {
                            1 -> {
                                hasVideoTrack = true
                                val group = subtitleLayoutBinding.radioGroupVideoTrack
                                // A "Disable" button with id 11111111 is added once per group. It
                                // is checked when that type's selected index is -1.
                                if (!disabledVideoAdded) {
                                    disabledVideoAdded = true
                                    val disableButton =
                                        RadioButtonFactory.create(mActivity, "Disable", 11111111)
                                    if (selectedVideoTrack == -1) {
                                        disableButton.isChecked = true
                                        // The listener is removed before a button is checked, so
                                        // pre-checking does not fire a selection. It is attached
                                        // again once the button is added.
                                        group.setOnCheckedChangeListener(null)
                                    }
                                    disableButton.tag = "2"
                                    group.addView(disableButton)
                                }
                                // Button titles start with the track's array index, so index 2
                                // produces "2, " followed by infoInline. The button id is that
                                // index too.
                                val title = "$index, ${trackInfo.infoInline}"
                                val buttonId = if (index == -1) 111 else index
                                val button = RadioButtonFactory.create(mActivity, title, buttonId)
                                if (index == selectedVideoTrack) {
                                    button.isChecked = true
                                    group.setOnCheckedChangeListener(null)
                                }
                                button.tag = "2"
                                group.addView(button)
                                // TrackSelectionListener gets the current selection, the dialog
                                // and a group code: 0 for video, 1 for audio, 2 for subtitles.
                                group.setOnCheckedChangeListener(
                                    TrackSelectionListener(this, selectedVideoTrack, dialog, 0)
                                )
                                subtitleLayoutBinding.tvNoVideoTrack.visibility = View.GONE
                            }

                            2 -> {
                                hasAudioTrack = true
                                val group = subtitleLayoutBinding.radioGroupAudioTrack
                                if (!disabledAudioAdded) {
                                    disabledAudioAdded = true
                                    val disableButton =
                                        RadioButtonFactory.create(mActivity, "Disable", 11111111)
                                    if (selectedAudioTrack == -1) {
                                        disableButton.isChecked = true
                                        group.setOnCheckedChangeListener(null)
                                    }
                                    disableButton.tag = "2"
                                    group.addView(disableButton)
                                }
                                val infoInline = trackInfo.infoInline
                                var language: String = trackInfo.language
                                // An audio track with an empty language is labelled "und".
                                if (TextUtils.isEmpty(language)) {
                                    language = "und"
                                }
                                val title = "$index, $infoInline, $language"
                                val buttonId = if (index == -1) 111 else index
                                val button = RadioButtonFactory.create(mActivity, title, buttonId)
                                if (index == selectedAudioTrack) {
                                    button.isChecked = true
                                    group.setOnCheckedChangeListener(null)
                                }
                                button.tag = "2"
                                group.addView(button)
                                group.setOnCheckedChangeListener(
                                    TrackSelectionListener(this, selectedAudioTrack, dialog, 1)
                                )
                                subtitleLayoutBinding.tvNoAudioTrack.visibility = View.GONE
                            }

                            3 -> {
                                hasSubtitleTrack = true
                                val group = subtitleLayoutBinding.radioGroupSubtitleTrack
                                if (!disabledSubtitleAdded) {
                                    disabledSubtitleAdded = true
                                    val disableButton =
                                        RadioButtonFactory.create(mActivity, "Disable", 11111111)
                                    if (selectedSubtitleTrack == -1) {
                                        disableButton.isChecked = true
                                        group.setOnCheckedChangeListener(null)
                                    }
                                    disableButton.tag = "2"
                                    group.addView(disableButton)
                                }
                                val title = "$index, ${trackInfo.infoInline}"
                                val buttonId = if (index == -1) 111 else index
                                val button = RadioButtonFactory.create(mActivity, title, buttonId)
                                if (index == selectedSubtitleTrack) {
                                    button.isChecked = true
                                    group.setOnCheckedChangeListener(null)
                                }
                                button.tag = "2"
                                group.addView(button)
                                group.setOnCheckedChangeListener(
                                    TrackSelectionListener(this, selectedSubtitleTrack, dialog, 2)
                                )
                                subtitleLayoutBinding.tvNoSubtitleTrack.visibility = View.GONE
                            }
                        }
                    }
                }
                // A group with no listed tracks shows its "no track" label.
                if (!hasVideoTrack) subtitleLayoutBinding.tvNoVideoTrack.visibility = View.VISIBLE
                if (!hasAudioTrack) subtitleLayoutBinding.tvNoAudioTrack.visibility = View.VISIBLE
                if (!hasSubtitleTrack) subtitleLayoutBinding.tvNoSubtitleTrack.visibility = View.VISIBLE
            } else {
                subtitleLayoutBinding.tvNoVideoTrack.visibility = View.VISIBLE
                subtitleLayoutBinding.tvNoAudioTrack.visibility = View.VISIBLE
                subtitleLayoutBinding.tvNoSubtitleTrack.visibility = View.VISIBLE
            }
        }
        dialog.show()
    }

    /**
     * Needs uri and displayController, and uses mActivity, so setActivity must have run. On
     * success, currentState ends at 1 (preparing), and the player's callbacks move it on from
     * there.
     */
    fun startPlayback() {
        val error = errorListener
        if (uri == null || displayController == null) return

        // The previous player is released without clearing targetState, so a requested play or
        // pause carries over to the new player.
        resetPlayer(false)
        (appContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(
            null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
        try {
            val player = createPlayer()
            mediaPlayer = player
            // A null player means createPlayer had no uri, so the method stops here.
            if (player == null) return

            player.setOnPreparedListener(preparedListener)
            player.setOnVideoSizeChangedListener(mSizeChangedListener)
            player.setOnCompletionListener(completionListener)
            player.setOnErrorListener(error)
            player.setOnInfoListener(infoListener)
            player.setOnBufferingUpdateListener(bufferingListener)
            player.setOnSeekCompleteListener(seekCompleteListener)
            player.setOnTimedTextListener(timedTextListener)
            currentBufferPercentage = 0

            val scheme = uri!!.scheme
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((Prefs.preferences?.getBoolean("decoder", true) ?: true) &&
                    (TextUtils.isEmpty(scheme) || scheme.equals("file", ignoreCase = true))
                ) player.setDataSource(
                    FileMediaDataSource(
                        File(
                            if (TextUtils.isEmpty(scheme)) uri.toString() else uri!!.path
                        )
                    )
                )
                else player.setDataSource(appContext, uri)
            } else player.setDataSource(appContext, uri)

            val currentPlayer = mediaPlayer
            val holder = displayController
            // The display is bound after the data source is set and before prepareAsync.
            if (currentPlayer != null) {
                if (holder == null) currentPlayer.setDisplay(null)
                else holder.bindToMediaPlayer(currentPlayer)
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.setScreenOnWhilePlaying(true)
            val prepareStartTime = System.currentTimeMillis()
            player.prepareAsync()

            screenWidth = mActivity.resources.displayMetrics.widthPixels
            audioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // A new gesture detector is created on every call, so the lazy check in
            // setupTouchListener never reuses an old one.
            gestureDetector = PlayerGestureDetector(mActivity, PlayerGestureListener(this), 0)

            setupTouchListener()

            binding?.controls?.seekBar?.let {
                it.setOnSeekBarChangeListener(seekListener)
                // A maximum of 1000 matches the per-mille progress that updateProgress writes.
                it.max = 1000
            }

            mFormatBuilder = StringBuilder()
            mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

            currentState = 1

        } catch (ex: IOException) {
            // Every failure is handled the same way: both states become -1 and errorListener
            // receives what 1 and extra 0.
            Log.w(logTag, "Unable to open content: $uri", ex)
            currentState = -1
            targetState = -1
            error.onError(mediaPlayer, 1, 0)
        } catch (ex: IllegalArgumentException) {
            Log.w(logTag, "Unable to open content: $uri", ex)
            currentState = -1
            targetState = -1
            error.onError(mediaPlayer, 1, 0)
        } catch (ex: NullPointerException) {
            Log.w(logTag, "Unable to open content: $uri", ex)
            currentState = -1
            targetState = -1
            error.onError(mediaPlayer, 1, 0)
        } catch (ex: Exception) {
            Log.w(logTag, "Unable to open content: $uri", ex)
            currentState = -1
            targetState = -1
            error.onError(mediaPlayer, 1, 0)
        }
    }

    /**
     * In a playback state, this pauses a playing player or starts a paused one and sets the icon
     * to match. targetState ends as 3 either way.
     */
    fun togglePlayPause() {
        if (isInPlaybackState()) {
            mediaPlayer?.let { player ->
                currentState = if (player.isPlaying) {
                    player.pause()
                    updatePlayPauseIcon(true)
                    3
                } else {
                    player.start()
                    updatePlayPauseIcon(false)
                    4
                }
            }
        }
        targetState = 3
    }

    /*
    * release the media player and return to the idle state
    */
    fun resetPlayer(isIdle: Boolean) {
        // Uses reset before release, unlike releasePlayer's stop. targetState is cleared only when
        // isIdle is true. Abandoning audio focus goes through mActivity, so setActivity must have
        // run.
        val player = mediaPlayer
        if (player != null) {
            player.reset()
            player.release()
            mediaPlayer = null
            currentState = 0
            if (isIdle) targetState = 0
            val am = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.abandonAudioFocus(null)
        }
    }

    fun updateProgress(): Int {
        // While a seek is suspended, the bar is left as it is and 0 is returned.
        if (seekSuspended) return 0
        val position: Int
        // A pending seek-bar drag is applied once, and that target position is the one displayed.
        if (seekBarProgress) {
            position = currentPositionSeekbar
            seekTo(position)
            seekBarProgress = false
        } else {
            position = getCurrentPosition()
        }
        // Progress is per mille of the duration. For example, a position of 30000 with a duration
        // of 120000 gives 250, and 40 % buffered gives a secondary progress of 400.
        binding?.controls?.seekBar?.let { seekBar ->
            if (getDuration() > 0) {
                // use long to avoid overflow
                seekBar.progress = (position * 1000L / getDuration()).toInt()
            }
            seekBar.secondaryProgress = getBufferPercentage() * 10
        }

        if (getDuration() != 0) {
            val time = formatTime(position)
            // formatTime returns the text "null" before startPlayback has created mFormatter. In
            // that case, and for an empty result, "00:00" is shown.
            binding?.controls?.tvCurrentTime?.text =
                if (time != "null" && time.isNotEmpty()) formatTime(position) else "00:00"
            binding?.controls?.tvDuration?.text = formatTime(getDuration())
        }

        return position
    }

    /**
     * Shows or hides the spinner and always makes mVideoView visible. It does nothing before
     * setActivity.
     */
    fun setLoading(isLoading: Boolean) {
        controlsBinder?.let { binder ->
            binder.id(R.id.progressBar)
            (binder.view as View?)?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        controlsBinder?.let { binder ->
            binder.id(R.id.mVideoView)
            binder.visible()
        }
    }

    /**
     * Hides the spinner and the status view, then the whole overlay.
     */
    fun hideLoadingStatus() {
        controlsBinder?.let { binder ->
            binder.id(R.id.progressBar)
            binder.gone()
        }
        controlsBinder?.let { binder ->
            binder.id(R.id.appVideoStatus)
            binder.gone()
        }

        hideControls()
    }

    /**
     * Locking hides the controls and flashes the lock button for 2 s. Unlocking shows the controls
     * again and hides the button.
     */
    fun toggleLock() {
        if (!locked) {
            locked = true
            hideControls()
            ViewUtils.show(binding?.lockButton, true)
            messageHandler.sendEmptyMessageDelayed(9, 2000L)
        } else {
            locked = false
            showControlsAndUpdate()
            ViewUtils.hide(binding?.lockButton, true)
        }
    }

    /**
     * Changes only the flag and leaves the views as they are, unlike toggleLock.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    companion object {
        /**
         * The six aspect-ratio codes. The first is the starting value of aspectRatio.
         */
        @JvmField
        val allAspectRatios = intArrayOf(0, 1, 2, 3, 4, 5)
    }
}
