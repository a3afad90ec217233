package app.messaging.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import app.iptv.dialog.ViewFinder;
import app.player2.PlayerControls;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerOverlayBinding;
import app.util.app.AppUtils;
import app.util3.app.CoreUtils;
import app.prefs.AppPreferences;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The app's kinds (7, 8, 9) of the R8-merged app.messaging.MessageHandler, whose other kinds
 * (MediaRouter, MediaCodec, Firebase internals) stay in that original, whole and out of the build.
 *
 * Handler shared by several components: {@code kind} selects how messages are handled
 * and {@code target} is the object the messages act on.
 */
public final class MessageHandler extends Handler {
    /**
     * Selects the branch in handleMessage: 7 PlayerControls, 8 BasePlayerActivity, 9
     * IJKPlayerHelper.
     */
    public final int kind;
    public final Object target;

    public MessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MessageHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.Handler
    public final void handleMessage(final Message msg) {
        switch (this.kind) {
            case 7: {
                int what = msg.what;
                PlayerControls controls = (PlayerControls) this.target;
                // Message codes are instance fields, so they are compared in order; if two codes
                // shared a value, only the first matching branch would run.
                if (what == controls.MSG_APPLY_SEEK) {
                    long pending = controls.seekPosition;
                    // A negative position means no seek is pending.
                    if (pending < 0) {
                        return;
                    }
                    ExoPlayer player = controls.player;
                    if (player != null) {
                        player.seekTo(pending);
                    }
                    // Reset even when there is no player, so a stale position is never applied
                    // later.
                    controls.seekPosition = -1L;
                    return;
                }
                if (what == controls.MSG_VOLUME_HIDE) {
                    controls.hideOverlays();
                    return;
                }
                if (what == controls.MSG_CONTROLS_HIDE) {
                    PlayerOverlayBinding c = controls.binding;
                    com.bumptech.glide.c_2.L(c != null ? c.actionButton : null, true);
                    return;
                }
                if (what == controls.MSG_CLEAR_INPUT) {
                    PlayerOverlayBinding c2 = controls.binding;
                    com.bumptech.glide.c_2.L(c2 != null ? c2.inputText : null, true);
                    PlayerOverlayBinding c3 = controls.binding;
                    TextView view = c3 != null ? c3.inputText : null;
                    if (view != null) {
                        view.setText("");
                    }
                    StringBuilder inputBuffer = (StringBuilder) controls.lifecycleHolder.getValue();
                    inputBuffer.setLength(0);
                    return;
                }
                if (what == controls.MSG_PLAY_NEXT) {
                    // Skipping to the next item is ignored for live streams.
                    if (CoreUtils.areEqual(BasePlayerActivity.streamType, "live")) {
                        return;
                    }
                    ((BasePlayerActivity) controls.playbackController).onPlayNextItem();
                    return;
                }
                if (what == controls.MSG_PLAYBACK_ERROR || what == controls.MSG_RETRY) {
                    // The count is incremented before the text is built. For example, retryCount 0
                    // and maxRetries 3 produce "... (1/3 )".
                    controls.retryCount++;
                    String errorText = com.google.android.play.core.appupdate.b_2.w(R.string.play_back_error) + " ("
                            + controls.retryCount + "/" + controls.RETRY_LIMIT + " )";
                    if (errorText != null && errorText.length() != 0) {
                        com.google.android.gms.internal.play_billing.a_2.s(3000, 3, errorText);
                    }
                    PlayerControls.restartPlayback(controls);
                }
                return;
            }
            case 8: {
                int what = msg.what;
                BasePlayerActivity activity = (BasePlayerActivity) this.target;
                // Same message handling as kind 7, but driven from the activity, and it switches
                // between the TV and mobile bindings.
                if (what == activity.msgSeek) {
                    if (activity.pendingSeekPosition >= 0) {
                        PlayerControls playerControls = activity.getControlsHost().controls;
                        if (playerControls != null) {
                            ExoPlayer player = playerControls.player;
                            if (player != null) {
                                player.seekTo(activity.pendingSeekPosition);
                            }
                        }
                        activity.pendingSeekPosition = -1L;
                    }
                    return;
                }
                if (what == activity.msgHideControls) {
                    if (BasePlayerActivity.isTvLayout()) {
                        activity.getTvBinding().controller.hide();
                    } else {
                        PlayerControls playerControls2 = activity.getControlsHost().controls;
                        if (playerControls2 != null) {
                            playerControls2.hideOverlays();
                        }
                    }
                    return;
                }
                if (what == activity.msgHideIndicator) {
                    com.bumptech.glide.c_2.L(BasePlayerActivity.isTvLayout()
                            ? activity.getTvBinding().actionButton
                            : activity.getMobileBinding().actionButton, true);
                    return;
                }
                if (what == activity.msgClearInput) {
                    if (BasePlayerActivity.isTvLayout()) {
                        com.bumptech.glide.c_2.L(activity.getTvBinding().inputText, true);
                        activity.getTvBinding().inputText.setText("");
                    } else {
                        com.bumptech.glide.c_2.L(activity.getMobileBinding().inputText, true);
                        activity.getMobileBinding().inputText.setText("");
                    }
                    StringBuilder inputBuffer = activity.getInputBuffer();
                    inputBuffer.setLength(0);
                    return;
                }
                // Non-matching codes and live streams both end here without advancing.
                if (what != activity.msgPlayNext || CoreUtils.areEqual(BasePlayerActivity.streamType, "live")) {
                    return;
                }
                if (BasePlayerActivity.isTvLayout()) {
                    activity.getTvBinding().controls.nextButton.performClick();
                } else {
                    PlayerControls playerControls3 = activity.getControlsHost().controls;
                    if (playerControls3 != null) {
                        View nextButton = playerControls3.nextButton;
                        if (nextButton != null) {
                            nextButton.performClick();
                        }
                    }
                }
                // Called even when no next button was found to click.
                activity.onNextRequested();
                return;
            }
            case 9: {
                int what = msg.what;
                IJKPlayerHelper helper = (IJKPlayerHelper) this.target;
                // Kind 9 uses fixed codes: 2 and 7 hide, 4 hides the gesture overlays, 3 applies a pending seek, 1
                // refreshes progress, 9 handles the action button, 6 applies an accumulated skip,
                // and 8 retries playback.
                if (what == 2) {
                    helper.hide();
                    return;
                }
                if (what == 7) {
                    helper.hide();
                    return;
                }
                if (what == 4) {
                    helper.hideGestureOverlays();
                    return;
                }
                if (what == 3) {
                    if (CoreUtils.areEqual(helper.getTypeofStream(), "live")) {
                        return;
                    }
                    long pending = helper.getPendingSeekPosition();
                    if (pending >= 0) {
                        // The long position is narrowed to int for seekTo; -1 means none pending.
                        helper.seekTo((int) pending);
                        helper.setPendingSeekPosition(-1);
                    }
                    return;
                }
                if (what == 1) {
                    if (CoreUtils.areEqual(helper.getTypeofStream(), "live")) {
                        return;
                    }
                    helper.setProgress();
                    // The refresh loop stops while the user drags the seek bar or the controls are
                    // hidden, and no further 1 is posted from here.
                    if (helper.getDragging() || !helper.getControlsShowing()) {
                        return;
                    }
                    // keep refreshing the progress while the controls are shown
                    Message progressMessage = obtainMessage(1);
                    sendMessageDelayed(progressMessage, 300L);
                    IMediaPlayer mediaPlayer = helper.getMediaPlayer();
                    if (mediaPlayer != null) {
                        helper.updatePlayPauseButton(mediaPlayer.isPlaying());
                    }
                    return;
                }
                int[] modes = IJKPlayerHelper.Companion.getASPECT_RATIOS();
                if (what == 9) {
                    PlayerBinding binding = helper.getBinding();
                    com.bumptech.glide.c_2.L(binding != null ? binding.actionButton : null, true);
                    return;
                }
                if (what == 6) {
                    // Clamps to the start. For example, position 4000 with a skip of -10000 seeks
                    // to 0 instead of -6000.
                    if (helper.getCurrentPosition() + helper.getRewindForwardSkipMilliseconds() > 0) {
                        helper.seekTo(helper.getCurrentPosition() + helper.getRewindForwardSkipMilliseconds());
                    } else {
                        helper.seekTo(0);
                    }
                    // Reset so the accumulated skip is applied only once.
                    helper.setRewindForwardSkipMilliseconds(0);
                    return;
                }
                if (what == 8) {
                    // The seek bar is enabled only for non-live streams.
                    helper.setSeekBarProgress(!CoreUtils.areEqual(helper.getTypeofStream(), "live"));
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    // Restores the stored position, or 0 when preferences are not initialised; the
                    // long is narrowed to int.
                    helper.setCurrentPositionSeekbar((int) (sharedPreferences != null ? sharedPreferences.getLong("seekTime", 0L) : 0L));
                    helper.setRetryCount(helper.getRetryCount() + 1);
                    ViewFinder viewFinder = helper.getViewFinder();
                    if (viewFinder != null) {
                        viewFinder.findView(R.id.progressBar);
                        View c4 = (View) viewFinder.view;
                        if (c4 != null) {
                            // 8 is View.GONE, which hides the progress bar and the status view
                            // before the retry.
                            c4.setVisibility(8);
                        }
                    }
                    ViewFinder viewFinder2 = helper.getViewFinder();
                    if (viewFinder2 != null) {
                        viewFinder2.findView(R.id.appVideoStatus);
                        View c5 = (View) viewFinder2.view;
                        if (c5 != null) {
                            c5.setVisibility(8);
                        }
                    }
                    helper.hide();
                    Context context = helper.mActivity;
                    if (context == null) {
                        // throwUninitialized is followed by throw null, so execution never
                        // continues with a null context.
                        CoreUtils.throwUninitialized("mActivity");
                        throw null;
                    }
                    String errorText = context.getResources().getString(R.string.play_back_error);
                    int retryCount = helper.getRetryCount();
                    StringBuilder sb = new StringBuilder();
                    sb.append(errorText);
                    sb.append(" (");
                    sb.append(retryCount);
                    sb.append('/');
                    String text = sb.append(helper.getMaxRetryCount()).append(")").toString();
                    if (text != null && text.length() != 0) {
                        AppUtils.makeToast(context, 3000, 3, text).show();
                    }
                    // The video is reopened before start is called.
                    helper.openVideo();
                    helper.start();
                    return;
                }
                return;
            }
            default:
                super.handleMessage(msg);
        }
    }
}
