/*
 * Hosts an ijkplayer-backed video surface and its on-screen controls inside a FrameLayout, and
 * serves as the MediaController.MediaPlayerControl and control-callback target for the host
 * screen. The constructor picks a render view from preferences and takes PlayerService's player.
 * setUp must run next, because it supplies the activity, binding, handlers and click wiring that
 * almost every other method reads. openVideo needs both videoUri and surfaceHolder: it frees any
 * previous player, builds a configured one through createPlayer, attaches the shared
 * PlayerListener instances and calls prepareAsync. Status codes passed to updateStatus then drive
 * retries, saved track choices, progress and control visibility, while currentState, targetState
 * and messageHandler are shared by all of these paths.
 */
package com.velbevel.iptvxtreamplayer.players.ijk.activities

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.d2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.preference.h_2
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.c_2
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity
import com.google.android.play.core.appupdate.b_2

import app.ui.binding.PlayerBinding
import app.ui.binding.SearchAppBarBinding

import app.ui.DialogDismissClickListener
import app.ui.ControlClickListener

import render.AspectRatioView
import render.DisplayHolder
import render.FileDataSource
import render.RenderHolder
import render.SurfaceCallback
import render.SurfaceRenderView
import render.TextureListener
import render.TextureRenderView

import app.playback.ExoPlaybackController

import app.context.AppContextProvider

import app.prefs.AppPreferences

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import app.callbacks.PlayerControlCallbacks

import app.util.app.AppUtils

import compat.PipHelper

import app.messaging.app.MessageHandler
import androidx.core.view.GestureDetectorCompat as GestureHandler

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat

import app.iptv.dialog.ViewFinder
import app.iptv.dialog.ViewUtils

import app.player2.HostActivity
import app.player2.GestureTouchListener
import app.player2.ActionRunnable

import app.player.PlayerListener
import app.player2.PlayerClickListener
import app.player.TrackCheckedListener
import app.player.PlayerGestureListener
import app.player.PlayerActionHandler
import app.player.RenderSurfaceListener

import app.iptv.focus.DownloadHelper

import network.NetworkUtils

import app.listeners.VisibilityClickListener

import service.PlayerService

/**
 * The suppression covers deprecated platform calls used below, among them SurfaceHolder.setType,
 * AudioManager.requestAudioFocus and abandonAudioFocus, and View.systemUiVisibility.
 */
@Suppress("DEPRECATION")
class IJKPlayerHelper : FrameLayout, MediaController.MediaPlayerControl, PlayerControlCallbacks {

    /**
     * These three flags are cleared and then recomputed each time showTrackSelectionDialog lists
     * tracks. A flag still false after the loop makes the matching "no track" label visible.
     */
    var hasVideoTrack = false
    /**
     * Set to true only when showController runs while unlocked, and cleared by hide. show checks
     * it to decide whether the controller and the play/pause icon need redrawing.
     */
    var controlsShowing = false
    var hasAudioTrack = false
    var hasSubtitleTrack = false
    /**
     * While true, showController leaves controllerRoot untouched and updateControlsVisibility
     * handles the unlock button instead. Only toggleLock changes it.
     */
    var locked = false
    /**
     * Both stay null until openVideo creates them. The formatter writes into formatBuilder, so
     * stringForTime must empty the builder before every format.
     */
    var formatBuilder: StringBuilder? = null
    var formatter: Formatter? = null
    var typeofStream: String? = null
    /**
     * When seekBarProgress is set, the next setProgress seeks once to currentPositionSeekbar and
     * then clears the flag.
     */
    var currentPositionSeekbar = 0
    var seekBarProgress = false
    /**
     * While dragging is true, setProgress returns 0 without touching the seek bar or the time
     * texts.
     */
    var dragging = false
    /**
     * A running total in milliseconds. updateSkipTime adds or subtracts 10000 on each call and
     * shows the total as seconds.
     */
    var rewindForwardSkipMilliseconds = 0
    var binding: PlayerBinding? = null
    /**
     * Created on the main looper by setActivity, so it is null before setUp. hide removes every
     * callback and message queued on controlsHandler.
     */
    var controlsHandler: Handler? = null
    var ijkMediaPlayer: IjkMediaPlayer? = null
    var progressHandler: Handler? = null
    /**
     * Reset to 0 by statuses 6, 2 and 3. Once it reaches maxRetryCount, status -1 shows the error
     * layout instead of scheduling another attempt.
     */
    var retryCount = 0
    var videoUri: Uri? = null
    /**
     * Holds the last code passed to updateStatus.
     */
    var status = 0
    /**
     * Set to true when status -1 schedules a retry, and back to false when retries are exhausted.
     */
    var retrying = false
    var contextProvider: AppContextProvider? = null
    var playbackController: ExoPlaybackController? = null
    var surfaceHolder: DisplayHolder? = null
    /**
     * The current render view, replaced only through setRenderView. JvmField exposes it to Java as
     * a plain field with no getter.
     */
    @JvmField var renderView: AspectRatioView? = null
    /**
     * These sample-aspect-ratio parts reach a new render view in setRenderView only when both are
     * above zero.
     */
    var videoSarNum = 0
    var surfaceWidth = 0
    var videoSarDen = 0
    var surfaceHeight = 0
    var videoRotationDegree = 0
    /**
     * lateinit, assigned by setUp through setActivity. Any method that reads it before setUp
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity
    var onCompletionListener: IMediaPlayer.OnCompletionListener? = null
    var audioManager: AudioManager? = null
    var onPreparedListener: IMediaPlayer.OnPreparedListener? = null
    /**
     * Filled by openVideo from the music stream's maximum volume.
     */
    var maxVolume = 0
    /**
     * openVideo resets this to 0 for each new player. getBufferPercentage returns it only while
     * mediaPlayer is non-null, and setProgress multiplies it by 10 for the secondary seek bar.
     */
    var currentBufferPercentage = 0
    var onErrorListener: IMediaPlayer.OnErrorListener? = null
    /**
     * openVideo creates a fresh one for each player. initGestures creates one only when the field
     * is still null.
     */
    var gestureHandler: GestureHandler? = null
    var onInfoListener: IMediaPlayer.OnInfoListener? = null
    /**
     * Screen width in pixels, read from the activity's display metrics in openVideo.
     */
    var screenWidthPixels = 0
    /**
     * seekTo stores the requested position here when the player is not yet in a playable state,
     * and sets it back to 0 when a seek goes through.
     */
    var seekWhenPrepared = 0
    var viewFinder: ViewFinder? = null
    var alertDialog: androidx.appcompat.app.AlertDialog? = null
    var videoDisableAdded = false
    var audioDisableAdded = false
    var subtitleDisableAdded = false

    private val logTag = "IJKPlayerVOD"
    /**
     * Both are handed to the speed dialog by onSpeedClick.
     */
    var speed = 1f
    var speedChecked = false
    private val mediaControlAction = "media_control"
    /**
     * These three constants are returned unchanged by canPause, canSeekBackward and
     * canSeekForward.
     */
    private val pauseAllowed = true
    private val seekBackwardAllowed = true
    private val seekForwardAllowed = true
    var pendingSeekPosition = -1
    var prepareStartTime = -1L
    var hideEPGData = true
    /**
     * Timeout in milliseconds that statuses 2 and 4 pass to show, so message 7 is queued 9 seconds
     * later.
     */
    private val defaultTimeout = 9000L
    /**
     * The limit that retryCount is checked against in status -1.
     */
    val maxRetryCount = 5
    private val extraControlType = "control_type"
    /**
     * requestPlay is the request code and controlPlay the control_type extra of the broadcast
     * PendingIntent built for the picture-in-picture action.
     */
    private val requestPlay = 1
    private val controlPlay = 1
    /**
     * setSpeedPlaying applies this speed to each newly created IJK player.
     */
    var playingSpeed = 1f
    var brightness = -1f
    /**
     * setUp overwrites this default. The value "live" changes which controls setUp shows and which
     * button updateControlsVisibility focuses.
     */
    var streamType: String = "movie"
    /**
     * openVideo attaches this to the seek bar.
     */
    private val seekListener = h_2(this)
    /**
     * Runs on the main looper. This class sends it the codes 1, 4, 7, 8 and 9, and updateSkipTime
     * also posts a runnable on it.
     */
    val messageHandler: Handler = MessageHandler(this, Looper.getMainLooper(), 9)
    /**
     * Each player callback gets its own PlayerListener instance. openVideo registers all eight on
     * every new player, and calls playerErrorListener directly when opening fails.
     */
    private val playerSizeListener = PlayerListener(this)
    private val playerPreparedListener = PlayerListener(this)
    private val playerCompletionListener = PlayerListener(this)
    private val playerInfoListener = PlayerListener(this)
    private val playerErrorListener = PlayerListener(this)
    private val playerBufferingListener = PlayerListener(this)
    private val playerSeekListener = PlayerListener(this)
    private val playerTimedTextListener = PlayerListener(this)
    /**
     * setRenderView adds this to every new render view and removes it from the old one before that
     * view is dropped.
     */
    private val surfaceCallback = RenderSurfaceListener(this)
    /**
     * Starts at 4, but setRenderView replaces it with the ijkAspectRatio preference (default 3)
     * for each render view it installs.
     */
    var currentAspectRatio = 4
    /**
     * ASPECT_RATIOS[0], which is 0. The texture branch of setRender applies it when a player
     * already exists.
     */
    var currentAspectRatioValue = ASPECT_RATIOS[0]
    val appContext: Context?
    val enableBackgroundPlay: Boolean
    /**
     * The player the controls act on. It starts as PlayerService.mediaPlayer, is replaced in
     * openVideo, and is set to null by release and stopPlayback. While it is null,
     * isInPlaybackState is false.
     */
    var mediaPlayer: IMediaPlayer? = null
    /**
     * Known video size. setRenderView forwards it only when both values are positive.
     */
    var videoWidth = 0
    var videoHeight = 0
    /**
     * This class writes 1 after prepareAsync, 3 in start, 4 in pause, 0 in release and
     * stopPlayback, and -1 when opening fails. isInPlaybackState rejects -1, 0 and 1.
     */
    var currentState = 0
    /**
     * Records the state the caller asked for. pause sets 4, start sets 3 only when a player
     * exists, and release(true) or stopPlayback reset it to 0.
     */
    var targetState = 0
    /**
     * The constructor adds this as a full-width TextView at the bottom of the layout, 40 px above
     * the edge.
     */
    val playerHeader: TextView

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val renderers = ArrayList<Int>()
        appContext = context.applicationContext
        // Read once here, so a later change to the preference does not affect this instance.
        enableBackgroundPlay = AppPreferences.prefs?.getBoolean("enableBackgroundPlay", false) ?: false
        val serviceContext = getContext()
        // The service is started first, and its static mediaPlayer becomes this view's initial
        // player, which may be null.
        serviceContext.startService(Intent(serviceContext, PlayerService::class.java))
        mediaPlayer = PlayerService.mediaPlayer
        renderers.clear()
        val surfacePrefs = AppPreferences.prefs
        // Renderers are queued in a fixed order: surface view, then texture view, then none. A
        // null preferences object counts as enabled for the first two and disabled for the third.
        if (surfacePrefs == null || surfacePrefs.getBoolean("enableSurfaceView", true)) {
            renderers.add(RENDER_SURFACE_VIEW)
        }
        val texturePrefs = AppPreferences.prefs
        if (texturePrefs == null || texturePrefs.getBoolean("enableTextureView", true)) {
            renderers.add(RENDER_TEXTURE_VIEW)
        }
        val noViewPrefs = AppPreferences.prefs
        if (noViewPrefs != null && noViewPrefs.getBoolean("enableNoView", false)) {
            renderers.add(RENDER_NONE)
        }
        // With every option disabled the list would be empty, so the surface view is used as a
        // fallback and renderers[0] below cannot fail.
        if (renderers.isEmpty()) {
            renderers.add(RENDER_SURFACE_VIEW)
        }
        // Only the first entry is used. For example, with enableSurfaceView false and
        // enableTextureView true, the list is [2] and a TextureRenderView is installed.
        setRender(renderers[0])
        videoWidth = 0
        videoHeight = 0

        isFocusable = true
        isFocusableInTouchMode = true
        // Focus is taken here so key events reach this layout.
        requestFocus()

        currentState = 0
        targetState = 0

        playerHeader = TextView(context)
        try {
            // If computing the size from subtitleFontSize throws, the exception is printed and the
            // TextView keeps its default text size.
            playerHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                b_2.J(AppPreferences.prefs?.getInt("subtitleFontSize", 20) ?: 20)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        playerHeader.setTextColor(ContextCompat.getColor(context, R.color.white))
        playerHeader.gravity = Gravity.CENTER
        val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        // Leaves a 40 px bottom margin below the header text.
        params.setMargins(0, 0, 0, 40)
        this.addView(playerHeader, params)
    }

    /**
     * Must run before anything uses controlsHandler, progressHandler or viewFinder, because all
     * three are created here. ViewFinder receives both this layout and the activity.
     */
    private fun setActivity(context: Activity) {
        mActivity = context
        controlsHandler = Handler(Looper.getMainLooper())
        progressHandler = Handler(Looper.getMainLooper())
        viewFinder = ViewFinder(this, context)
    }

    /**
     * Builds the render view for one of the RENDER_* constants and passes it to setRenderView.
     * RENDER_NONE removes the current view without adding another, and any other value is only
     * logged.
     */
    private fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> setRenderView(null)
            RENDER_TEXTURE_VIEW -> {
                // The texture branch wires a fresh TextureListener. The listener holds the view
                // only through a WeakReference, and its render callbacks live in a concurrent map.
                val renderView = TextureRenderView(context)
                renderView.renderHolder = RenderHolder(renderView)
                val mSurfaceCallback = TextureListener()
                mSurfaceCallback.ownSurfaceTexture = true
                mSurfaceCallback.detachedFromWindow = false
                mSurfaceCallback.releasedInRenderView = false
                mSurfaceCallback.renderCallbacks = ConcurrentHashMap()
                mSurfaceCallback.weakRenderView = WeakReference(renderView)
                renderView.surfaceCallback = mSurfaceCallback
                renderView.setSurfaceTextureListener(mSurfaceCallback)
                val mediaPlayer = mediaPlayer
                // When a player already exists, such as the one taken from PlayerService, it is
                // bound right away, and its size, sample aspect ratio and the default aspect value
                // are copied to the new view.
                if (mediaPlayer != null) {
                    renderView.surfaceHolder.bindToMediaPlayer(mediaPlayer)
                    renderView.setVideoSize(mediaPlayer.videoWidth, mediaPlayer.videoHeight)
                    renderView.setVideoSampleAspectRatio(mediaPlayer.videoSarNum, mediaPlayer.videoSarDen)
                    renderView.setAspectRatio(currentAspectRatioValue)
                }
                setRenderView(renderView)
            }

            RENDER_SURFACE_VIEW -> {
                val renderView = SurfaceRenderView(context)
                renderView.renderHolder = RenderHolder(renderView)
                // The surface branch registers its SurfaceCallback with the SurfaceHolder, so
                // surface creation and destruction reach the callback map.
                val mSurfaceCallback = SurfaceCallback()
                mSurfaceCallback.renderCallbacks = ConcurrentHashMap()
                mSurfaceCallback.weakRenderView = WeakReference(renderView)
                renderView.surfaceCallback = mSurfaceCallback
                renderView.holder.addCallback(renderView.surfaceCallback)
                renderView.holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL)
                setRenderView(renderView)
            }

            else -> {
                // Reached only for an unknown render id. Nothing changes apart from the log line.
                val logMessage = String.format(
                    Locale.getDefault(),
                    "invalid render %d\n",
                    *arrayOf<Any>(render)
                )
                Log.e(logTag, logMessage)
            }
        }
    }

    /**
     * Swaps the render view. The old one is torn down completely before the new one is configured,
     * attached and given surfaceCallback.
     */
    private fun setRenderView(newRenderView: AspectRatioView?) {
        val callback = surfaceCallback
        if (renderView != null) {
            // The player's display is cleared before the old view leaves the layout, so the player
            // no longer points at that view's surface.
            mediaPlayer?.setDisplay(null)
            val renderUIView = renderView?.view
            renderView?.removeRenderCallback(callback)
            renderView = null
            removeView(renderUIView)
        }
        // A null argument (RENDER_NONE) stops here, leaving no render view and renderView null.
        if (newRenderView == null) return
        renderView = newRenderView
        val aspectRatio = AppPreferences.prefs?.getInt("ijkAspectRatio", 3) ?: 3
        currentAspectRatio = aspectRatio
        newRenderView.setAspectRatio(aspectRatio)
        // Size and sample aspect ratio are forwarded only once they are known, meaning both values
        // are positive. A view created before the first video-size callback skips these steps.
        if (videoWidth > 0 && videoHeight > 0) {
            newRenderView.setVideoSize(videoWidth, videoHeight)
        }
        if (videoSarNum > 0 && videoSarDen > 0) {
            newRenderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen)
        }
        val renderUIView = renderView?.view
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // WRAP_CONTENT with centre gravity lets the render view size itself and sit in the middle
        // of this layout.
        renderUIView?.layoutParams = layoutParams
        addView(renderUIView)

        // The callback is added only after the view is in the layout, and rotation comes last from
        // videoRotationDegree.
        renderView?.addRenderCallback(callback)
        renderView?.setVideoRotation(videoRotationDegree)
    }

    /**
     * Redraws the controller only when it is not already showing. It then always sends message 1
     * and re-queues message 7, so each call moves 7 later. A timeout of 0 or less removes 7 and
     * queues none.
     */
    fun show(timeout: Long) {
        if (!controlsShowing) {
            showController()
            val mediaPlayer = mediaPlayer
            if (mediaPlayer != null) {
                updatePlayPauseButton(mediaPlayer.isPlaying)
            }
        }
        val handler = messageHandler
        handler.sendEmptyMessage(1)
        handler.removeMessages(7)
        if (timeout > 0L) {
            handler.sendEmptyMessageDelayed(7, timeout)
        }
    }

    /**
     * progressBar follows the flag, but mVideoView is shown on every call, whatever the flag.
     */
    fun showProgress(showProgress: Boolean) {
        viewFinder?.let {
            it.select(R.id.progressBar)
            (it.current as View?)?.visibility = if (showProgress) View.VISIBLE else View.GONE
        }
        viewFinder?.let {
            it.select(R.id.mVideoView)
            it.show()
        }
    }

    /**
     * When locked, controllerRoot and controlsShowing stay unchanged, but the visibility hook and
     * the host activity are still told the controller is visible.
     */
    fun showController() {
        if (!locked) {
            c_2.o0(binding?.controls?.controllerRoot, true)
            controlsShowing = true
        }
        updateControlsVisibility(View.VISIBLE)
        playbackController?.let { (it as BasePlayerActivity).setControllerVisibility(View.VISIBLE) }
    }

    /**
     * Stores the code and reacts to it. -1 retries or gives up, 2 restores saved track choices and
     * starts progress, 6 and 3 reset retryCount and update the icon, 10 checks connectivity, 1
     * shows the spinner, and 4 shows controls.
     */
    fun updateStatus(newStatus: Int) {
        status = newStatus
        val handler = messageHandler
        when (newStatus) {
            -1 -> {
                // After maxRetryCount failures (5), the spinner and status are hidden, the
                // controls are hidden, the error text is shown, and the player is stopped and
                // released.
                if (retryCount >= maxRetryCount) {
                    viewFinder?.let {
                        it.select(R.id.progressBar)
                        (it.current as View?)?.visibility = View.GONE
                    }
                    viewFinder?.let {
                        it.select(R.id.appVideoStatus)
                        (it.current as View?)?.visibility = View.GONE
                    }
                    hide()
                    val message = mActivity.resources.getString(R.string.small_problem)
                    binding?.let {
                        c_2.L(it.playerView, true)
                        c_2.o0(it.errorLayout, true)
                        it.errorText.text = message
                    }
                    stopPlayback()
                    retrying = false
                } else {
                    // Positions of 1000 ms or less are not saved. For example, a failure at 42000
                    // ms stores 42000 under seekTime before message 8 is queued for 5 seconds
                    // later.
                    val position = mediaPlayer?.currentPosition ?: 0L
                    if (position > 1000L) {
                        AppPreferences.editor?.let {
                            it.putLong("seekTime", position)
                            it.apply()
                        }
                    }
                    retrying = true
                    // Removing message 8 first ensures that repeated errors leave only one retry
                    // queued.
                    handler.removeMessages(8)
                    handler.sendEmptyMessageDelayed(8, 5000L)
                }
            }

            6 -> {
                retryCount = 0
                updatePlayPauseButton(true)
                showProgress(false)
            }

            10 -> {
                // Offline detection shows a toast and queues message 8 for 5 seconds later. The
                // spinner is shown either way.
                if (!NetworkUtils.isOnline(mActivity, false)) {
                    AppUtils.makeToast(
                        AppContextProvider.getAppContext(),
                        3000,
                        2,
                        "Your are offline, please check your internet connection"
                    ).show()
                    handler.removeMessages(8)
                    handler.sendEmptyMessageDelayed(8, 5000L)
                }
                showProgress(true)
            }

            1 -> showProgress(true)

            2 -> {
                // The values from b_2.u for track types 1, 2 and 3 are compared below with saved
                // preference ids. A saved -2, the default when nothing is stored, means no choice,
                // and -1 means deselect.
                val videoTrack = b_2.u(mediaPlayer, 1)
                val audioTrack = b_2.u(mediaPlayer, 2)
                val subtitleTrack = b_2.u(mediaPlayer, 3)
                val selectedSubtitle = AppPreferences.prefs?.getInt("selected_subtitle_id", -2) ?: -2
                val subtitlePrefs = AppPreferences.prefs
                // With subtitles disabled and nothing saved, the subtitle value is passed to
                // deselectTrack unless it is -1. A saved id still wins over the disable setting.
                if (subtitlePrefs != null && !subtitlePrefs.getBoolean("subTitleEnable", true)) {
                    if (selectedSubtitle == -2) {
                        if (subtitleTrack != -1) {
                            deselectTrack(subtitleTrack)
                        }
                    } else if (selectedSubtitle != subtitleTrack) {
                        if (selectedSubtitle == -1) {
                            deselectTrack(subtitleTrack)
                        } else {
                            selectTrack(selectedSubtitle)
                        }
                    }
                } else if (selectedSubtitle != -2 && selectedSubtitle != subtitleTrack) {
                    if (selectedSubtitle == -1) {
                        deselectTrack(subtitleTrack)
                    } else {
                        selectTrack(selectedSubtitle)
                    }
                }
                val selectedAudio = AppPreferences.prefs?.getInt("selected_audio_id", -2) ?: -2
                if (selectedAudio != -2 && selectedAudio != audioTrack) {
                    if (selectedAudio == -1) {
                        deselectTrack(audioTrack)
                    } else {
                        selectTrack(selectedAudio)
                    }
                }
                val selectedVideo = AppPreferences.prefs?.getInt("selected_video_id", -2) ?: -2
                if (selectedVideo != -2 && selectedVideo != videoTrack) {
                    if (selectedVideo == -1) {
                        deselectTrack(videoTrack)
                    } else {
                        selectTrack(selectedVideo)
                    }
                }
                retryCount = 0
                show(defaultTimeout)
                // Live streams skip setProgress, so the seek bar and time texts are not updated
                // here.
                if (typeofStream != "live") {
                    setProgress()
                }
                showProgress(false)
                updatePlayPauseButton(true)
            }

            3 -> {
                retryCount = 0
                updatePlayPauseButton(false)
                showProgress(false)
            }

            4 -> {
                updatePlayPauseButton(true)
                show(defaultTimeout)
            }
        }
    }

    /**
     * Stops and then releases the player and resets both states. Unlike release, it also calls
     * stop() and always clears targetState. With no player it does nothing.
     */
    fun stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            currentState = 0
            targetState = 0
            val audioService = appContext?.getSystemService(Context.AUDIO_SERVICE)
            (audioService as AudioManager).abandonAudioFocus(null)
        }
    }

    /**
     * Integer division splits the value. For example, 3725000 ms gives 3725 s, shown as "1:02:05",
     * and 65000 ms gives "01:05". Before openVideo, formatter is null, and Kotlin's toString on
     * null makes the result "null".
     */
    fun stringForTime(timeMs: Int): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Formatter appends to formatBuilder, so the builder must be emptied, or earlier times
        // would prefix the result.
        formatBuilder?.setLength(0)
        return if (hours > 0) {
            formatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            formatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Makes the binding root clickable and sends its touches to a GestureTouchListener. A handler
     * is built only if openVideo has not already built one.
     */
    fun initGestures() {
        if (gestureHandler == null) {
            gestureHandler = GestureHandler(mActivity, PlayerGestureListener(this))
        }
        binding?.root?.isClickable = true
        binding?.root?.setOnTouchListener(GestureTouchListener(this, 1))
    }

    fun updateDecoderText() {
        val textView = binding?.controls?.btnDecoder
        if (textView != null) {
            val decoder = AppPreferences.prefs?.getBoolean("decoder", true) ?: true
            // Shows "HW" when the decoder preference is true or missing, and "SW" otherwise.
            textView.text = if (decoder) "HW" else "SW"
        }
    }

    /**
     * true draws ic_pause and false draws ic_play. The icon is set only if the view found under
     * exo_play_pause is an ImageView.
     */
    fun updatePlayPauseButton(showPause: Boolean) {
        val finder = viewFinder
        if (finder != null) {
            finder.select(R.id.exo_play_pause)
            val image = if (showPause) R.drawable.ic_pause else R.drawable.ic_play
            val view = finder.current as View?
            if (view is ImageView) {
                view.setImageResource(image)
            }
            isFocusable = true
        }
    }

    /**
     * No-op: the equalizer button has no effect in this player.
     */
    override fun onEqualizerClick() {
    }

    /**
     * Shows the spinner, then, only when videoUri is set, builds a new IjkMediaPlayer and sets its
     * options. Without a URI it returns whatever ijkMediaPlayer already holds.
     */
    fun createPlayer(): IjkMediaPlayer? {
        viewFinder?.let {
            it.select(R.id.progressBar)
            it.show()
        }

        if (videoUri != null) {
            ijkMediaPlayer = IjkMediaPlayer()
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)

            // The decoder preference picks the mediacodec path and its rotate and
            // resolution-change options. Otherwise mediacodec is turned off and the rotate option
            // is left unset.
            if (AppPreferences.getBoolean("decoder", true)) {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)
                if (AppPreferences.getBoolean("mediacodec-auto-rotate", false)) {
                    ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
                } else {
                    ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0L)
                }
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0L)
            } else {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L)
            }

            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L)
            if (!AppPreferences.getBoolean("OpenSLES", true)) {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L)
            } else {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L)
            }

            // The overlay format depends on openGLPixelFormat: RV32 when false, and the string
            // value when true.
            if (!AppPreferences.getBoolean("openGLPixelFormat", false)) {
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "overlay-format",
                    IjkMediaPlayer.SDL_FCC_RV32.toLong()
                )
            } else {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", "fcc-_es2")
            }

            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L)
            // All options here are set before openVideo calls prepareAsync, when ijkplayer reads
            // them. start-on-prepared makes playback begin as soon as preparation finishes.
            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)

            val userAgent = AppPreferences.getString("userAgent", "Xtream Player")
            if (userAgent != "") {
                ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent)
            } else {
                ijkMediaPlayer?.setOption(
                    IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "user_agent",
                    AppPreferences.getString("userAgent", "Xtream Player")
                )
            }

            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1L)
            ijkMediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L)

            // Applies playingSpeed and enables soundtouch on the player just built.
            setSpeedPlaying(true)
        }
        return ijkMediaPlayer
    }

    /**
     * No-op: the sleep timer button has no effect in this player.
     */
    override fun onSleepTimerClick() {
    }

    /**
     * If b_2.p returns null for the current player, the call is skipped through the safe call and
     * nothing happens.
     */
    fun deselectTrack(track: Int) {
        b_2.p(mediaPlayer)?.deselectTrack(track)
    }

    /**
     * While locked, every call puts up the unlock button and queues message 9 for 2 seconds later,
     * whatever the visibility. Only VISIBLE refreshes the clock and moves focus.
     */
    fun updateControlsVisibility(visibility: Int) {
        if (locked) {
            c_2.o0(binding?.unlockButton, true)
            messageHandler.sendEmptyMessageDelayed(9, 2000L)
        }
        if (visibility == View.VISIBLE) {
            val time = AppUtils.getCurrentTime()
            val clockText = binding?.controls?.clockText
            if (clockText != null) {
                clockText.text = time
            }
            // On a TV, a live stream sends focus to the channels button and returns early. In all
            // other cases focus goes to the play/pause button.
            if (streamType == "live") {
                val prefs = AppPreferences.prefs
                if (prefs != null && prefs.getBoolean("isAppRunningInTV", false)) {
                    binding?.controls?.channelsButton?.requestFocus()
                    return
                }
            }
            binding?.controls?.let {
                val playPause = it.playPauseButton
                playPause.isFocusable = true
                playPause.requestFocus()
            }
        }
    }

    override fun onSpeedClick() {
        // ActionRunnable(this, 2) is handed to the dialog together with the current speed and
        // checked flag.
        contextProvider?.showSpeedDialog(mActivity, speedChecked, speed, ActionRunnable(this, 2))
    }

    override fun onLockClick() {
        toggleLock()
    }

    /**
     * Returns 0 unless a playable player exists. The player's Long position is narrowed to Int.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) {
            (mediaPlayer?.currentPosition ?: 0L).toInt()
        } else
            0
    }

    /**
     * Returns -1 when not playable. setProgress only divides when the duration is positive, so -1
     * and 0 never reach the division.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState()) {
            (mediaPlayer?.duration ?: 0L).toInt()
        } else
            -1
    }

    /**
     * Returns null when there is no player, and otherwise the player's own trackInfo, which may
     * also be null.
     */
    fun getTrackInfo(): Array<ITrackInfo>? {
        val player = mediaPlayer
        return if (player == null) {
            null
        } else player.trackInfo
    }

    override fun onScreenshotClick() {
    }

    /**
     * Locking hides the controls and briefly shows the unlock button, queuing message 9 for 2
     * seconds later. Unlocking clears the flag first, so showController can display the controller
     * again.
     */
    fun toggleLock() {
        if (!locked) {
            locked = true
            hide()
            c_2.o0(binding?.unlockButton, true)
            messageHandler.sendEmptyMessageDelayed(9, 2000L)
        } else {
            locked = false
            showController()
            c_2.L(binding?.unlockButton, true)
        }
    }

    /**
     * Requires a playable state and a non-null player before asking the player.
     */
    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mediaPlayer != null && mediaPlayer!!.isPlaying
    }

    /**
     * Inflates the track dialog and looks up every required child by hand. Each lookup first
     * records its id in missingId, so if one is missing the exception at the end names the first
     * view that could not be found.
     */
    fun showTrackSelectionDialog() {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.subtitle_layout, null, false)
        var missingId = R.id.endLayout
        // return@bind leaves only this block, so reaching the code after it always means a lookup
        // failed.
        run bind@{
            val endLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.endLayout)
                ?: return@bind
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack) ?: return@bind
            missingId = R.id.radioGroupAudioTrack
            val radioGroupAudioTrack = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupAudioTrack)
                ?: return@bind
            missingId = R.id.radioGroupSubtitleTrack
            val radioGroupSubtitleTrack =
                ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupSubtitleTrack) ?: return@bind
            missingId = R.id.radioGroupVideoTrack
            val radioGroupVideoTrack = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupVideoTrack)
                ?: return@bind
            missingId = R.id.rl_audio_track
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_audio_track) ?: return@bind
            val constraintLayout = view as ConstraintLayout
            missingId = R.id.rl_subtitle_settings
            val rlSubtitleSettings = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_subtitle_settings)
                ?: return@bind
            missingId = R.id.rl_subtitle_track
            val rlSubtitleTrack = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_subtitle_track)
                ?: return@bind
            missingId = R.id.rl_video_track
            val rlVideoTrack = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_video_track)
                ?: return@bind
            missingId = R.id.spinnerSubtitleFontSize
            val spinner = ViewBindings.findChildViewById<Spinner>(view, R.id.spinnerSubtitleFontSize)
                ?: return@bind
            missingId = R.id.startingLayout
            val startingLayout = ViewBindings.findChildViewById<View>(view, R.id.startingLayout) ?: return@bind
            missingId = R.id.textSetting
            val textSetting = ViewBindings.findChildViewById<TextView>(view, R.id.textSetting) ?: return@bind
            missingId = R.id.tvNoAudioTrack
            val tvNoAudioTrack = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoAudioTrack) ?: return@bind
            missingId = R.id.tvNoSubtitleTrack
            val tvNoSubtitleTrack = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoSubtitleTrack)
                ?: return@bind
            missingId = R.id.tvNoVideoTrack
            val tvNoVideoTrack = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoVideoTrack) ?: return@bind
            missingId = R.id.tv_subtitle_font_size
            val tvSubtitleFontSize = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle_font_size)
                ?: return@bind

            val subtitleLayoutBinding = SearchAppBarBinding(
                constraintLayout,
                endLayout,
                ivBack,
                radioGroupAudioTrack,
                radioGroupSubtitleTrack,
                radioGroupVideoTrack,
                constraintLayout,
                rlSubtitleSettings,
                rlSubtitleTrack,
                rlVideoTrack,
                spinner,
                startingLayout,
                textSetting,
                tvNoAudioTrack,
                tvNoSubtitleTrack,
                tvNoVideoTrack,
                tvSubtitleFontSize
            )

            // The dialog is created around the inflated root. The binding object built above is
            // used only by the font-size spinner listener.
            val dialog = ViewUtils.createDialog(context, constraintLayout)

            try {
                startingLayout.setOnClickListener(DialogDismissClickListener(dialog, 12))
                ivBack.setOnClickListener(DialogDismissClickListener(dialog, 13))
                val fontSize = AppPreferences.prefs?.getInt("subtitleFontSize", 20) ?: 20
                // The saved font size maps to a spinner position by subtracting 14. For example,
                // the default 20 selects position 6.
                spinner.setSelection(fontSize - 14)
                spinner.onItemSelectedListener = d2_2(subtitleLayoutBinding, 4)
                ivBack.isFocusable = true
                ivBack.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A dim amount of 0, a transparent background and a full-screen layout make the dialog
            // cover the player without darkening it. The flags are set only off TV.
            dialog.window?.let {
                it.setDimAmount(0.0f)
                it.attributes?.windowAnimations = R.style.DialogAnimationRightToLeft
                val prefs = AppPreferences.prefs
                if (prefs == null || !prefs.getBoolean("isAppRunningInTV", false)) {
                    it.setFlags(8, 8)
                }
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setBackgroundDrawable(ColorDrawable(0))
            }

            val player = mediaPlayer
            if (player != null) {
                // All flags are reset before the loop, so a second opening of the dialog starts
                // clean instead of keeping "Disable" rows or track flags from before.
                hasSubtitleTrack = false
                hasAudioTrack = false
                hasVideoTrack = false
                audioDisableAdded = false
                videoDisableAdded = false
                subtitleDisableAdded = false
                val videoTrack = b_2.u(player, 1)
                val audioTrack = b_2.u(mediaPlayer, 2)
                val subtitleTrack = b_2.u(mediaPlayer, 3)
                val trackInfos = mediaPlayer!!.trackInfo
                if (trackInfos != null && trackInfos.isNotEmpty()) {
                    // index counts every entry in trackInfos, including those whose format is not
                    // IjkMediaFormat. Each radio id therefore equals the track's position in the
                    // player's track array.
                    var index = -1
                    for (trackInfo in trackInfos) {
                        index++
                        val trackType = trackInfo.trackType
                        val format = trackInfo.format
                        if (format is IjkMediaFormat) {
                            when (trackType) {
                                1 -> {
                                    hasVideoTrack = true
                                    val group = radioGroupVideoTrack
                                    // Each group gets one "Disable" row, added before its first
                                    // track and checked when the current value is -1.
                                    if (!videoDisableAdded) {
                                        videoDisableAdded = true
                                        val disableButton = DownloadHelper.createRadioButton(mActivity, "Disable", 11111111)
                                        if (videoTrack == -1) {
                                            disableButton.isChecked = true
                                            // The listener is cleared before a checked button is
                                            // added, because RadioGroup reports a newly added
                                            // checked child to its listener.
                                            group.setOnCheckedChangeListener(null)
                                        }
                                        disableButton.tag = "2"
                                        group.addView(disableButton)
                                    }
                                    val label = "$index, ${trackInfo.infoInline}"
                                    val buttonId = if (index == -1) 111 else index
                                    val newRadioButton = DownloadHelper.createRadioButton(mActivity, label, buttonId)
                                    if (index == videoTrack) {
                                        newRadioButton.isChecked = true
                                        group.setOnCheckedChangeListener(null)
                                    }
                                    newRadioButton.tag = "2"
                                    group.addView(newRadioButton)
                                    // The listener is installed again after each button is added.
                                    // It receives the track value from before the dialog opened
                                    // and the group kind (0 video, 1 audio, 2 subtitle).
                                    group.setOnCheckedChangeListener(TrackCheckedListener(this, videoTrack, dialog, 0))
                                    tvNoVideoTrack.visibility = View.GONE
                                }

                                2 -> {
                                    hasAudioTrack = true
                                    val group = radioGroupAudioTrack
                                    if (!audioDisableAdded) {
                                        audioDisableAdded = true
                                        val disableButton = DownloadHelper.createRadioButton(mActivity, "Disable", 11111111)
                                        if (audioTrack == -1) {
                                            disableButton.isChecked = true
                                            group.setOnCheckedChangeListener(null)
                                        }
                                        disableButton.tag = "2"
                                        group.addView(disableButton)
                                    }
                                    val infoInline = trackInfo.infoInline
                                    // An empty language becomes "und", so the label reads like "2,
                                    // <info>, und".
                                    var language: String = trackInfo.language
                                    if (TextUtils.isEmpty(language)) {
                                        language = "und"
                                    }
                                    val label = "$index, $infoInline, $language"
                                    val buttonId = if (index == -1) 111 else index
                                    val newRadioButton = DownloadHelper.createRadioButton(mActivity, label, buttonId)
                                    if (index == audioTrack) {
                                        newRadioButton.isChecked = true
                                        group.setOnCheckedChangeListener(null)
                                    }
                                    newRadioButton.tag = "2"
                                    group.addView(newRadioButton)
                                    group.setOnCheckedChangeListener(TrackCheckedListener(this, audioTrack, dialog, 1))
                                    tvNoAudioTrack.visibility = View.GONE
                                }

                                3 -> {
                                    hasSubtitleTrack = true
                                    val group = radioGroupSubtitleTrack
                                    if (!subtitleDisableAdded) {
                                        subtitleDisableAdded = true
                                        val disableButton = DownloadHelper.createRadioButton(mActivity, "Disable", 11111111)
                                        if (subtitleTrack == -1) {
                                            disableButton.isChecked = true
                                            group.setOnCheckedChangeListener(null)
                                        }
                                        disableButton.tag = "2"
                                        group.addView(disableButton)
                                    }
                                    val label = "$index, ${trackInfo.infoInline}"
                                    val buttonId = if (index == -1) 111 else index
                                    val newRadioButton = DownloadHelper.createRadioButton(mActivity, label, buttonId)
                                    if (index == subtitleTrack) {
                                        newRadioButton.isChecked = true
                                        group.setOnCheckedChangeListener(null)
                                    }
                                    newRadioButton.tag = "2"
                                    group.addView(newRadioButton)
                                    group.setOnCheckedChangeListener(TrackCheckedListener(this, subtitleTrack, dialog, 2))
                                    tvNoSubtitleTrack.visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (!hasVideoTrack) {
                        tvNoVideoTrack.visibility = View.VISIBLE
                    }
                    if (!hasAudioTrack) {
                        tvNoAudioTrack.visibility = View.VISIBLE
                    }
                    if (!hasSubtitleTrack) {
                        tvNoSubtitleTrack.visibility = View.VISIBLE
                    }
                } else {
                    tvNoVideoTrack.visibility = View.VISIBLE
                    tvNoAudioTrack.visibility = View.VISIBLE
                    tvNoSubtitleTrack.visibility = View.VISIBLE
                }
            }

            dialog.show()
            return
        }
        // Reached only when a lookup failed. It throws with the resource name of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Accumulates the skip in 10-second steps and shows it in tvCenterText. For example, two
     * forward calls from 0 show "+20s", and one rewind from 0 shows "-10s". A total of exactly 0
     * shows "0s".
     */
    fun updateSkipTime(rewind: Boolean) {
        if (rewind) {
            rewindForwardSkipMilliseconds -= 10000
        } else {
            rewindForwardSkipMilliseconds += 10000
        }
        val skip = rewindForwardSkipMilliseconds
        if (skip > 0) {
            val centerText = "+${skip / 1000}s"
            viewFinder?.let {
                it.select(R.id.tvCenterText)
                val view = it.current as View?
                if (view is TextView) {
                    view.text = centerText
                }
            }
        } else {
            val centerText = "${skip / 1000}s"
            viewFinder?.let {
                it.select(R.id.tvCenterText)
                val view = it.current as View?
                if (view is TextView) {
                    view.text = centerText
                }
            }
        }
        viewFinder?.let {
            it.select(R.id.tvCenterText)
            it.show()
        }
        val handler = messageHandler
        // Clearing all pending callbacks and messages on messageHandler means only the newest hide
        // is queued, 2 seconds after the last call. Other queued messages are dropped too.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ binding?.tvCenterText?.visibility = View.GONE }, 2000L)
    }

    /**
     * No-op: casting is not handled here.
     */
    override fun onCastClick() {
    }

    /**
     * Before API 26 it shows a toast and resumes playback. Otherwise it checks the
     * picture-in-picture app op: when allowed, it enters PiP with a play/pause action, and when
     * not, it opens the system PiP settings for this package.
     */
    override fun onPipClick() {
        val appOps = mActivity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val sdkInt = Build.VERSION.SDK_INT
        var mode = 0
        // On API 29 and later the typed op constant is used with unsafeCheckOpNoThrow, and on 26
        // to 28 the string op with checkOpNoThrow. Any result other than MODE_ALLOWED (0) counts
        // as not allowed.
        if (sdkInt >= 26) {
            mode = 1
            if (sdkInt >= 29) {
                if (appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), mActivity.packageName) != 0) {
                    mode = 0
                }
            } else {
                if (appOps.checkOpNoThrow(
                        "android:picture_in_picture", Process.myUid(),
                        mActivity.packageName
                    ) != 0
                ) {
                    mode = 0
                }
            }
        }
        if (sdkInt >= 26) {
            if (mode != 0) {
                hide()
                val playerView = binding?.playerView
                if (playerView != null) {
                    // The icon is chosen from the state before entering PiP: a playing video gets
                    // ic_pause and a paused one gets ic_play.
                    val isPlaying = playerView.isPlaying()
                    try {
                        val currentBinding = binding ?: return
                        val root = currentBinding.root
                        if (sdkInt < 26) return
                        hide()
                        val actions = ArrayList<RemoteAction>()
                        val playIntent = if (sdkInt >= 26) {
                            // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later.
                            // The broadcast carries the media_control action with control_type set
                            // to 1.
                            PendingIntent.getBroadcast(
                                mActivity, requestPlay,
                                Intent(mediaControlAction).putExtra(extraControlType, controlPlay),
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                mActivity, requestPlay,
                                Intent(mediaControlAction).putExtra(extraControlType, controlPlay),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                        val playIcon = Icon.createWithResource(
                            mActivity,
                            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
                        )
                        PipHelper.prepareActions()
                        actions.add(PipHelper.createRemoteAction(playIcon, playIntent))
                        // The PiP window takes the root view's shape. For example, a 1920x1080
                        // root gives Rational(1920, 1080), which is 16:9.
                        val aspectRatio = Rational(root.width, root.height)
                        // On API 31 and later an empty source rect hint is also set. Any exception
                        // while building or entering PiP is printed and otherwise ignored.
                        val pictureInPictureParamsBuilder = if (sdkInt >= 31) {
                            PipHelper.newParamsBuilder().setAspectRatio(aspectRatio)
                                .setSourceRectHint(Rect())
                                .setActions(actions)
                        } else {
                            PipHelper.newParamsBuilder().setAspectRatio(aspectRatio)
                                .setActions(actions)
                        }
                        PipHelper.enterPip(mActivity, pictureInPictureParamsBuilder.build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Picture-in-picture is not allowed: open its settings page
                val intent = Intent(
                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.parse("package:" + mActivity.packageName)
                )
                mActivity.startActivity(intent)
            }
        } else {
            Toast.makeText(mActivity, "Feature Not Supported!!", Toast.LENGTH_SHORT).show()
            binding?.playerView?.start()
        }
    }

    /**
     * Adjusts the device volume by one step, then shows the result as a percentage of the music
     * stream's maximum. It does nothing when audioManager is still null, which is the case before
     * openVideo.
     */
    fun changeVolume(isIncrease: Boolean) {
        val manager = audioManager
        if (manager != null) {
            if (isIncrease) {
                manager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND)
            } else {
                manager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND)
            }
            // For example, a level of 7 out of 15 gives 46.67, truncated to 46%. A result of 0
            // shows "off" with the mute icon.
            val percent = (manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
                    manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100).toInt()
            binding?.let {
                it.volumeProgress.progress = percent
                val text = "$percent%"
                it.volumeText.text = if (percent == 0) "off" else text
                val image = if (percent == 0) R.drawable.ic_volume_mute else R.drawable.ic_volume
                it.volumeIcon.setImageResource(image)
                c_2.o0(it.volumeLayout, true)
                val handler = messageHandler
                // Message 4 is re-queued for 500 ms on each change, so only one stays pending
                // during a run of adjustments.
                handler.removeMessages(4)
                handler.sendEmptyMessageDelayed(4, 500L)
            }
        }
    }

    override fun onPlayerOptionsClick() {
        // Playback is paused before the options dialog opens.
        binding?.playerView?.pause()
        contextProvider?.showPlayerOptions(mActivity, ActionRunnable(this, 2))
    }

    /**
     * Passes each of the six gesture overlay layouts to c_2.L. setUp calls this before the other
     * setup steps.
     */
    fun hideGestureOverlays() {
        binding?.let {
            c_2.L(it.brightnessLayout, true)
            c_2.L(it.volumeLayout, true)
            c_2.L(it.zoomLayout, true)
            c_2.L(it.speedLayout, true)
            c_2.L(it.seekInfoLayout, true)
            c_2.L(it.rewindLayout, true)
        }
    }

    /**
     * The player is paused only while it is playing. targetState becomes 4 even when nothing was
     * paused.
     */
    override fun pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                currentState = 4
                updatePlayPauseButton(true)
            }
        }
        targetState = 4
    }

    override fun onOrientationClick() {
        // Portrait switches to sensor landscape, and any other orientation switches to sensor
        // portrait.
        mActivity.requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * Also removes everything queued on controlsHandler, tells the host the controller is gone,
     * and sets fullscreen and hide-navigation flags on the player view.
     */
    fun hide() {
        c_2.L(binding?.controls?.controllerRoot, true)
        controlsShowing = false
        controlsHandler?.removeCallbacksAndMessages(null)
        updateControlsVisibility(View.GONE)
        playbackController?.let { (it as BasePlayerActivity).setControllerVisibility(View.GONE) }
        binding?.playerView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Must run before any playback call. It stores the collaborators, creates handlers and
     * viewFinder, loads the native libraries, sets up controls by stream type, and attaches click
     * listeners.
     */
    fun setUp(
        activity: HostActivity, typeStream: String, playerBinding: PlayerBinding,
        playerBackTypeChange: HostActivity?, ijkPlayerCallback: AppContextProvider?
    ) {
        contextProvider = ijkPlayerCallback
        binding = playerBinding
        streamType = typeStream
        playbackController = playerBackTypeChange
        setActivity(activity)
        try {
            // Native loading errors are printed and swallowed, so setUp continues even if the
            // libraries failed to load.
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hideGestureOverlays()
        updateDecoderText()
        c_2.o0(binding?.controlsContainer, true)
        c_2.L(binding?.controls?.liveLayout, true)
        binding?.controls?.let { controlsBinding ->
            c_2.L(controlsBinding.previousButton, true)
            c_2.L(controlsBinding.nextButton, true)
            c_2.o0(controlsBinding.audioSubtitleButton, true)
            c_2.L(controlsBinding.infoButton, true)
            c_2.o0(controlsBinding.btnDecoder, true)
            c_2.o0(controlsBinding.lockButton, true)
            // Live streams and other streams get opposite treatment for the live layout, seek
            // controls, rewind, forward and channels buttons.
            val isLive = streamType == "live"
            val channelsButton = controlsBinding.channelsButton
            if (isLive) {
                c_2.o0(controlsBinding.liveLayout, true)
                c_2.L(controlsBinding.seekControls, true)
                c_2.L(controlsBinding.rewindButton, true)
                c_2.L(controlsBinding.forwardButton, true)
                c_2.o0(channelsButton, true)
            } else {
                val seekBar = controlsBinding.seekBar
                if (streamType == "movie") {
                    // For movies, both episode buttons follow the same auto_play_next_movies
                    // preference, passed to c_2.o0 as its flag.
                    val autoPlayNext = AppPreferences.prefs?.getBoolean("auto_play_next_movies", false) ?: false
                    c_2.o0(controlsBinding.nextEpisodeButton, autoPlayNext)
                    val autoPlayPrevious = AppPreferences.prefs?.getBoolean("auto_play_next_movies", false) ?: false
                    c_2.o0(controlsBinding.previousEpisodeButton, autoPlayPrevious)
                    c_2.L(channelsButton, true)
                    c_2.o0(seekBar, true)
                } else {
                    c_2.L(channelsButton, true)
                    c_2.o0(seekBar, true)
                }
            }
        }

        binding?.controls?.let { controlsBinding ->
            controlsBinding.channelsButton.setOnClickListener(PlayerClickListener(this, 0))
            // The same listener classes are reused with this view and a different integer for each
            // button.
            controlsBinding.nextEpisodeButton.setOnClickListener(PlayerClickListener(this, 1))
            controlsBinding.previousEpisodeButton.setOnClickListener(PlayerClickListener(this, 2))
            controlsBinding.playPauseButton.setOnClickListener(ControlClickListener(this, controlsBinding, 11))
            ViewUtils.setSafeClickListener(controlsBinding.ivMoreFeaturesBtn, PlayerActionHandler(this, 3))
            ViewUtils.setSafeClickListener(controlsBinding.ivSetting, PlayerActionHandler(this, 4))
            controlsBinding.aspectRatioButton.setOnClickListener(PlayerClickListener(this, 3))
            controlsBinding.backButton.setOnClickListener(PlayerClickListener(this, 4))
            // pipButton, btnDecoder and the lock buttons go through safe calls, so any of them may
            // be missing from the layout.
            controlsBinding.pipButton?.let { ViewUtils.setSafeClickListener(it, PlayerActionHandler(this, 5)) }
            controlsBinding.btnDecoder?.let {
                ViewUtils.setSafeClickListener(it, VisibilityClickListener(this, controlsBinding, 8))
            }
            binding?.unlockButton?.let { ViewUtils.setSafeClickListener(it, PlayerActionHandler(this, 0)) }
            controlsBinding.lockButton?.let { ViewUtils.setSafeClickListener(it, PlayerActionHandler(this, 1)) }
            controlsBinding.audioSubtitleButton.setOnClickListener(PlayerClickListener(this, 5))
            ViewUtils.setSafeClickListener(controlsBinding.orientationButton, PlayerActionHandler(this, 2))
            controlsBinding.forwardButton.setOnClickListener(PlayerClickListener(this, 6))
            controlsBinding.rewindButton.setOnClickListener(PlayerClickListener(this, 7))
        }
    }

    /**
     * In a playable state it seeks right away and clears seekWhenPrepared. Otherwise the position
     * is only kept in seekWhenPrepared.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState()) {
            System.currentTimeMillis()
            mediaPlayer?.seekTo(msec.toLong())
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = msec
        }
    }

    /**
     * soundtouch keeps pitch unchanged when playback speed differs from 1. It only runs once an
     * IJK player is built; createPlayer calls it before that player becomes mediaPlayer.
     */
    fun setSpeedPlaying(useSoundTouch: Boolean) {
        // Works on ijkMediaPlayer, the player last built by createPlayer, which is not always the
        // same object as mediaPlayer.
        ijkMediaPlayer?.setSpeed(playingSpeed)
        ijkMediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "soundtouch",
            if (useSoundTouch) 1L else 0L
        )
    }

    /**
     * Starts only in a playable state. targetState becomes 3 whenever a player exists, even one
     * still preparing.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            currentState = 3
            updatePlayPauseButton(false)
        }
        if (mediaPlayer != null) {
            targetState = 3
        }
    }

    /**
     * False when the binding or the controller root is missing, or when the root is not VISIBLE.
     */
    fun isControllerVisible(): Boolean {
        val controllerRoot = binding?.controls?.controllerRoot
        return controllerRoot != null && controllerRoot.visibility == View.VISIBLE
    }

    /**
     * States -1, 0 and 1 (failed, released and preparing in this class's writes) are not playable,
     * and neither is a null player.
     */
    fun isInPlaybackState(): Boolean {
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1
    }

    /**
     * Does nothing unless both videoUri and surfaceHolder are set. The previous player is released
     * with targetState kept, audio focus is requested, and a new player is built, wired and
     * prepared asynchronously.
     */
    fun openVideo() {
        val errorListener = playerErrorListener
        if (videoUri != null && surfaceHolder != null) {
            release(false)
            val audioService = appContext!!.getSystemService(Context.AUDIO_SERVICE)
            (audioService as AudioManager).requestAudioFocus(
                null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
            try {
                val player = createPlayer()
                mediaPlayer = player
                if (player != null) {
                    player.setOnPreparedListener(playerPreparedListener)
                    player.setOnVideoSizeChangedListener(playerSizeListener)
                    player.setOnCompletionListener(playerCompletionListener)
                    player.setOnErrorListener(errorListener)
                    player.setOnInfoListener(playerInfoListener)
                    player.setOnBufferingUpdateListener(playerBufferingListener)
                    player.setOnSeekCompleteListener(playerSeekListener)
                    player.setOnTimedTextListener(playerTimedTextListener)
                    currentBufferPercentage = 0
                    val scheme = videoUri!!.scheme
                    val prefs = AppPreferences.prefs
                    if (prefs != null && !prefs.getBoolean("decoder", true) ||
                        !TextUtils.isEmpty(scheme) && !scheme.equals("file", ignoreCase = true)
                    ) {
                        player.setDataSource(appContext, videoUri)
                    } else {
                        // Without a scheme, the whole URI string is the path. With "file", only
                        // the URI's path part is used.
                        val url = if (TextUtils.isEmpty(scheme)) videoUri.toString() else videoUri!!.path.orEmpty()
                        player.setDataSource(FileDataSource(File(url)))
                    }
                    val currentPlayer = mediaPlayer
                    val holder = surfaceHolder
                    if (currentPlayer != null) {
                        // Binds the player to the surface holder so video has somewhere to draw. A
                        // null holder clears the display instead.
                        if (holder == null) {
                            currentPlayer.setDisplay(null)
                        } else {
                            holder.bindToMediaPlayer(currentPlayer)
                        }
                    }
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    player.setScreenOnWhilePlaying(true)
                    System.currentTimeMillis()
                    player.prepareAsync()
                    screenWidthPixels = mActivity.resources.displayMetrics.widthPixels
                    val manager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager = manager
                    maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    gestureHandler = GestureHandler(mActivity, PlayerGestureListener(this))
                    initGestures()
                    binding?.controls?.seekBar?.let {
                        it.setOnSeekBarChangeListener(seekListener)
                        // A seek bar max of 1000 sets the scale for setProgress's per-mille value.
                        it.max = 1000
                    }
                    formatBuilder = StringBuilder()
                    formatter = Formatter(formatBuilder, Locale.getDefault())
                    // currentState becomes 1 only after every step above succeeded. Any exception
                    // sets both states to -1 and reports error code 1 through playerErrorListener.
                    currentState = 1
                }
            } catch (e: IOException) {
                Log.w(logTag, "Unable to open content", e)
                currentState = -1
                targetState = -1
                errorListener.onError(mediaPlayer, 1, 0)
            } catch (e: IllegalArgumentException) {
                Log.w(logTag, "Unable to open content", e)
                currentState = -1
                targetState = -1
                errorListener.onError(mediaPlayer, 1, 0)
            } catch (e: NullPointerException) {
                Log.w(logTag, "Unable to open content", e)
                currentState = -1
                targetState = -1
                errorListener.onError(mediaPlayer, 1, 0)
            } catch (e: Exception) {
                Log.w(logTag, "Unable to open content", e)
                currentState = -1
                targetState = -1
                errorListener.onError(mediaPlayer, 1, 0)
            }
        }
    }

    /**
     * Flips a playable player between pause and start and updates the icon. targetState ends as 3
     * in every case.
     */
    fun togglePlayPause() {
        if (isInPlaybackState()) {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                    updatePlayPauseButton(true)
                    currentState = 3
                } else {
                    it.start()
                    updatePlayPauseButton(false)
                    currentState = 4
                }
            }
        }
        targetState = 3
    }

    /**
     * Resets and releases the player, marks it released and gives up audio focus. targetState is
     * cleared only when asked, so openVideo can keep it. With no player it does nothing.
     */
    fun release(clearTargetState: Boolean) {
        val player = mediaPlayer
        if (player != null) {
            player.reset()
            player.release()
            mediaPlayer = null
            currentState = 0
            if (clearTargetState) targetState = 0
            val audioService = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioService.abandonAudioFocus(null)
        }
    }

    fun selectTrack(trackIndex: Int) {
        // Like deselectTrack, the call is skipped when b_2.p gives null.
        b_2.p(mediaPlayer)?.selectTrack(trackIndex)
    }

    /**
     * Returns the position it displayed. The seek bar gets position × 1000 / duration. For
     * example, 30000 of 120000 ms gives 250, and a buffer of 40% gives a secondary progress of
     * 400.
     */
    fun setProgress(): Int {
        if (dragging) {
            return 0
        }
        val position: Int
        if (seekBarProgress) {
            position = currentPositionSeekbar
            seekTo(position)
            seekBarProgress = false
        } else {
            position = getCurrentPosition()
        }

        binding?.controls?.seekBar?.let { progress ->
            if (getDuration() > 0) {
                progress.progress = (position * 1000L / getDuration()).toInt()
            }
            progress.secondaryProgress = getBufferPercentage() * 10
        }

        // With a duration of -1 the texts still update. stringForTime(-1) gives "00:00", because
        // -1 / 1000 is 0 in integer division.
        if (getDuration() != 0) {
            val time = stringForTime(position)
            val positionText = binding?.controls?.positionText
            if (positionText != null) {
                // The "null" check catches stringForTime's output before openVideo has created the
                // formatter, and shows "00:00" instead.
                positionText.text = if (time != "null" && time.isNotEmpty()) stringForTime(position) else "00:00"
            }
            val durationText = binding?.controls?.durationText
            if (durationText != null) {
                durationText.text = stringForTime(getDuration())
            }
        }
        return position
    }

    override fun canPause(): Boolean {
        return pauseAllowed
    }

    override fun canSeekBackward(): Boolean {
        return seekBackwardAllowed
    }

    override fun canSeekForward(): Boolean {
        return seekForwardAllowed
    }

    /**
     * Always reports 0 instead of a real audio session id.
     */
    override fun getAudioSessionId(): Int {
        return 0
    }

    /**
     * Returns 0 while there is no player, even if currentBufferPercentage still holds an old
     * value.
     */
    override fun getBufferPercentage(): Int {
        return if (mediaPlayer != null) {
            currentBufferPercentage
        } else
            0
    }

    companion object {
        /**
         * Index 0 of this array is the initial currentAspectRatioValue.
         */
        val ASPECT_RATIOS = intArrayOf(0, 1, 2, 3, 4, 5)

        /**
         * Render ids read by setRender. The constructor picks one of them from preferences.
         */
        const val RENDER_NONE = 0
        const val RENDER_SURFACE_VIEW = 1
        const val RENDER_TEXTURE_VIEW = 2
    }
}
