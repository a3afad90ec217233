/*
 * Plays on-demand video through an IjkMediaPlayer inside a FrameLayout. The layout holds a
 * swappable render view and a subtitle overlay, and reaches controls in the host activity by
 * resource id through ViewFinder. The render view's surface callback calls openVideo, which
 * configures the player from shared preferences, attaches the listeners and prepares
 * asynchronously. Those listeners update currentState, while start, pause and seekTo record
 * targetState and seekWhenPrepared so that early requests take effect once player and surface are
 * both ready. messageHandler and handleStateChange turn timers and player events into overlay
 * changes, track restoration and retries, and setupViews must run before any video opens.
 */
package com.zenvizo.xtreamproiptv.player.myplayer.widget.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.player.myplayer.activities.IJKLivePlayerActivity;

import shared.base.app.callbacks.PlayerControlListener;
import shared.base.app.helpers.AppUtils;
import shared.base.app.player.ijk.services.PlayerService;
import shared.base.app.player.ijk.widget.media.FileMediaDataSource;
import shared.base.app.player.ijk.widget.media.InfoTableBuilder;
import shared.base.app.player.ijk.widget.media.MediaInfoDismissListener;
import shared.base.app.player.ijk.widget.media.MediaInfoShowListener;
import shared.base.app.player.ijk.widget.media.RenderView;
import shared.base.app.player.ijk.widget.media.RetryRunnable;
import shared.base.app.player.ijk.widget.media.SurfaceRenderView;
import shared.base.app.player.ijk.widget.media.TextureRenderView;
import shared.base.app.player.ijk.widget.media.VideoController;
import shared.base.app.prefs.AppPrefs;
import shared.base.app.utils.ActivityUtils;

import f.b.c.g_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;
import tv.danmaku.ijk.media.player.misc.IMediaFormat;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat;

public class IJKPlayerVOD extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * Each mode value equals its index, 0 to 5, so toggleAspectRatio uses one index both to pick
     * the mode handed to the render view and to choose the label. With six entries the index wraps
     * from 5 back to 0.
     */
    public static final int[] aspectRatioModes = {0, 1, 2, 3, 4, 5};

    public String tag = "IJKPlayerVOD";
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
    public int currentState = 0;
    /**
     * The state the caller asked for, in the same codes as currentState. start sets 3 and pause
     * sets 4 even before preparation. onPrepared and onSurfaceChanged start playback only when it
     * is 3. releaseMediaPlayer(false) keeps it, so a start requested before a reopen still takes
     * effect after the new player prepares.
     */
    public int targetState = 0;
    public RenderView.SurfaceHolder surfaceHolder = null;
    /**
     * Taken from PlayerService in the constructor and replaced by createPlayer in openVideo.
     * releaseMediaPlayer and stopPlayback set it to null, so accessors check it, or
     * isInPlaybackState, before using it.
     */
    public IMediaPlayer mediaPlayer = null;
    public int videoWidth;
    public int videoHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public int videoRotationDegree;
    public boolean pauseAllowed = true;
    public boolean seekBackwardAllowed = true;
    public boolean seekForwardAllowed = true;

    /**
     * Volume at the start of the current right-half vertical swipe, or -1 when it must be reread
     * from AudioManager. ACTION_UP resets it, so each swipe adjusts relative to the level at its
     * own start. newPosition is a pending seek in milliseconds, where -1 means none; message 3
     * consumes it.
     */
    public int volume = -1;
    public long newPosition = -1;
    /**
     * The auto-hide delay for the controller, in milliseconds. handleStateChange stops retrying
     * after an error once retryCount reaches maxRetries, and playing, buffering-end and
     * rendering-start events reset retryCount to 0.
     */
    public int defaultTimeout = 7000;
    public int windowIndex = 0;
    public int retryCount = 0;
    public int maxRetries = 5;
    public VideoController mediaController;
    public IMediaPlayer.OnCompletionListener onCompletionListener;
    public IMediaPlayer.OnPreparedListener onPreparedListener;
    public int currentBufferPercentage;
    public IMediaPlayer.OnErrorListener onErrorListener;
    public IMediaPlayer.OnInfoListener onInfoListener;
    /**
     * A position in milliseconds that seekTo recorded while the player was not yet in a playback
     * state. onPrepared and onSurfaceChanged apply it, and a direct seek resets it to 0, which
     * also serves as the "nothing pending" value.
     */
    public int seekWhenPrepared;
    public int screenWidth;
    public g_2 mediaInfoDialog;
    public Button actionButton;
    public View videoBox;
    public Context appContext;
    public Uri uri;
    public Handler uiHandler;
    public Handler aspectHandler;
    public Activity activity;
    public GestureDetector gestureDetector;
    /**
     * Window brightness, from 0.01 to 1.0, at the start of a left-half vertical swipe, or a
     * negative value when it must be reread from the window. ACTION_UP sets it back to -1.
     */
    public float brightness = -1;
    public AudioManager audioManager;
    public int maxVolume;
    public boolean fullScreen;
    public Boolean firstFlag = false, secondFlag = false, thirdFlag = false, fourthFlag = false, fifthFlag = false, sixthFlag = false;
    public PlayerControlListener playerControlListener;
    public ViewFinder viewFinder;
    public RenderView renderView;
    public int videoSarNum, videoSarDen;
    public SeekBar seekBar;
    public TextView timeText;
    /**
     * When true, updateProgress reports seekbarPosition instead of the player's position and also
     * seeks the player to it on every refresh.
     */
    public boolean useSeekbarPosition = false;
    public int seekbarPosition;
    public boolean dragging;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public String streamType;
    public IJKPlayerVOD player;
    public boolean controllerShowing;
    /**
     * Runs on the main looper and dispatches by message code. Code 1 refreshes progress and
     * reschedules itself every 300 ms while the controller shows and no drag is in progress. Code
     * 2 hides the controller, code 3 performs the seek held in newPosition, and code 4 hides the
     * gesture overlays. Codes 1 and 3 dereference streamType, so it must be set first, and both do
     * nothing for "live".
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // refresh the progress
                case 1:
                    if (!streamType.equals("live")) {
                        updateProgress();
                        if (!dragging && controllerShowing) {
                            // A new message is obtained because the one being handled is recycled
                            // by the looper once handleMessage returns and cannot be queued again.
                            msg = obtainMessage(1);
                            messageHandler.sendMessageDelayed(msg, 300);
                            updatePlayPauseButton();
                        }
                    }

                    break;

                // hide the controls
                case 2:
                    hideController(false);
                    break;

                // seek to the pending position
                case 3:
                    if (!streamType.equals("live")) {
                        if (newPosition >= 0) {
                            player.seekTo((int) newPosition);
                            newPosition = -1;
                        }
                    }
                    break;

                // hide the volume, brightness and fast forward boxes
                case 4:
                    viewFinder.find(R.id.app_video_volume_box).hide();
                    viewFinder.find(R.id.app_video_brightness_box).hide();
                    viewFinder.find(R.id.ll_fast_forward).hide();
                    break;
            }
        }
    };

    /**
     * listener for seek bar progress changes
     */
    public final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        // Only user drags update the time label. Programmatic setProgress calls from
        // updateProgress return early, so the label is not rewritten twice per refresh.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            } else {

                if (mediaPlayer == null) {
                    return;
                }

                viewFinder.find(R.id.app_video_status).hide();

                // using a double for rounding issues
                int seconds = (int) ((int) (progress * 1.0 / 1000 * player.getDuration()) / 1000L);
                // The bar runs from 0 to 1000, as set in openVideo, so progress is per-mille of
                // the duration. For example, progress 250 on a 600000 ms video gives 150000 ms, or
                // 150 s, so finSec is 30, finMin is 2, hours is 0 and the label is 02:30. The
                // hours field appears only from 3600 s. This method changes only the label; the
                // real seek waits for onStopTrackingTouch.
                int hours, finMin, finSec;

                finSec = seconds % 60;
                finMin = seconds / 60 % 60;
                hours = seconds / 3600;

                String prog = hours > 0 ? String.format("%02d:%02d:%02d", hours, finMin, finSec) : String.format("%02d:%02d", finMin, finSec);

                timeText.setText(prog + "/" + formatTime(player.getDuration()));

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.i(tag, "onStartTrackingTouch()");

            dragging = true;

            // A one-hour timeout keeps the controller visible during the drag, and
            // onStopTrackingTouch replaces it with defaultTimeout.
            showController(3600000);

            // Stop progress updates while the user drags the seek bar
            messageHandler.removeMessages(1);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.i(tag, "onStopTrackingTouch()");

            if (mediaPlayer == null) {
                return;
            }

            IJKPlayerVOD s = player;
            double duration = s.getDuration();
            // Converts the per-mille bar value back to milliseconds. For example, 500 of 1000 on a
            // 7200000 ms video seeks to 3600000. seekTo defers the seek when the player is not yet
            // in a playback state.
            s.seekTo((int) (seekBar.getProgress() * 1.0 / 1000 * duration));
            Log.i(tag, "seeked()");

            showController(defaultTimeout);

            messageHandler.removeMessages(1);

            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

            dragging = false;

            // Schedule a message to update progress
            messageHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * This initial value is overwritten before use, because the constructor's setRender call
     * reaches setRenderView, which loads aspectratioIJK from preferences (default 3) into this
     * index.
     */
    public int aspectRatioIndex = 4;
    public int aspectRatio = aspectRatioModes[0];
    public IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // Dimensions are read from the player rather than from the callback arguments. When
            // either is zero, the render view is left unchanged and no relayout is requested.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoSarNum = mp.getVideoSarNum();
            videoSarDen = mp.getVideoSarDen();
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }
                requestLayout();
            }
        }
    };
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            long begin = System.currentTimeMillis();

            currentState = 2;

            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mediaPlayer);
            }


            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();


            // A seek recorded before preparation is applied first, so playback begins at that
            // position rather than at 0.
            int seekToPosition = seekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }


            if (videoWidth != 0 && videoHeight != 0) {

                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                    // When the render view must be resized first, this returns without starting.
                    // onSurfaceChanged then starts the player once the surface reports exactly the
                    // video's width and height and targetState is still 3.
                    if (renderView.shouldWaitForResize()) {
                        if (surfaceWidth != videoWidth || surfaceHeight != videoHeight) {
                            // wait until the surface has the video's size
                            return;
                        }
                    }
                    if (targetState == 3) {
                        start();

                        if (mediaController != null) {
                            mediaController.show();
                        }

                    } else if (!isPlaying()
                            && (seekToPosition != 0 || getCurrentPosition() > 0)) {

                        if (mediaController != null) {
                            // Show the media controls when we're paused into a video
                            mediaController.show(0);
                        }
                    }
                }
            } else {
                // We don't know the video size yet, but should start anyway.
                // The video size might be reported to us later.
                if (targetState == 3) {
                    start();
                }
            }
        }
    };
    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Both states become 5, so a later surface change will not restart playback.
            // PlayerControlListener and the external completion listener are each notified once.
            currentState = 5;
            targetState = 5;
            if (mediaController != null) {
                mediaController.hide();
            }
            PlayerControlListener listener = playerControlListener;
            if (listener != null) {
                listener.onComplete();
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    };
    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            if (onInfoListener != null) {
                onInfoListener.onInfo(mp, arg1, arg2);
            }
            // Player info codes map onto handleStateChange states. Video (3) and audio (10002)
            // rendering start become 2, buffering start (701) and input open (10005) become 1, and
            // buffering end (702) becomes 6. The remaining codes are only logged.
            switch (arg1) {
                case 3:
                    handleStateChange(IJKPlayerVOD.this, 2);
                    Log.d(tag, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                case 10002:
                    handleStateChange(IJKPlayerVOD.this, 2);
                    Log.d(tag, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                case 10001:
                    // The rotation value in arg2 is kept in videoRotationDegree, so a render view
                    // installed later by setRenderView receives the same rotation.
                    videoRotationDegree = arg2;
                    Log.d(tag, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    if (renderView != null) {
                        renderView.setVideoRotation(arg2);
                    }
                    break;
                case 701:
                    handleStateChange(IJKPlayerVOD.this, 1);
                    Log.d(tag, "MEDIA_INFO_BUFFERING_START:");
                    break;
                case 702:
                    handleStateChange(IJKPlayerVOD.this, 6);
                    Log.d(tag, "MEDIA_INFO_BUFFERING_END:");
                    break;
                case 703:
                    Log.d(tag, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case 800:
                    Log.d(tag, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801:
                    Log.d(tag, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case 802:
                    Log.d(tag, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case 901:
                    Log.d(tag, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case 902:
                    Log.d(tag, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case 700:
                    Log.d(tag, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case 10005:
                    handleStateChange(IJKPlayerVOD.this, 1);

                    Log.d(tag, "MEDIA_INFO_OPEN_INPUT:");
                    break;
            }
            // Returning true marks every info event as handled by this view.
            return true;
        }
    };
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            Log.d(tag, "Error: " + framework_err + "," + impl_err);
            // Both states become -1, which makes isInPlaybackState false; handleStateChange then
            // either schedules a retry or shows the failure message. The result of the external
            // listener does not change the return value.
            currentState = -1;
            targetState = -1;
            if (mediaController != null) {
                mediaController.hide();
            }

            handleStateChange(IJKPlayerVOD.this, -1);

            if (onErrorListener != null) {
                if (onErrorListener.onError(mediaPlayer, framework_err, impl_err)) {
                    return true;
                }
            }
            return true;
        }
    };
    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Stores a 0 to 100 percentage, which updateProgress multiplies by 10 to fit the
            // 1000-step secondary progress bar.
            currentBufferPercentage = percent;
        }
    };
    public IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            long begin = System.currentTimeMillis();
        }
    };
    public boolean backgroundPlayEnabled = false;
    public TextView subtitleView;
    public IMediaPlayer.OnTimedTextListener timedTextListener = new IMediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
            // A null cue clears the subtitle by hiding the view; the previous text stays in it
            // until the next cue replaces it.
            if (text == null) {
                subtitleView.setVisibility(GONE);
                return;
            }
            // Removes only the literal markers {\b1}, {\b0}, {\i1}, {\i0} and {\c}; any other
            // override tags stay in the displayed text.
            String da = text.getText().replace("{\\b1}", "").replace("{\\b0}", "").replace("{\\i1}", "").replace("{\\i0}", "").replace("{\\c}", "");

            try {
                // The size is reread from preferences for every cue, with 20 sp when preferences
                // are unavailable, so a changed setting applies from the next subtitle onward.
                int fontSize = AppPrefs.sharedPreferences != null ? AppPrefs.sharedPreferences.getInt("subtitleFontSize", 20) : 20;
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(da);
        }
    };
    public RenderView.RenderCallback surfaceCallback = new RenderView.RenderCallback() {
        @Override
        public void onSurfaceChanged(RenderView.SurfaceHolder holder, int format, int width, int height) {
            // Callbacks from a render view that setRenderView has already replaced are ignored, so
            // a late event from the old surface cannot overwrite the holder or sizes of the
            // current one.
            if (holder.getRenderView() != renderView) {
                Log.e(tag, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            surfaceWidth = width;
            surfaceHeight = height;
            // Starts only when playback was requested and, if the view waits for a resize, only
            // when the surface now matches the video size; onPrepared defers to this check.
            boolean isValidState = (targetState == 3);
            boolean hasValidSize = !renderView.shouldWaitForResize() || (videoWidth == width && videoHeight == height);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceDestroyed(RenderView.SurfaceHolder holder) {
            if (holder.getRenderView() != renderView) {
                Log.e(tag, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // after we return from this we can't use the surface any more
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }

        @Override
        public void onSurfaceCreated(RenderView.SurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                Log.e(tag, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            surfaceHolder = holder;
            if (mediaPlayer != null) {
                holder.bindToMediaPlayer(mediaPlayer);
            } else {
                // With no player yet, the new surface triggers openVideo, which returns early
                // until uri is set. An existing player, such as the one taken from PlayerService
                // or one kept across a render swap, is bound to the new surface instead.
                openVideo();
            }
        }
    };
    public List<Integer> allRenders = new ArrayList<>();
    public int currentRender = 0;

    public IJKPlayerVOD(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context is kept for audio focus calls so they do not hold the activity.
        this.appContext = context.getApplicationContext();

        backgroundPlayEnabled = AppPrefs.sharedPreferences == null ? false
                : AppPrefs.sharedPreferences.getBoolean("enableBackgroundPlay", false);

        Context serviceContext = getContext();
        // The service is started before its static player is read. If that player is non-null,
        // onSurfaceCreated binds it rather than opening a new one.
        serviceContext.startService(new Intent(serviceContext, PlayerService.class));
        mediaPlayer = PlayerService.mediaPlayer;

        // The list is cleared and then refilled with 1, so the texture render view is the one
        // installed here. setRender adds it as a child and registers surfaceCallback.
        allRenders.clear();
        if (allRenders.isEmpty()) {
            allRenders.add(1);
        }
        currentRender = allRenders.get(0);
        setRender(currentRender);

        videoWidth = 0;
        videoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState = 0;

        // Initialize and configure subtitle text view
        subtitleView = new TextView(context);

        try {
            // Unlike the per-cue sizing in timedTextListener, the initial size passes the
            // preference through AppUtils.toTextSize. A failure there leaves the TextView's
            // default size.
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtils.toTextSize(
                    AppPrefs.sharedPreferences != null ? AppPrefs.sharedPreferences.getInt("subtitleFontSize", 20) : 20));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        subtitleView.setTextColor(context.getResources().getColor(R.color.white));
        subtitleView.setGravity(Gravity.CENTER);

        // Set layout for subtitle text view with margins
        FrameLayout.LayoutParams subtitleLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        // Anchored to the bottom across the full width, with a 40 px bottom margin so the text
        // sits above the frame edge.
        subtitleLayoutParams.setMargins(0, 0, 0, 40);

        // Add subtitle text view to the layout
        addView(subtitleView, subtitleLayoutParams);
    }

    /**
     * Drives the overlays for a state code. -1 means error, 1 loading, 2 rendering started, 3
     * playing, 4 paused and 6 buffering ended; any other code changes nothing. It is static and
     * takes the view explicitly, so it must run on the main thread after setupViews has provided
     * viewFinder and activity.
     */
    public static void handleStateChange(IJKPlayerVOD vod, int state) {
        if (state == -1) {
            //handling error
            if (vod.retryCount >= vod.maxRetries) {

                // Once retries are exhausted, all overlays are cleared, the video view is hidden
                // in favour of the status message, and the player is stopped and released.
                vod.hideAllOverlays();

                String message = vod.activity.getResources().getString(R.string.small_problem);

                vod.viewFinder.find(R.id.video_view).hide();
                vod.viewFinder.find(R.id.app_video_status).show();
                vod.viewFinder.find(R.id.app_video_status_text).setText(message);
                vod.stopPlayback();
            } else {
                // Only positions above 100 ms are saved as seekTime, so a failure right at the
                // start leaves any earlier saved position in place.
                long currentPosition = vod.mediaPlayer.getCurrentPosition();

                if (currentPosition > 100) {
                    if (AppPrefs.editor != null) {
                        AppPrefs.editor.putLong("seekTime", currentPosition);
                    }

                    if (AppPrefs.editor != null) {
                        AppPrefs.editor.apply();
                    }
                }
                // Posted on messageHandler, whose callbacks hideControlsInternal does not clear,
                // so hiding the controls within these 3 s keeps this pending retry.
                vod.messageHandler.postDelayed(new RetryRunnable(vod), 3000);
            }
        } else if (state == 1) {
            // loading
            vod.viewFinder.find(R.id.app_video_loading).show();
        } else if (state == 3) {
            // playing
            vod.retryCount = 0;
            // In fullscreen the pause button takes focus, so a remote's centre key acts on it
            // immediately.
            vod.viewFinder.find(R.id.exo_play).hide();
            vod.viewFinder.find(R.id.exo_pause).show();

            if (vod.fullScreen) {
                View pauseView = vod.viewFinder.find(R.id.exo_pause).view;
                if (pauseView != null) {
                    pauseView.requestFocus();
                }
            }

            vod.viewFinder.find(R.id.app_video_loading).hide();
        } else if (state == 6) {
            // buffering finished
            vod.retryCount = 0;
            // Buffering has ended, so the retry count is cleared and the video view replaces any
            // status message.
            vod.viewFinder.find(R.id.app_video_status).hide();
            vod.viewFinder.find(R.id.video_view).show();

            vod.viewFinder.find(R.id.exo_play).hide();
            vod.viewFinder.find(R.id.exo_pause).show();

            vod.viewFinder.find(R.id.app_video_loading).hide();

        } else if (state == 2) {
            // rendering started: restore the saved track selection
            int trackPosBigSize = ActivityUtils.getSelectedTrack(vod.mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
            // Saved preference ids use -2 for "nothing saved" and -1 for "turned off". For each
            // track type, a saved id that differs from the currently selected one either deselects
            // the current track (when -1) or selects the saved index. For example, with selected
            // audio 1 and selected_audio_id 2, track 2 is selected; with -1, track 1 is
            // deselected.
            int defaultAudio = ActivityUtils.getSelectedTrack(vod.mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
            int defaultSubtitle = ActivityUtils.getSelectedTrack(vod.mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);

            int savedSubtitle = AppPrefs.sharedPreferences == null ? -2
                    : AppPrefs.sharedPreferences.getInt("selected_subtitle_id", -2);

            boolean subTitleEnable = AppPrefs.sharedPreferences == null ? true
                    : AppPrefs.sharedPreferences.getBoolean("subTitleEnable", true);
            if (subTitleEnable) {
                if (savedSubtitle != -2 && savedSubtitle != defaultSubtitle) {
                    if (savedSubtitle == -1) {
                        vod.deselectTrack(defaultSubtitle);
                    } else {
                        vod.selectTrack(savedSubtitle);
                    }
                }
            } else {
                // With subtitles disabled and no saved choice, a currently selected subtitle (any
                // index other than -1) is deselected. A saved choice is still honoured, as in the
                // enabled branch.
                if (savedSubtitle == -2) {
                    if (defaultSubtitle != -1) {
                        vod.deselectTrack(defaultSubtitle);
                    }
                } else {
                    if (savedSubtitle != defaultSubtitle) {
                        if (savedSubtitle == -1) {
                            vod.deselectTrack(defaultSubtitle);
                        } else {
                            vod.selectTrack(savedSubtitle);
                        }
                    }
                }
            }

            int savedAudio = AppPrefs.sharedPreferences == null ? -2
                    : AppPrefs.sharedPreferences.getInt("selected_audio_id", -2);

            if (savedAudio != -2) {
                if (savedAudio != defaultAudio) {
                    if (savedAudio == -1) {
                        vod.deselectTrack(defaultAudio);
                    } else {
                        vod.selectTrack(savedAudio);
                    }
                }
            }

            int savedPos = AppPrefs.sharedPreferences == null ? -2
                    : AppPrefs.sharedPreferences.getInt("selected_video_id", -2);

            if (savedPos != -2) {
                if (savedPos != trackPosBigSize) {
                    if (savedPos == -1) {
                        vod.deselectTrack(trackPosBigSize);
                    } else {
                        vod.selectTrack(savedPos);
                    }
                }
            }


            vod.retryCount = 0;

            // Rendering start shows the controller for the default timeout and, except for live
            // streams, draws the first progress values at once rather than waiting for the refresh
            // loop.
            vod.showController(vod.defaultTimeout);

            if (!vod.streamType.equals("live"))
                vod.updateProgress();

            vod.viewFinder.find(R.id.app_video_status).hide();
            vod.viewFinder.find(R.id.video_view).show();

            vod.viewFinder.find(R.id.exo_play).hide();
            vod.viewFinder.find(R.id.exo_pause).show();

            vod.viewFinder.find(R.id.app_video_loading).hide();
        } else if (state == 4) {
            // paused
            vod.viewFinder.find(R.id.exo_play).show();
            // In fullscreen the play button takes focus, mirroring the playing state, so focus
            // always sits on the visible toggle.
            vod.viewFinder.find(R.id.exo_pause).hide();

            if (vod.fullScreen) {
                View playView = vod.viewFinder.find(R.id.exo_play).view;
                if (playView != null) {
                    playView.requestFocus();
                }
            }

            vod.showController(vod.defaultTimeout);

        }
    }

    /**
     * Builds a new IjkMediaPlayer from preferences, or returns null when uri is unset; openVideo
     * checks uri first. Every branch also shows the loading overlay. When preferences are
     * unavailable, hardware decoding is on and auto-rotate is off.
     */
    public IMediaPlayer createPlayer() {
        IjkMediaPlayer iMediaPlayer = null;
        viewFinder.find(R.id.app_video_loading).show();
        if (uri != null) {

            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);

            boolean decoder = AppPrefs.sharedPreferences == null ? true
                    : AppPrefs.sharedPreferences.getBoolean("decoder", true);

            // The decoder preference both selects MediaCodec and sets which badge, hardware or
            // software, is visible. With hardware decoding, auto-rotation follows its own
            // preference and resolution-change handling is turned off.
            if (decoder) {
                viewFinder.find(R.id.exo_decoder_sw).hide();
                viewFinder.find(R.id.exo_decoder_hw).show();
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                boolean mediacodecAutoRotate = AppPrefs.sharedPreferences != null
                        ? AppPrefs.sharedPreferences.getBoolean("mediacodec-auto-rotate", false) : false;
                if (mediacodecAutoRotate) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                } else {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                }
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);
            } else {
                viewFinder.find(R.id.exo_decoder_sw).show();
                viewFinder.find(R.id.exo_decoder_hw).hide();
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            }

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1);

            boolean openSLESDisabled = AppPrefs.sharedPreferences == null ? false
                    : !AppPrefs.sharedPreferences.getBoolean("OpenSLES", true);

            if (openSLESDisabled) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            }

            boolean openGLPixelFormatDisabled = AppPrefs.sharedPreferences == null ? false
                    : !AppPrefs.sharedPreferences.getBoolean("openGLPixelFormat", true);

            if (openGLPixelFormatDisabled) {
                // A false openGLPixelFormat preference selects the RV32 overlay format; otherwise
                // the OpenGL ES2 format string is used.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", "fcc-_es2");
            }
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

            String userAgent;
            // A missing preferences object, a null stored value and an empty string all end with
            // the built-in default agent, so the format option never receives an empty agent.
            if (AppPrefs.sharedPreferences == null
                    || (userAgent = AppPrefs.sharedPreferences.getString("userAgent", "Xtream Player")) == null) {
                userAgent = "Xtream Player";
            }

            if (!userAgent.equals("")) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent);
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", "Xtream Player");
            }

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            iMediaPlayer = ijkMediaPlayer;
        }

        return iMediaPlayer;
    }

    /**
     * Does nothing when ActivityUtils yields no IjkMediaPlayer for the current player, for example
     * when none exists yet.
     */
    public void deselectTrack(int track) {
        IjkMediaPlayer iMediaPlayer = ActivityUtils.getIjkMediaPlayer(mediaPlayer);
        if (iMediaPlayer != null) {
            iMediaPlayer.deselectTrack(track);
        }
    }

    @Override
    public boolean canPause() {
        return pauseAllowed;
    }

    @Override
    public boolean canSeekBackward() {
        return seekBackwardAllowed;
    }

    @Override
    public boolean canSeekForward() {
        return seekForwardAllowed;
    }

    /**
     * force bypasses the controllerShowing check, which the volume gesture uses. Removing message
     * 1 ends the 300 ms progress loop until showController queues it again.
     */
    public void hideController(boolean force) {
        if (force || controllerShowing) {
            messageHandler.removeMessages(1);
            onControlsShown();

            viewFinder.find(R.id.controls).hide();
            controllerShowing = false;
            hideControlsInternal();
        }
    }

    /**
     * Clears the controls, the loading spinner and the status text together; handleStateChange
     * uses this before showing its final failure message.
     */
    public final void hideAllOverlays() {
        viewFinder.find(R.id.controls).hide();

        viewFinder.find(R.id.app_video_loading).hide();

        viewFinder.find(R.id.app_video_status).hide();

        onControlsShown();

        hideControlsInternal();
    }

    @SuppressLint("InlinedApi")
    public void hideSystemUi() {
        // Applied to the player view stored by setupViews. Sticky immersive mode lets a swipe
        // reveal the bars temporarily, after which they hide again.
        player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Tells an IJKLivePlayerActivity host that the controls are gone, then drops everything queued
     * on uiHandler. Messages on messageHandler stay queued, so a later code 2 reaches
     * hideController(false), which does nothing because controllerShowing is already false.
     */
    public void hideControlsInternal() {

        viewFinder.find(R.id.controls).hide();

        controllerShowing = false;

        if (activity instanceof IJKLivePlayerActivity) {
            ((IJKLivePlayerActivity) activity).onControllerHidden();
        }

        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getAudioSessionId() {
        // Always reports 0, so MediaPlayerControl users get no audio session to attach effects to.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return currentBufferPercentage;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 while idle, preparing or failed, so callers such as updateProgress see the
        // start position rather than an exception.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getCurrentPositionSeekbar() {
        return seekbarPosition;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public int getDuration() {
        // Returns -1 outside a playback state. updateProgress then skips the bar update, and
        // formatTime(-1) prints 00:00.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getDuration();
        }
        return -1;
    }

    public Boolean getFullScreenValue() {
        return fullScreen;
    }

    public boolean getProgress() {
        return useSeekbarPosition;
    }

    public ITrackInfo[] getTrackInfo() {
        if (mediaPlayer == null) {
            return null;
        }

        return mediaPlayer.getTrackInfo();
    }

    /**
     * True only for states 2 to 5 (prepared, playing, paused or completed) and only when a player
     * exists.
     */
    public final boolean isInPlaybackState() {
        return (mediaPlayer != null && currentState != -1
                && currentState != 0
                && currentState != 1);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void openVideo() {
        // Needs both a uri and a live surface. Each of surfaceCallback and the caller can arrive
        // first, and the other one reaches this method again later. It also uses activity and
        // viewFinder, so setupViews must already have run.
        if (uri == null || surfaceHolder == null) {
            return;
        }

        // we shouldn't clear the target state, because somebody might have called start() previously
        releaseMediaPlayer(false);

        AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with a null listener, so this view does not react to focus loss;
        // releaseMediaPlayer and stopPlayback abandon it.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        try {
            getContext();

            mediaPlayer = createPlayer();

            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setOnTimedTextListener(timedTextListener);

            currentBufferPercentage = 0;
            String scheme = uri.getScheme();


            // Local paths are wrapped in FileMediaDataSource only on API 23 and later with
            // hardware decoding enabled. A scheme-less uri is used as a path string and a file:
            // uri contributes its path; every other uri goes through setDataSource(context, uri).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (AppPrefs.sharedPreferences == null ? true : AppPrefs.sharedPreferences.getBoolean("decoder", true)) &&
                    (TextUtils.isEmpty(scheme) || scheme.equalsIgnoreCase("file"))) {

                FileMediaDataSource mediaDataSource = new FileMediaDataSource(new File(TextUtils.isEmpty(scheme) ? uri.toString() : uri.getPath()));

                mediaPlayer.setDataSource(mediaDataSource);
            } else {
                mediaPlayer.setDataSource(appContext, uri);
            }


            IMediaPlayer mp = mediaPlayer;
            RenderView.SurfaceHolder holder = surfaceHolder;
            // Binds the surface that triggered the open; if it is destroyed before this point, the
            // display is cleared instead.
            if (mp != null) {
                if (holder == null) {
                    mp.setDisplay(null);
                } else {
                    holder.bindToMediaPlayer(mp);
                }
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);

            long end = System.currentTimeMillis();
            // Preparation is asynchronous, so playback actually begins in preparedListener (or
            // onSurfaceChanged) depending on targetState and surface size.
            mediaPlayer.prepareAsync();

            // The width sets the split between brightness (left half) and volume (right half)
            // gestures, and maxVolume scales the swipe distance to volume steps.
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Initialize the screen gesture detector
            gestureDetector = new GestureDetector(activity, new GestureListener());

            // Initialize the screen touch and gesture listener
            initTouchListener();

            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
                // The bar is fixed at 1000 steps, so every progress conversion in this class works
                // in per-mille of the duration.
                seekBar.setMax(1000);
            }

            // Set up time formatting
            formatBuilder = new StringBuilder();
            formatter = new Formatter(formatBuilder, Locale.getDefault());
            // Set last in the try block, so any earlier exception leaves the state at -1 from the
            // catch branches rather than at 1.
            currentState = 1;

        } catch (IOException ex) {
            // Each failure sets both states to -1 and goes through errorListener, reaching the
            // same handleStateChange retry path as a player-reported error.
            Log.w(tag, "Unable to open content: " + uri, ex);
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Log.w(tag, "Unable to open content: " + uri, ex);
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (NullPointerException ex) {
            Log.w(tag, "Unable to open content: " + uri, ex);
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (Exception ex) {
            Log.w(tag, "Unable to open content: " + uri, ex);
            currentState = -1;
            targetState = -1;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    @Override
    public boolean isPlaying() {
        if (isInPlaybackState()) {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Resets and releases the player and returns to idle. isReleaseToggle decides whether
     * targetState is cleared too: openVideo passes false to keep a pending start. Nothing happens
     * when no player exists.
     */
    public void releaseMediaPlayer(boolean isReleaseToggle) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (isReleaseToggle) {
                targetState = 0;
            }
            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void selectTrack(int track) {
        IjkMediaPlayer iMediaPlayer = ActivityUtils.getIjkMediaPlayer(mediaPlayer);
        if (iMediaPlayer != null) {
            iMediaPlayer.selectTrack(track);
        }
    }

    /**
     * A convenient method to inject each view
     *
     * @param activity   Activity to be attached
     * @param mPlayer    Player to be attached
     * @param mSeekBar   Seek bar to be attached
     * @param textTime   Time text to be attached
     * @param ctrlPlayer Listener for the player controller
     */
    public void setupViews(
            Activity activity,
            IJKPlayerVOD mPlayer,
            SeekBar mSeekBar,
            TextView textTime,
            PlayerControlListener ctrlPlayer) {
        // Stores the views and handlers the rest of the class dereferences without null checks:
        // activity, player, viewFinder, uiHandler and timeText. These must be in place before a
        // surface with a uri opens the video or any message is handled.
        this.activity = activity;
        this.player = mPlayer;

        uiHandler = new Handler();
        seekBar = mSeekBar;

        timeText = textTime;

        aspectHandler = new Handler();

        playerControlListener = ctrlPlayer;
        this.viewFinder = new ViewFinder(activity);


    }

    /**
     * Returns 0 without touching the views during a drag, so the thumb is not pulled away from the
     * user's finger.
     */
    public final int updateProgress() {
        if (dragging) {
            return 0;
        }

        int position;

        if (player.getProgress()) {
            position = (int) player.getCurrentPositionSeekbar();

            player.seekTo((int) position);
        } else {
            position = (int) player.getCurrentPosition();
        }


        int duration = player.getDuration();

        if (seekBar != null) {
            // With position 90000 and duration 600000 the bar is set to 1000 × 90000 / 600000 =
            // 150. The product is computed as a long, since 1000 × position overflows int past
            // about 35.8 minutes. A 40% buffer shows as 400 on the secondary bar.
            if (duration > 0) {
                // use long to avoid overflow
                long prog = 1000L * position / duration;
                seekBar.setProgress((int) prog);
            }
            int perc = player.getBufferPercentage();
            seekBar.setSecondaryProgress(perc * 10);
        }

        // A duration of exactly 0 is labelled "Live"; otherwise the label reads position/duration
        // through formatTime.
        if (duration == 0) {
            timeText.setText("Live");
        } else
            timeText.setText(formatTime(position) + "/" + formatTime(duration));

        return position;
    }

    /**
     * A timeout of 0 keeps the controls until hidden explicitly. Any other value replaces the
     * pending hide, so each call restarts the countdown from that moment.
     */
    public void showController(int timeout) {
        if (!controllerShowing) {

            viewFinder.find(R.id.controls).show();

            onControlsShown();
            controllerShowing = true;
        }

        updatePlayPauseButton();

        // cause the progress bar to be updated even if mFadeOut
        // happened to be triggered recently. This is generally
        // not noticeable because the values are small enough but for large
        // videos its more noticeable.
        messageHandler.sendEmptyMessage(1);
        // remove any pending request to hide the controller and reschedule
        // a new request.
        messageHandler.removeMessages(2);
        if (timeout != 0) {
            // The message is obtained from uiHandler but sent through messageHandler, which
            // becomes its target, so code 2 is handled by messageHandler's switch.
            messageHandler.sendMessageDelayed(uiHandler.obtainMessage(2),
                    timeout);
        }
    }

    /**
     * Besides setting the flag, informs an IJKLivePlayerActivity host, which is the only host type
     * these callbacks reach.
     */
    public void onControlsShown() {
        // controls show
        controllerShowing = true;

        if (activity instanceof IJKLivePlayerActivity) {
            ((IJKLivePlayerActivity) activity).onControllerShown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, mute, menu and call keys are never handled here, so system behaviour is
        // kept. All other keys are handled only in a playback state with a mediaController
        // attached.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_MUTE &&
                keyCode != KeyEvent.KEYCODE_MENU &&
                keyCode != KeyEvent.KEYCODE_CALL &&
                keyCode != KeyEvent.KEYCODE_ENDCALL;

        if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                }
                return true;
            } else {
                // Keys not mapped to play, pause or stop toggle the controller and then still fall
                // through to the superclass.
                if (mediaController.isShowing()) {
                    mediaController.hide();
                } else {
                    mediaController.show();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds an info table from the current sizes, duration and track list and shows it in a
     * dialog. It returns silently without a player.
     */
    public void showMediaInfo() {
        if (mediaPlayer == null) {
            return;
        }

        int selectedVideoTrack = ActivityUtils.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        int selectedAudioTrack = ActivityUtils.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        int selectedSubtitleTrack = ActivityUtils.getSelectedTrack(mediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);

        InfoTableBuilder builder = new InfoTableBuilder(getContext());
        builder.appendSection(getContext().getString(R.string.mi_media));
        builder.appendRow(R.string.name, null);

        int mVideoWidth = videoWidth;
        int mVideoHeight = videoHeight;
        int mVideoSarNum = videoSarNum;
        int mVideoSarDen = videoSarDen;

        StringBuilder res = new StringBuilder();
        res.append(mVideoWidth);
        res.append(" x ");
        res.append(mVideoHeight);
        // The sample aspect ratio is appended only when either part exceeds 1, so 1920 x 1080 with
        // SAR 1:1 shows no bracket, while 720 x 576 with 16:15 shows "720 x 576[16:15]".
        if (mVideoSarNum > 1 || mVideoSarDen > 1) {
            res.append("[");
            res.append(mVideoSarNum);
            res.append(":");
            res.append(mVideoSarDen);
            res.append("]");
        }
        builder.appendRow(R.string.mi_resolution, res.toString());

        // For 7384000 ms: 7384 s, 123 minutes, 2 hours and 3 remaining minutes, 4 seconds, giving
        // 02:03:04. Durations of 100 hours or more drop the hour padding, and a non-positive
        // duration shows --:--.
        long durationInMs = mediaPlayer.getDuration();
        long durationInSec = durationInMs / 1000;
        long minutes = durationInSec / 60;
        long hours = minutes / 60;
        minutes %= 60;
        long seconds = durationInSec % 60;
        String durationString;
        if (durationInMs <= 0) {
            durationString = "--:--";
        } else if (hours >= 100) {
            durationString = String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else if (hours > 0) {
            durationString = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            durationString = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }

        builder.appendRow(R.string.mi_length, durationString);

        ITrackInfo trackInfos[] = mediaPlayer.getTrackInfo();
        if (trackInfos != null) {
            int index = -1;
            // index counts from 0 in array order, matching the indexes that getSelectedTrack
            // compares against.
            for (ITrackInfo trackInfo : trackInfos) {
                index += 1;

                int trackType = trackInfo.getTrackType();

                // The checks run in video, audio, subtitle order, so an index equal to more than
                // one selected value is labelled by the first match.
                if (index == selectedVideoTrack) {
                    builder.appendSection(getContext().getString(R.string.mi_stream_fmt1, index) +
                            " " + getContext().getString(R.string.mi__selected_video_track));
                } else if (index == selectedAudioTrack) {
                    builder.appendSection(getContext().getString(R.string.mi_stream_fmt1, index) +
                            " " + getContext().getString(R.string.mi__selected_audio_track));
                } else if (index == selectedSubtitleTrack) {
                    builder.appendSection(getContext().getString(R.string.mi_stream_fmt1, index) +
                            " " + getContext().getString(R.string.mi__selected_subtitle_track));
                } else {
                    builder.appendSection(getContext().getString(R.string.mi_stream_fmt1, index));
                }

                Context context = getContext();

                String type;
                switch (trackType) {
                    case ITrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                        type = context.getString(R.string.TrackType_video);
                        break;
                    case ITrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                        type = context.getString(R.string.TrackType_audio);
                        break;
                    case ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                        type = context.getString(R.string.TrackType_timedtext);
                        break;
                    case ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                        type = context.getString(R.string.TrackType_subtitle);
                        break;
                    case ITrackInfo.MEDIA_TRACK_TYPE_METADATA:
                        type = context.getString(R.string.TrackType_metadata);
                        break;
                    default:
                        type = context.getString(R.string.TrackType_unknown);
                        break;
                }
                builder.appendRow(R.string.mi_type, type);

                String language = trackInfo.getLanguage();
                if (TextUtils.isEmpty(language)) {
                    // An empty language is shown as "und", the undetermined language code.
                    language = "und";
                }
                builder.appendRow(R.string.mi_language, language);

                IMediaFormat format = trackInfo.getFormat();
                // Codec details appear only for video and audio tracks whose format is an
                // IjkMediaFormat, using its "-ui" display keys.
                if (format instanceof IjkMediaFormat) {
                    switch (trackType) {
                        case ITrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                            builder.appendRow(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"));
                            builder.appendRow(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"));
                            builder.appendRow(R.string.mi_pixel_format, format.getString("ijk-pixel-format-ui"));
                            builder.appendRow(R.string.mi_resolution, format.getString("ijk-resolution-ui"));
                            builder.appendRow(R.string.mi_frame_rate, format.getString("ijk-frame-rate-ui"));
                            builder.appendRow(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"));
                            break;
                        case ITrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                            builder.appendRow(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"));
                            builder.appendRow(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"));
                            builder.appendRow(R.string.mi_sample_rate, format.getString("ijk-sample-rate-ui"));
                            builder.appendRow(R.string.mi_channels, format.getString("ijk-channel-ui"));
                            builder.appendRow(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"));
                            break;
                    }
                }
            }
        }

        g_2.a dlgBuilder = new g_2.a(builder.context);

        ViewGroup root = builder.tableLayout;
        // custom view, title and close button of the dialog
        AlertController.b_2 viewParams = dlgBuilder.a;
        viewParams.k = root;
        viewParams.d = viewParams.a.getText(R.string.media_information);
        AlertController.b_2 buttonParams = dlgBuilder.a;
        buttonParams.f = buttonParams.a.getText(R.string.close);
        dlgBuilder.a.g = null;

        mediaInfoDialog = dlgBuilder.a();
        mediaInfoDialog.setOnDismissListener(new MediaInfoDismissListener(this));
        mediaInfoDialog.setOnShowListener(new MediaInfoShowListener(this));
        mediaInfoDialog.show();
    }

    /**
     * targetState becomes 4 even when nothing is playing, so a later prepare or surface change
     * will not start playback on its own.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = 4;
            }
        }
        targetState = 4;
    }


    /**
     * Unlike releaseMediaPlayer, this stops before releasing and always clears targetState, so
     * nothing restarts until start is called again.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Reuses the shared builder, so its length must be reset first or each result would contain
     * all earlier ones. For example, 3725000 ms is 3725 s, giving 1:02:05, and 65000 ms gives
     * 01:05. formatBuilder and formatter are created in openVideo, so this must not run before it.
     */
    public final String formatTime(int position) {
        int totalSeconds = position / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Advances and wraps the index. From 3 it moves to 4 (16:9); from 5 it wraps to 0 (fit
     * parent). Without a render view only the mode changes; otherwise the label, the saved
     * aspectratioIJK preference and a three-second overlay are updated too.
     */
    public int toggleAspectRatio() {
        aspectRatio = aspectRatioModes[++aspectRatioIndex % aspectRatioModes.length];
        int selectedRatio = aspectRatio, len = aspectRatioModes.length;
        aspectRatioIndex = aspectRatioIndex % len;

        if (renderView == null) {
            return aspectRatio;
        }

        LinearLayout ll_aspect_ratio = activity.findViewById(R.id.ll_aspect_ratio);
        TextView app_aspect_ratio_text = activity.findViewById(R.id.app_aspect_ratio_text);

        renderView.setAspectRatio(aspectRatio);

        if (aspectRatioIndex == 0) {
            app_aspect_ratio_text.setText(getResources().getString(R.string.fit_parent));
        } else if (aspectRatioIndex == 1) {
            app_aspect_ratio_text.setText(getResources().getString(R.string.fill_parent));
        } else if (aspectRatioIndex == 2) {
            app_aspect_ratio_text.setText(getResources().getString(R.string.wrap_parent));
        } else if (aspectRatioIndex == 3) {
            app_aspect_ratio_text.setText(getResources().getString(R.string.match_parent));
        } else if (aspectRatioIndex == 4) {
            app_aspect_ratio_text.setText("16:9");
        } else if (aspectRatioIndex == 5) {
            app_aspect_ratio_text.setText("4:3");
        }

        if (AppPrefs.editor != null) {
            AppPrefs.editor.putInt("aspectratioIJK", aspectRatioIndex);
        }

        if (AppPrefs.editor != null) {
            AppPrefs.editor.apply();
        }
        ll_aspect_ratio.setVisibility(View.VISIBLE);
        // Pending hides are cancelled first, so repeated taps keep the overlay up for three
        // seconds after the last one.
        aspectHandler.removeCallbacksAndMessages(null);
        aspectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_aspect_ratio.setVisibility(View.GONE);
            }
        }, 3000);
        return selectedRatio;
    }

    /**
     * Seeks immediately in a playback state. Otherwise the position is kept in seekWhenPrepared
     * for onPrepared or onSurfaceChanged to apply.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            long begin = System.currentTimeMillis();
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void setCurrentPositionSeekbar(int currentPosition) {
        seekbarPosition = currentPosition;
    }

    public void setCurrentWindowIndex(int currentWindowIndex) {

        windowIndex = currentWindowIndex;
    }

    /**
     * The previous controller is hidden before being replaced. Binding happens only when a player
     * exists, anchored to the parent view when there is one, and the controller is enabled only in
     * a playback state.
     */
    public void setMediaController(VideoController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }

        mediaController = controller;
        if (mediaPlayer == null || controller == null) {
            return;
        }
        // bind the controller to the player
        mediaController.setMediaPlayer(this);
        View anchorView = this.getParent() instanceof View ?
                (View) this.getParent() : this;
        mediaController.setAnchorView(anchorView);
        mediaController.setEnabled(isInPlaybackState());
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setProgress(boolean progress) {
        useSeekbarPosition = progress;
    }

    /**
     * 0 removes the current view, 1 installs a texture view and 2 installs a surface view. Any
     * other value is logged and leaves the current view in place.
     */
    public void setRender(int render) {
        switch (render) {
            case 0:
                setRenderView(null);
                break;
            case 1: {
                TextureRenderView renderView = new TextureRenderView(getContext());
                setRenderView(renderView);

                break;
            }
            case 2: {
                SurfaceRenderView renderView = new SurfaceRenderView(getContext());
                if (mediaPlayer != null) {
                    // The surface view is bound to an existing player at once and given its size,
                    // sample aspect ratio and mode, so a running video keeps drawing after the
                    // swap.
                    renderView.getSurfaceHolder().bindToMediaPlayer(mediaPlayer);
                    renderView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                    renderView.setVideoSampleAspectRatio(mediaPlayer.getVideoSarNum(), mediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(aspectRatio);
                }
                setRenderView(renderView);
                break;
            }
            default:
                Log.e(tag, String.format(Locale.getDefault(), "invalid render %d\n", render));
                break;
        }
    }

    /**
     * The old view is detached first: the player's display is cleared and its callback removed, so
     * no stale surface events arrive. A null argument just removes the old view.
     */
    public void setRenderView(RenderView renderView) {
        if (this.renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }

            View renderUIView = this.renderView.getView();
            this.renderView.removeRenderCallback(surfaceCallback);
            this.renderView = null;
            removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }

        this.renderView = renderView;

        // The stored index (default 3) becomes both the render mode and aspectRatioIndex, so
        // toggleAspectRatio continues from the saved choice.
        int aspectRatioIJK = AppPrefs.sharedPreferences != null
                ? AppPrefs.sharedPreferences.getInt("aspectratioIJK", 3) : 3;

        aspectRatioIndex = aspectRatioIJK;
        renderView.setAspectRatio(aspectRatioIJK);
        if (videoWidth > 0 && videoHeight > 0) {
            renderView.setVideoSize(videoWidth, videoHeight);
        }
        if (videoSarNum > 0 && videoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        }

        View renderUIView = this.renderView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        // The callback is registered after the view is attached, so surface creation reaches
        // surfaceCallback and in turn binds or opens the player.
        this.renderView.addRenderCallback(surfaceCallback);
        this.renderView.setVideoRotation(videoRotationDegree);
    }

    /**
     * Starts at once only in a playback state; in every case it records 3 so the prepare and
     * surface callbacks start playback later.
     */
    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    /**
     * Attaches gesture handling to the activity's video box. It runs from openVideo, so the box
     * must exist by then.
     */
    public final void initTouchListener() {

        videoBox = activity.findViewById(R.id.app_video_box);
        videoBox.setClickable(true);
        videoBox.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null) {
                    if (gestureDetector.onTouchEvent(event))
                        return true;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            volume = -1;
                            brightness = -1f;

                            // Releasing the finger dispatches any pending seek at once, replacing
                            // a queued one. The volume, brightness and fast-forward boxes hide 500
                            // ms later.
                            if (newPosition >= 0) {
                                messageHandler.removeMessages(3);
                                messageHandler.sendEmptyMessage(3);
                            }

                            messageHandler.removeMessages(4);
                            messageHandler.sendEmptyMessageDelayed(4, 500);

                            break;
                    }
                }
                // Returning false for events the detector did not consume lets the box's own click
                // handling still run.
                return false;
            }
        });
    }

    /**
     * Chooses the button from the player's live playing flag rather than currentState.
     */
    public final void updatePlayPauseButton() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            viewFinder.find(R.id.exo_play).hide();
            viewFinder.find(R.id.exo_pause).show();
        } else {
            viewFinder.find(R.id.exo_pause).hide();
            viewFinder.find(R.id.exo_play).show();
        }
    }

    /**
     * Direction and side are fixed at the first scroll of each touch, from onDown onward. Vertical
     * swipes on the right half change volume and on the left half change brightness. Horizontal
     * swipes change neither.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean firstScroll;
        public boolean isVolumeSide;
        public boolean isHorizontalScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            firstScroll = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are consumed, so they produce no single-tap toggle.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (e1 == null || e2 == null)
                return super.onScroll(null, null, distanceX, distanceY);

            float mOldX = e1.getX();
            float y = e1.getY() - e2.getY();
            float x2 = e2.getX();


            // The first scroll step decides the gesture: horizontal when |dx| ≥ |dy|. The down
            // point right of half the screen width selects volume, otherwise brightness.
            if (firstScroll) {
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                isVolumeSide = mOldX > screenWidth * 0.5f;
                firstScroll = false;
            }

            if (!isHorizontalScroll) {
                // Upward travel from the down point, as a fraction of the view height. It is total
                // travel rather than per-step travel, so both adjustments are applied to the value
                // read at the start of the swipe.
                float percent = y / player.getHeight();
                if (isVolumeSide) {
                    try {
                        if (audioManager != null) {
                            if (volume == -1) {
                                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                if (volume < 0) {
                                    volume = 0;
                                }
                            }

                            hideController(true);
                            // With maxVolume 15 and a starting volume of 5, a 40% upward swipe
                            // gives 6 + 5 = 11, shown as 73%. The result is clamped to 0 to
                            // maxVolume, and 0 shows "off" with the muted icon.
                            int index = (int) (percent * maxVolume) + volume;
                            if (index > maxVolume) {
                                index = maxVolume;
                            } else if (index < 0) {
                                index = 0;
                            }
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
                            int i = (int) (index * 1.0 / maxVolume * 100);
                            String s = i + "%";
                            if (i == 0) {
                                s = "off";
                            }

                            // Show volume level
                            View volumeIcon = viewFinder.find(R.id.app_video_volume_icon).view;
                            if (volumeIcon instanceof ImageView) {
                                ((ImageView) volumeIcon).setImageResource(i == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
                            }
                            viewFinder.find(R.id.app_video_brightness_box).hide();
                            viewFinder.find(R.id.app_video_volume_box).show();
                            viewFinder.find(R.id.app_video_volume).setText(s).show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    if (activity != null) {
                        // Use activity
                        if (brightness < 0) {
                            // A non-positive window value, which includes the unset default,
                            // starts at 0.5.
                            brightness = activity.getWindow().getAttributes().screenBrightness;
                            if (brightness <= 0.00f)
                                brightness = 0.50f;
                            if (brightness < 0.01f)
                                brightness = 0.01f;
                        }

                        Log.d(IJKPlayerVOD.this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
                        viewFinder.find(R.id.app_video_volume_box).hide();
                        viewFinder.find(R.id.app_video_brightness_box).show();
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        // With a base of 0.5 and a 20% upward swipe, the brightness becomes 0.7,
                        // shown as 70%. It is clamped to 0.01 to 1.0, so the screen never goes
                        // fully dark.
                        lp.screenBrightness = brightness + percent;
                        if (lp.screenBrightness > 1.0f)
                            lp.screenBrightness = 1.0f;
                        else if (lp.screenBrightness < 0.01f)
                            lp.screenBrightness = 0.01f;
                        viewFinder.find(R.id.app_video_brightness).setText((int) (lp.screenBrightness * 100) + "%");
                        activity.getWindow().setAttributes(lp);

                    }
                }
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent ev) {

            // When the flag says the controls are showing, a tap hides them. Otherwise a layout
            // that is visible while the flag is false is hidden directly, and only a hidden layout
            // leads to showController.
            if (controllerShowing) {
                if (controllerShowing) {
                    onControlsShown();

                    viewFinder.find(R.id.controls).hide();
                    hideControlsInternal();
                }

            } else {
                RelativeLayout relativeLayout = activity.findViewById(R.id.controls);
                if (relativeLayout.getVisibility() == VISIBLE) {
                    relativeLayout.setVisibility(GONE);
                } else {
                    showController(defaultTimeout);
                }
            }
            return true;
        }
    }

    /**
     * A chainable lookup that keeps only the last found view. Each find overwrites it, so a find
     * must be followed directly by the show, hide or setText meant for it. Missing ids leave view
     * null, and the chained calls then do nothing.
     */
    public class ViewFinder {
        public final Activity activity;
        public View view;

        public ViewFinder(Activity mActivity) {
            activity = mActivity;
        }

        public ViewFinder hide() {
            if (view != null)
                view.setVisibility(View.GONE);
            return this;
        }

        public ViewFinder find(int resId) {
            view = activity.findViewById(resId);
            return this;
        }

        public ViewFinder setText(CharSequence text) {
            if (view != null && view instanceof TextView)
                ((TextView) view).setText(text);
            return this;
        }

        public ViewFinder show() {
            if (view != null)
                view.setVisibility(View.VISIBLE);
            return this;
        }
    }
}
