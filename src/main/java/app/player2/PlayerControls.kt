/*
 * Drives one player screen: it holds an ExoPlayer, the overlay views and the dialogs opened from
 * them, and it answers the overlay and audio-focus callbacks. Playback starts in initializePlayer.
 * That method releases any old player and builds a new one through createPlayer and
 * createMediaSourceFactory, which try up to three configurations. It attaches an HLS or
 * progressive source chosen by the path suffix of mediaUri, then calls preparePlayer to seek, set
 * the speed and prepare. activity and dataSourceFactory are lateinit and must be assigned before
 * initializePlayer, which creates trackSelector before createPlayer reads it. The track, focus and
 * resume methods read the shared player field and skip their work while it is null, and delayed
 * overlay work goes as numbered messages to a main-looper handler.
 */
package app.player2

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Rational
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource.Factory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.DefaultTimeBar

import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.iptvxtreamplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity

import app.context.AppContextProvider
import app.ui.CallbackDispatcher
import app.dialog.ChoiceHandler
import app.iptv.focus.DownloadHelper
import app.iptv.focus.ViewFocusListener
import androidx.core.view.GestureDetectorCompat as GestureHandler
import app.messaging.app.MessageHandler
import app.playback.ExoPlaybackController
import app.callbacks.PlayerControlCallbacks
import app.ui.adapters.ChoiceCallback
import app.ui.binding.PlayerOverlayBinding
import app.util.app.AppUtils
import app.playerui.TrackSelectionDialog

import java.util.Collections
import java.util.Locale
import java.util.Timer

class PlayerControls : DefaultLifecycleObserver, AudioManager.OnAudioFocusChangeListener, PlayerControlCallbacks {

    lateinit var progressBar: ProgressBar
    /**
     * Reset to 0 at the start of each initializePlayer call.
     */
    @JvmField var retryCount: Int = 0
    lateinit var bufferProgressBar: ProgressBar
    lateinit var timeBar: DefaultTimeBar

    /**
     * Start position in milliseconds that preparePlayer passes to seekTo for item index 0; when it
     * is C.TIME_UNSET, media3 starts the item at its default position rather than at a fixed
     * offset.
     */
    @JvmField var seekPosition: Long = 0L
    lateinit var volumeSeekBar: AppCompatSeekBar

    @JvmField var scrollDistanceY = 0f

    /**
     * Shared by createMediaSourceFactory, buildProgressiveSource and the HLS branch of
     * initializePlayer; being lateinit, reading it before assignment throws, and the catch branch
     * of createMediaSourceFactory reads it as well.
     */
    lateinit var dataSourceFactory: DataSource.Factory
    /**
     * Source for each new player; while it is null, initializePlayer builds no player and does not
     * finish the activity.
     */
    @JvmField var mediaUri: Uri?                      = null
    @JvmField var binding: PlayerOverlayBinding?      = null
    @JvmField var player: ExoPlayer?                  = null
    @JvmField var lastTracks: Tracks?                 = null
    @JvmField val resizeModes                         = intArrayOf(0,1,2,3,4)
    /**
     * Replaced by a fresh DefaultTrackSelector in every initializePlayer, before createPlayer
     * hands it to whichever builder attempt succeeds.
     */
    lateinit var trackSelector: DefaultTrackSelector
    /**
     * A non-null value is taken to mean a timer is running, and showSleepTimerDialog then does not
     * offer the picker.
     */
    @JvmField var sleepTimer: Timer?                  = null
    /**
     * True between the two branches of toggleLock; while it is true, the player view's built-in
     * controller is disabled.
     */
    var controlsLocked                      = false
    /**
     * Set when showTrackSelection opens a dialog; while it is true, later calls to
     * showTrackSelection return without opening another.
     */
    var fragmentShown                       = false
    /**
     * Current repeat choice, handed to the playback options dialog together with playbackSpeed.
     */
    @JvmField var repeatEnabled                       = false
    /** Playback speed */
    @JvmField var playbackSpeed                       = 1.0f
    @JvmField var seekOnFirstReady                    = true
    /**
     * Kotlin lazy with LazyValueFactory.instance as its initializer, so the value is computed on
     * the first read of .value and then kept, using the default synchronized mode.
     */
    @JvmField val lifecycleHolder                     = lazy(LazyValueFactory.instance)

    /** Exo player listener. */
    val playerListener                      = PlayerEventListener(this)

    /**
     * Rebuilt with default settings in each initializePlayer and copied onto the new player, so
     * selection overrides from an earlier player are not carried over.
     */
    var trackSelectionParameters: TrackSelectionParameters? = null

    // Handler message ids
    @JvmField val MSG_VOLUME_HIDE     = 1
    /**
     * Each id must stay distinct, because removeMessages and the handler's dispatch match by this
     * number alone; adjustVolume uses MSG_VOLUME_HIDE and toggleLock uses MSG_CONTROLS_HIDE.
     */
    @JvmField val MSG_PLAY_NEXT       = 2
    @JvmField val MSG_CONTROLS_HIDE   = 3
    @JvmField val MSG_CLEAR_INPUT     = 4
    @JvmField val MSG_APPLY_SEEK      = 5
    @JvmField val MSG_RETRY           = 6
    @JvmField val MSG_PLAYBACK_ERROR  = 7
    var lastPosition: Long          = -1L
    /** PiP custom action broadcast identifier */
    val ACTION_MEDIA_CONTROL = "media_control"
    @JvmField val RETRY_LIMIT = 5
    /**
     * Intent extra key under which the PiP play/pause broadcast carries CONTROL_TYPE_PLAY_PAUSE; a
     * receiver of ACTION_MEDIA_CONTROL must read the same key.
     */
    val EXTRA_CONTROL_TYPE = "control_type"
    /** Request code for the PiP PendingIntent */
    val REQUEST_CODE_PLAY_PAUSE = 1
    /** PiP control code */
    val CONTROL_TYPE_PLAY_PAUSE = 1

    /**
     * Bound to the main looper, so the delayed hide messages from adjustVolume and toggleLock are
     * delivered on the UI thread; MessageHandler also receives this object.
     */
    @JvmField val handler             = MessageHandler(this, Looper.getMainLooper(), 7)

    // Gesture handling
    var gestureHandler: GestureHandler?  = null

    /**
     * lateinit and read by nearly every method, from dialog creation to PiP and orientation, so it
     * must be assigned before any of them runs.
     */
    lateinit var activity: Activity
    /**
     * When null, the sleep-timer, playback-options, settings and audio radio dialogs are not
     * shown.
     */
    @JvmField var dialogHelper: AppContextProvider?        = null
    var currentMediaItem: MediaItem?        = null
    @JvmField var audioManager: AudioManager?         = null
    @JvmField var baseBrightness                      = 0f
    @JvmField var playbackController: ExoPlaybackController? = null

    // ── Views ─────────────────────────────────────────────────────────────────
    @JvmField var backButton: ImageButton?            = null
    @JvmField var playButton: ImageButton?            = null
    @JvmField var rewindButton: ImageButton?          = null
    @JvmField var forwardButton: ImageButton?         = null
    @JvmField var nextButton: ImageButton?            = null
    @JvmField var skipBackButton: ImageButton?        = null
    @JvmField var skipForwardButton: ImageButton?     = null
    @JvmField var lockButton: ImageButton?            = null
    var volumeButton: ImageButton?          = null
    @JvmField var ratioButton: ImageButton?           = null
    var volumeUpButton: ImageButton?        = null
    @JvmField var focusedView: ImageButton?           = null
    var subtitleText: TextView?             = null
    @JvmField var subtitleButton: ImageButton?            = null
    @JvmField var speedButton: ImageButton?               = null
    @JvmField var audioButton: ImageButton?   = null
    var topBar: ConstraintLayout?           = null
    var bottomBar: ConstraintLayout?        = null
    var volumeIcon: ImageView?              = null
    @JvmField var brightnessIcon: ImageView?          = null
    var muteIcon: ImageView?                = null
    var currentTimeText: TextView?          = null
    var durationText: TextView?             = null
    @JvmField var titleText: TextView?                = null
    var liveText: TextView?                 = null
    var speedText: TextView?                = null
    var volumeText: TextView?               = null
    var infoText: TextView?                 = null

    companion object {
        /** Restarts the current item from its default position. */
        @JvmStatic
        fun restartPlayback(controls: PlayerControls) {
            try {
                val activePlayer = controls.player
                if (activePlayer != null) {
                    activePlayer.playWhenReady = true
                    // -9223372036854775807L is Long.MIN_VALUE + 1, the value media3 uses as
                    // C.TIME_UNSET. It is passed with the current index, so the same item
                    // starts again instead of the playlist moving. Any exception is only logged,
                    // so a failed restart leaves the player as it was.
                    activePlayer.seekTo(activePlayer.currentMediaItemIndex, C.TIME_UNSET)
                    // prepare only acts while the player is idle, as after an error or a stop; on
                    // a player that is already prepared it does nothing, and the seek above alone
                    // restarts the item.
                    activePlayer.prepare()
                    activePlayer.playWhenReady = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showSleepTimerDialog() {
        // sleepTimer decides the branch: a running timer gets the timer_already_set_error message
        // with CallbackDispatcher code 2, and otherwise the picker opens with code 0; both
        // branches do nothing when dialogHelper is null, although the first calls a static method
        // and does not use the helper.
        if (sleepTimer != null) {
            if(dialogHelper != null)
                AppContextProvider.showMessageDialog(activity,
                    com.google.android.play.core.appupdate.b_2.w(R.string.timer_already_set_error),
                    CallbackDispatcher(this, 2))
        } else {
            if(dialogHelper != null)
                dialogHelper!!.showSleepTimerPicker(activity, CallbackDispatcher(this, 0))
        }
    }

    /**
     * Handles Exo tracks and audio track callback
     */
    override fun onTrackChange() {
        // Despite its name, this builds an audio track chooser: without a player it returns, and
        // otherwise it first sets playWhenReady and then reads the player's current track groups.
        val activePlayer = player ?: return
        resumePlayback()

        // Parallel lists: entry i of langCode belongs to label i, and the radio button for that
        // entry gets id i, so ChoiceCallback can map a checked id back to a language code.
        val langCode      = ArrayList<String>()
        val displayLabels = ArrayList<String>()

        activePlayer.currentTracks.groups.forEach { group ->
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                for (i in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(i)
                    // A format without a language yields the text "null" here and in the label,
                    // because a string template prints null that way.
                    langCode.add("${format.language}")
                    // Numbering follows displayLabels.size, so it runs on across groups: groups
                    // with two and one audio tracks give 1., 2. and 3., and a first track with
                    // language "en" and label "Stereo" reads "1. English (Stereo)" in an English
                    // default locale.
                    val label = "${displayLabels.size + 1}. " +
                                "${Locale("${format.language}").displayLanguage}" +
                                " (${format.label})"
                    displayLabels.add(label)
                }
            }
        }

        // With no audio track at all, no dialog is built, and the else branch uses
        // R.string.no_subtitle_found instead.
        if (displayLabels.isNotEmpty()) {
            val items = displayLabels.toTypedArray<CharSequence>()
            val helper = dialogHelper
            if (helper != null) {
                val context = activity
                val choiceCallback = ChoiceCallback(this, langCode, 1)
                val dialog = helper.createDialog(context, R.layout.player_radio_option)
                dialog.window?.setDimAmount(0.1f)
                val noTrackTxt = dialog.findViewById<TextView>(R.id.tvNoTrack)
                val radioGrp   = dialog.findViewById<RadioGroup>(R.id.subtitleRadioGroup)
                if (items.isNotEmpty()) {
                    noTrackTxt?.isVisible  = false
                    radioGrp?.isVisible    = true
                    items.forEachIndexed { index, item ->
                        val radioBtn = DownloadHelper.createRadioButton(
                            context,
                            item.toString(),
                            index
                        )
                        radioBtn.text = item
                        // The id is overwritten with the list index, starting at 0, which keeps
                        // the button aligned with its entry in langCode.
                        radioBtn.id   = index
                        val params    = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(20, 0, 0, 0)
                        radioBtn.layoutParams = params
                        radioBtn.setTextColor(
                            ContextCompat.getColor(context, R.color.colorWhite)
                        )
                        radioBtn.setButtonDrawable(
                            ContextCompat.getDrawable(context, R.drawable.radio_selector)
                        )
                        radioBtn.setPadding(50, 10, 20, 20)
                        radioBtn.textSize = 20f
                        radioBtn.setOnFocusChangeListener(
                            ViewFocusListener(radioBtn, 1.09f, null)
                        )
                        radioGrp?.addView(radioBtn)
                    }
                    // One listener serves the whole group and is wired after all buttons exist; it
                    // forwards the checked id to choiceCallback with code 1.
                    radioGrp?.setOnCheckedChangeListener(ChoiceHandler(choiceCallback, 1))
                } else {
                    noTrackTxt?.isVisible = true
                }
                // A color int of 0 is fully transparent, so the window draws no background of its
                // own behind the layout.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
            }
        } else {
            val toastMsg = com.google.android.play.core.appupdate.b_2.w(R.string.no_subtitle_found)
            if (toastMsg.isNotEmpty()) {
                com.google.android.gms.internal.play_billing.a_2.s(3000, 3, toastMsg)
            }
        }
    }

    /**
     * First tries a factory with a DRM session provider whose license requests use
     * BasePlayerActivity's HTTP data source factory; if any step throws, it returns a factory with
     * only dataSourceFactory set and no DRM provider.
     */
    fun createMediaSourceFactory(): DefaultMediaSourceFactory {
        return try {
            val drmProvider = DefaultDrmSessionManagerProvider()
            drmProvider.setDrmHttpDataSourceFactory(BasePlayerActivity.buildHttpDataSourceFactory(activity))
            val mediaSourceFactory = DefaultMediaSourceFactory(activity)
            val factory = dataSourceFactory
            // swap the data source factory and drop the cached source factories
            mediaSourceFactory.setDataSourceFactory(factory)
            mediaSourceFactory.setDrmSessionManagerProvider(drmProvider)
            mediaSourceFactory
        } catch (excp: Exception) {
            excp.printStackTrace()
            val mediaSourceFactory = DefaultMediaSourceFactory(activity)
            val factory = dataSourceFactory
            mediaSourceFactory.setDataSourceFactory(factory)
            mediaSourceFactory
        }
    }

    /** Builds the player, falling back to simpler configurations when a step fails. */
    fun createPlayer(): ExoPlayer? {
        return try {
            val builder = ExoPlayer.Builder(activity)
            val mediaSourceFactory = createMediaSourceFactory()
            builder.setMediaSourceFactory(mediaSourceFactory)
            val prefs = AppUtils.preferences
            // The mode is 0 only when preferences exist and useAudioDecoder is stored as false;
            // missing preferences or a missing key give 2, since the default passed to getBoolean
            // is true.
            val extensionMode = if (prefs != null && !prefs.getBoolean("useAudioDecoder", true)) 0 else 2
            val renderersFactory = DefaultRenderersFactory(activity.applicationContext)
            renderersFactory.setExtensionRendererMode(extensionMode)
            builder.setRenderersFactory(renderersFactory)
            builder.setTrackSelector(trackSelector)
            val audioAttributes = AudioAttributes.DEFAULT
            // Passing true lets the player request and give up audio focus itself for these
            // attributes; onAudioFocusChange in this class is a separate listener.
            builder.setAudioAttributes(audioAttributes, true)
            builder.build()
        } catch (exc: Exception) {
            exc.printStackTrace()
            // Second attempt: the same setup without the custom renderers factory, so the
            // extension mode preference is not applied.
            try {
                val builder = ExoPlayer.Builder(activity)
                val mediaSourceFactory = createMediaSourceFactory()
                builder.setMediaSourceFactory(mediaSourceFactory)
                builder.setTrackSelector(trackSelector)
                val audioAttributes = AudioAttributes.DEFAULT
                builder.setAudioAttributes(audioAttributes, true)
                builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
                // Last attempt: this also drops the custom media source factory and with it the
                // DRM provider; null is returned only if all three builds throw, and
                // initializePlayer then finishes the activity.
                try {
                    val builder = ExoPlayer.Builder(activity)
                    builder.setTrackSelector(trackSelector)
                    val audioAttributes = AudioAttributes.DEFAULT
                    builder.setAudioAttributes(audioAttributes, true)
                    builder.build()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    null
                }
            }
        }
    }

    /**
     * Hands the current repeat flag and speed to the dialog and routes its result to
     * DialogResultCallback with code 0; nothing happens without dialogHelper.
     */
    override fun showPlaybackSpeedDialog() {
        dialogHelper?.showPlaybackOptions(
            activity,
            repeatEnabled,
            playbackSpeed,
            DialogResultCallback(this, 0)
        )
    }

    override fun onLockClick() {
        toggleLock()
    }

    /**
     * Walks the audio track groups the same way as onTrackChange, but the result goes to an
     * AlertDialog list instead of a radio dialog.
     */
    override fun showAudioTracks() {
        val activePlayer = player ?: return
        resumePlayback()

        val langCode  = ArrayList<String>()
        val audioList = ArrayList<String>()

        activePlayer.currentTracks.groups.forEach { group ->
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_AUDIO) {
                val count = trackGroup.length
                if (count > 0) {
                    for (i in 0 until count) {
                        val format = trackGroup.getFormat(i)
                        langCode.add("${format.language}")
                        val position = audioList.size + 1
                        val language = "${format.language}"
                        audioList.add("$position. " + Locale(language).displayLanguage + " (${format.label})")
                    }
                }
            }
        }
        if (audioList.isNotEmpty()) {
            // Only the first entry is checked: when its text contains "null", from a missing
            // language or label, it becomes "1. Default Track", while later entries keep their
            // text and langCode[0] keeps its value.
            if (audioList[0].contains("null")) {
                audioList[0] = "1. Default Track"
            }
        }
        // An empty list still shows a dialog, holding only the Off Audio button.
        val items = audioList.toTypedArray<CharSequence>()
        val builder = AlertDialog.Builder(activity)
        builder.setOnDismissListener(AudioDialogDismissListener(this))
        // The button and the list both use AudioTrackClickListener with the same parallel lists;
        // mode 1 is given to the Off Audio button and mode 0 to a list row.
        builder.setPositiveButton("Off Audio", AudioTrackClickListener(this, langCode, audioList, 1))
        builder.setItems(items, AudioTrackClickListener(this, langCode, audioList, 0))
        val dialog = builder.create()
        dialog.setOnShowListener(AudioDialogListener())
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(-1728053248))
    }

    /**
     * Wraps mediaItem in one progressive source built from dataSourceFactory with default
     * extractors, a fresh default DRM provider and the default load-error policy.
     */
    fun buildProgressiveSource(mediaItem: MediaItem): ProgressiveMediaSource {
        val factory = dataSourceFactory
        val extractorsFactory = DefaultExtractorsFactory()
        val drmProvider = DefaultDrmSessionManagerProvider()
        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
        // Throws NullPointerException here when the item has no localConfiguration, before any
        // source is built.
        mediaItem.localConfiguration!!
        // 1048576 bytes, which is 1 MiB, are loaded between the source's checks on whether loading
        // should continue.
        return ProgressiveMediaSource.Factory(factory, extractorsFactory)
            .setDrmSessionManagerProvider(drmProvider)
            .setLoadErrorHandlingPolicy(loadErrorPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem)
    }

    /**
     * Flips controlsLocked and the player view's controller together; without a binding, neither
     * changes.
     */
    fun toggleLock() {
        val currentBinding = binding ?: return
        val playerView = currentBinding.playerView
        if (!controlsLocked) {
            controlsLocked = true
            playerView?.hideController()
            playerView.setUseController(false)
            val unlockButton = binding?.unlockButton
            if (unlockButton != null) {
                com.bumptech.glide.c_2.o0(unlockButton, true)
            }
            // Locking queues MSG_CONTROLS_HIDE for 2000 ms later, and the unlock branch leaves any
            // queued message in place.
            handler.sendEmptyMessageDelayed(MSG_CONTROLS_HIDE, 2000L)
        } else {
            controlsLocked = false
            playerView.setUseController(true)
            // showController also returns focus to focusedView after the controller is re-enabled.
            showController()
            com.bumptech.glide.c_2.L(currentBinding.unlockButton, true)
        }
    }

    /**
     * Moves the volume one step up or down, then reads the stream level back rather than tracking
     * it, so the overlay shows what the system applied.
     */
    fun adjustVolume(increase: Boolean) {
        val manager = audioManager ?: return
        if (increase) {
            manager.adjustVolume(1, 4)
        } else {
            manager.adjustVolume(-1, 4)
        }
        // Example: level 7 of 15 gives 7/15*100 = 46.67, truncated to 46 and shown as "46%", and
        // level 0 shows "off" with the mute icon; a maximum of 0 makes the float division NaN,
        // which toInt turns into 0.
        val percent = (manager.getStreamVolume(3).toFloat() / manager.getStreamMaxVolume(3) * 100).toInt()
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.volumeProgress.progress = percent
            val label = "$percent%"
            currentBinding.volumeText.text = if (percent == 0) "off" else label
            currentBinding.volumeIcon.setImageResource(
                if (percent == 0) R.drawable.ic_volume_mute else R.drawable.ic_volume
            )
            com.bumptech.glide.c_2.o0(currentBinding.volumeOverlay, true)
            // Removing the pending hide first means repeated presses keep the overlay up until 500
            // ms after the last press, not the first.
            handler.removeMessages(MSG_VOLUME_HIDE)
            handler.sendEmptyMessageDelayed(MSG_VOLUME_HIDE, 500L)
        }
    }

    /**
     * Opens the media3 track selection dialog only while a player exists and fragmentShown is
     * false.
     */
    override fun showTrackSelection() {
        val activePlayer = player
        if (activePlayer != null && !fragmentShown) {
            // only when some track group has a supported type
            val hasSupportedTrack = activePlayer.currentTracks.groups.any { group ->
                TrackSelectionDialog.SUPPORTED_TRACK_TYPES.contains(group.type)
            }
            // Returning here leaves fragmentShown false, so a later call can try again once tracks
            // are known.
            if (!hasSupportedTrack) {
                return
            }
            fragmentShown = true
            val trackDialog = TrackSelectionDialog.createForPlayer(activePlayer, TrackDialogDismissListener(this))
            val host = activity
            // The fragment manager is taken only from these activity types; for any other
            // activity, the dialog is built but not shown.
            val supportFragmentManager: FragmentManager? = when (host) {
                is StreamExoIJKPlayerActivity     -> host.supportFragmentManager
                is StreamLiveExoIJKPlayerActivity -> host.supportFragmentManager
                is FileExoIJKPlayerActivity       -> host.supportFragmentManager
                is BasePlayerActivity             -> host.supportFragmentManager
                else                              -> null
            }
            if (supportFragmentManager != null) {
                trackDialog.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Checks the picture-in-picture app op, then does one of three things: enters PiP with a
     * single play/pause action, opens the system PiP settings for this package, or below API 26
     * passes a not-supported text to a_2.s and resumes playback.
     */
    override fun enterPictureInPicture() {
        val appOps = activity.getSystemService("appops") as AppOpsManager
        val sdkInt = Build.VERSION.SDK_INT
        // whether the user allows picture-in-picture for this app
        var pipAllowed = false
        // Below API 26, pipAllowed stays false and the last else branch runs; from API 29 the
        // check uses unsafeCheckOpNoThrow, and on older versions it uses checkOpNoThrow with the
        // op name as a string.
        if (sdkInt >= 26) {
            if (sdkInt >= 29) {
                val myUid = android.os.Process.myUid()
                // A result of 0 counts as allowed, and any other mode leads to the settings
                // branch.
                if (appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, myUid, activity.packageName) == 0) {
                    pipAllowed = true
                }
            } else {
                val myUid = android.os.Process.myUid()
                if (appOps.checkOpNoThrow("android:picture_in_picture", myUid, activity.packageName) == 0) {
                    pipAllowed = true
                }
            }
        }
        if (sdkInt >= 26) {
            if (pipAllowed) {
                binding?.playerView?.hideController()
                val activePlayer = player
                if (activePlayer != null) {
                    // Captured before entering PiP so the single action offers the opposite of the
                    // current state: while playing it shows the pause icon and "Pause", and while
                    // paused it offers play.
                    val isPlaying = activePlayer.isPlaying
                    try {
                        val currentBinding = binding ?: return
                        val rootView = currentBinding.rootLayout
                        if (sdkInt < 26) {
                            return
                        }
                        currentBinding.playerView?.hideController()
                        val actions = ArrayList<RemoteAction>()
                        val broadcast = if (sdkInt >= 26) {
                            PendingIntent.getBroadcast(
                                activity,
                                REQUEST_CODE_PLAY_PAUSE,
                                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_PLAY_PAUSE),
                                67108864
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                activity,
                                REQUEST_CODE_PLAY_PAUSE,
                                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_PLAY_PAUSE),
                                134217728
                            )
                        }
                        val icon = Icon.createWithResource(
                            activity,
                            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
                        )
                        val actionTitle = if (isPlaying) "Pause" else "Play"
                        actions.add(RemoteAction(icon, actionTitle, actionTitle, broadcast))
                        // The PiP aspect ratio copies the root layout size, so 1920 by 1080 gives
                        // Rational(1920, 1080); the platform rejects ratios outside its allowed
                        // range with an exception, which the catch below only logs.
                        val width = rootView.width
                        val height = rootView.height
                        val rational = Rational(width, height)
                        // From API 31, an empty source rect hint is also set.
                        val builder = if (sdkInt >= 31) {
                            PictureInPictureParams.Builder().setAspectRatio(rational).setSourceRectHint(Rect())
                                .setActions(actions)
                        } else {
                            PictureInPictureParams.Builder().setAspectRatio(rational).setActions(actions)
                        }
                        activity.enterPictureInPictureMode(builder.build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Without permission, this opens the system picture-in-picture settings screen for
                // this package instead of entering PiP.
                val uri = Uri.parse("package:" + activity.packageName)
                val intent = Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", uri)
                activity.startActivity(intent)
            }
        } else {
            if ("Feature Not Supported!!".isNotEmpty()) {
                com.google.android.gms.internal.play_billing.a_2.s(3000, 3, "Feature Not Supported!!")
            }
            resumePlayback()
        }
    }

    /**
     * Passes each of the six overlays in the binding to c_2.L; does nothing without a binding.
     */
    fun hideOverlays() {
        val currentBinding = binding
        if (currentBinding != null) {
            com.bumptech.glide.c_2.L(currentBinding.brightnessOverlay, true)
            com.bumptech.glide.c_2.L(currentBinding.volumeOverlay, true)
            com.bumptech.glide.c_2.L(currentBinding.seekOverlay, true)
            com.bumptech.glide.c_2.L(currentBinding.forwardOverlay, true)
            com.bumptech.glide.c_2.L(currentBinding.rewindOverlay, true)
            com.bumptech.glide.c_2.L(currentBinding.zoomOverlay, true)
        }
    }

    /**
     * Pauses first and does not resume here, so playback stays paused even when dialogHelper is
     * null and no dialog opens.
     */
    override fun showPlayerSettings() {
        player?.pause()
        dialogHelper?.showSettingsDialog(activity, DialogResultCallback(this, 0))
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Every AudioManager loss value is negative: -1 for loss, -2 for transient loss, -3 for
        // transient loss that allows ducking. Any loss pauses the player, and gains (positive) change
        // nothing.
        if (focusChange <= 0) {
            player?.pause()
        }
    }

    /**
     * Only sets playWhenReady; a player in the idle state stays idle until prepare is called, as
     * restartPlayback and preparePlayer do.
     */
    fun resumePlayback() {
        player?.playWhenReady = true
    }

    /**
     * Decides from the current configuration rather than from the last requested value, so each
     * call requests 6 when the configuration reports 1 and 7 for any other value.
     */
    override fun toggleOrientation() {
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == 1) 6 else 7
    }

    /**
     * focusedView is asked for focus even when no player view is bound.
     */
    fun showController() {
        val playerView = binding?.playerView
        if (playerView != null) {
            playerView.showController()
        }
        focusedView?.requestFocus()
    }

    /**
     * With mediaUri set, this rebuilds playback in order: release, a new selector and parameters,
     * a new player and source, then preparePlayer; if no player or no item results, it warns and
     * finishes the activity.
     */
    fun initializePlayer() {
        try {
            retryCount = 0
            com.bumptech.glide.c_2.L(binding?.errorLayout, true)
            try {
                // The old player is released before a new one is built. Any exception from it
                // is logged so the rebuild still proceeds.
                player?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each fresh start resets the position to Long.MIN_VALUE + 1 (C.TIME_UNSET), which
            // preparePlayer then passes to seekTo.
            seekPosition = C.TIME_UNSET
            val widthPixels = activity.resources.displayMetrics.widthPixels
            // A new selector and default parameters are created on every call; createPlayer reads
            // trackSelector, so this must come before it.
            trackSelector = DefaultTrackSelector(activity)
            trackSelectionParameters = TrackSelectionParameters.Builder(activity).build()
            val uri = mediaUri
            if (uri != null) {
                val prefs = AppUtils.preferences
                // When preferences exist and isUserFullLogin is stored as false, the item is built
                // from Uri.parse("") instead of mediaUri; a missing key counts as true.
                currentMediaItem = if (prefs != null && !prefs.getBoolean("isUserFullLogin", true)) {
                    MediaItem.fromUri(Uri.parse(""))
                } else {
                    MediaItem.fromUri(uri)
                }
                lastTracks = Tracks.EMPTY
                val newPlayer = createPlayer()
                if (newPlayer != null) {
                    val mediaItem = currentMediaItem
                    if (mediaItem != null) {
                        // The source type follows the path of mediaUri, not of the item:
                        // "/live/1.m3u8" gives an HLS source, while "/a.mp4" or a URI with ".m3u8"
                        // only in its query gives a progressive one, and a null path becomes the
                        // text "null" and goes progressive.
                        if ("${uri.path}".endsWith(".m3u8")) {
                            val hlsSource = Factory(dataSourceFactory).createMediaSource(mediaItem)
                            val sources = Collections.singletonList<MediaSource>(hlsSource)
                            newPlayer.setMediaSources(sources)
                        } else {
                            val progressiveSource = buildProgressiveSource(mediaItem)
                            val sources = Collections.singletonList<MediaSource>(progressiveSource)
                            newPlayer.setMediaSources(sources)
                        }
                    }
                }
                // Assigned even when null, so after a failed build the field no longer points at
                // the released player.
                player = newPlayer
                // started stays null when either the player or the item is missing, which triggers
                // the warning toast and finish below.
                val started: Unit?
                if (newPlayer != null) {
                    val parameters = trackSelectionParameters
                    if (parameters != null) {
                        newPlayer.trackSelectionParameters = parameters
                    }
                    val current = player
                    if (current != null) {
                        val analyticsListener = EventLogger()
                        current.addAnalyticsListener(analyticsListener)
                    }
                    newPlayer.playWhenReady = true
                    binding?.playerView?.setPlayer(player)
                    val mediaItem = currentMediaItem
                    started = if (mediaItem != null) {
                        preparePlayer()
                        Unit
                    } else {
                        null
                    }
                } else {
                    started = null
                }
                if (started == null) {
                    if ("Please change the player from the player setting".isNotEmpty()) {
                        AppUtils.makeToast(AppContextProvider.appContext(), 3000, 3,
                            "Please change the player from the player setting").show()
                    }
                    activity.finish()
                }
            }
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is not an Exception, so it needs its own catch; both handlers pass
            // the activity and false to b_2.d and then log the trace.
            com.google.android.play.core.appupdate.b_2.d(activity, false)
            e.printStackTrace()
        } catch (e: Exception) {
            com.google.android.play.core.appupdate.b_2.d(activity, false)
            e.printStackTrace()
        }
    }

    fun preparePlayer() {
        val activePlayer = player ?: return
        // The listener is registered on every call, including a second preparePlayer on the same
        // player. The media source set before this call is kept.
        activePlayer.addListener(playerListener)
        // Index 0 is the only item set by initializePlayer; with seekPosition at C.TIME_UNSET,
        // this starts that item at its default position.
        activePlayer.seekTo(0, seekPosition)
        val speed = playbackSpeed
        val currentParameters = activePlayer.playbackParameters
        // Only the speed changes and the current pitch is kept, so a playbackSpeed of 1.5f plays
        // at 1.5x with the pitch setting unchanged.
        activePlayer.playbackParameters = PlaybackParameters(speed, currentParameters.pitch)
        activePlayer.playWhenReady = true
        // prepare comes last, so loading starts from the position and speed set above.
        activePlayer.prepare()
    }
}
