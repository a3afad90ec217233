/*
 * Routes clicks from the player overlay's buttons to PlayerControls and to the BasePlayerActivity
 * behind its playbackController, with one listener instance per button told apart by the action
 * number given at construction. Actions 0 to 4 open the EPG, step to the next or previous item,
 * call loadStream(true), or cycle the video resize mode; any other value toggles the lock. Next
 * and previous run only while the PlayerView controller is fully visible, and they reset the seek
 * state shared with PlayerEventListener so the new item does not reuse an old position. The resize
 * action saves its index in AppPreferences, so each click continues from the last saved index.
 */
package app.player2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

import app.ui.binding.PlayerOverlayBinding;
import app.playback.ExoPlaybackController;
import app.prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Chosen per button at construction; only 0 to 4 have their own branch, so any other number
     * reaches the lock toggle.
     */
    public final int action;
    public final PlayerControls controls;

    public ControlClickListener(PlayerControls controls, int action) {
        this.action = action;
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Does nothing when playbackController is null; otherwise the controller is cast to
            // BasePlayerActivity, as in every other controller call here, so a controller of any
            // other type would throw ClassCastException.
            case 0: {
                Intrinsics.checkNotNullParameter(this.controls, "this$0");
                ExoPlaybackController controller = this.controls.playbackController;
                if (controller != null) {
                    ((BasePlayerActivity) controller).onShowEpg();
                }
                return;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(this.controls, "this$0");
                PlayerOverlayBinding binding = this.controls.binding;
                if (binding != null) {
                    PlayerView playerView = binding.playerView;
                    if (playerView != null) {
                        // Cases 1 and 2 act only when the controller is fully shown. Otherwise,
                        // and when binding or playerView is null, focus just returns to the
                        // controls.
                        if (playerView.isControllerFullyVisible()) {
                            // loadStream(false) runs first, then the seek state is cleared, and
                            // the item switch comes last, so the next item starts with no pending
                            // seek.
                            ExoPlaybackController controller = this.controls.playbackController;
                            if (controller != null) {
                                ((BasePlayerActivity) controller).loadStream(false);
                            }
                            // Both the static seekPosition and seekOnFirstReady are cleared
                            // before the next item starts. The following ready state in
                            // PlayerEventListener.onPlaybackStateChanged then takes the
                            // buffer-timer path instead of seeking.
                            BasePlayerActivity.seekPosition = 0;
                            this.controls.seekOnFirstReady = false;
                            controller = this.controls.playbackController;
                            if (controller != null) {
                                ((BasePlayerActivity) controller).onPlayNextItem();
                            }
                            return;
                        }
                    }
                }
                this.controls.showController();
                return;
            }

            // Mirrors action 1 step for step, including the visibility check and seek reset, but
            // ends in onPlayPreviousItem instead of onPlayNextItem.
            case 2: {
                Intrinsics.checkNotNullParameter(this.controls, "this$0");
                PlayerOverlayBinding binding = this.controls.binding;
                if (binding != null) {
                    PlayerView playerView = binding.playerView;
                    if (playerView != null) {
                        if (playerView.isControllerFullyVisible()) {
                            ExoPlaybackController controller = this.controls.playbackController;
                            if (controller != null) {
                                ((BasePlayerActivity) controller).loadStream(false);
                            }
                            BasePlayerActivity.seekPosition = 0;
                            this.controls.seekOnFirstReady = false;
                            controller = this.controls.playbackController;
                            if (controller != null) {
                                ((BasePlayerActivity) controller).onPlayPreviousItem();
                            }
                            return;
                        }
                    }
                }
                this.controls.showController();
                return;
            }

            // Passes true to loadStream, where actions 1 and 2 pass false, and skips both the
            // controller visibility check and the seek reset.
            case 3: {
                Intrinsics.checkNotNullParameter(this.controls, "this$0");
                ExoPlaybackController controller = this.controls.playbackController;
                if (controller != null) {
                    ((BasePlayerActivity) controller).loadStream(true);
                }
                return;
            }

            case 4: {
                Intrinsics.checkNotNullParameter(this.controls, "this$0");
                int exoAspectRatio;
                // The stored value is an index into resizeModes, not a resize mode. It is 3 when
                // no preferences exist or the key is absent.
                SharedPreferences prefs = AppPreferences.prefs;

                if (prefs != null) {
                    exoAspectRatio = prefs.getInt("exoAspectRatio", 3);
                } else {
                    exoAspectRatio = 3;
                }
                // Update for next cycle
                int nextResizeIndex = (exoAspectRatio == this.controls.resizeModes.length - 1) ? 0 : (exoAspectRatio + 1);
                int resizeMode = this.controls.resizeModes[nextResizeIndex];
                PlayerOverlayBinding binding = this.controls.binding;
                if (binding != null) {
                    binding.playerView.setResizeMode(resizeMode);
                    // The numbers match the Media3 AspectRatioFrameLayout resize modes, 0 fit, 1
                    // fixed width, 2 fixed height, 3 fill and 4 zoom; any other value keeps the
                    // fit label.
                    int stringResId = R.string.exo_fit;
                    if (resizeMode != 0) {
                        if (resizeMode != 1) {
                            if (resizeMode != 2) {
                                if (resizeMode != 3) {
                                    if (resizeMode == 4) {
                                        stringResId = R.string.exo_zoom;
                                    }
                                } else {
                                    stringResId = R.string.exo_fill;
                                }
                            } else {
                                stringResId = R.string.exo_fixed_height;
                            }
                        } else {
                            stringResId = R.string.exo_fixed_width;
                        }
                    }
                    Context context = this.controls.activity;
                    // activity acts as a late-initialized property: when it is null this throws,
                    // after the resize mode has already been applied but before the label is set
                    // or the index is saved.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;

                    }
                    String resizeModeText = context.getResources().getString(stringResId);
                    TextView ratioText = binding.ratioText;
                    ratioText.setText(resizeModeText);
                    // Without an editor the new index is not saved, so the next click reads the
                    // old value and applies the same mode again.
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        editor.putInt("exoAspectRatio", nextResizeIndex);
                        editor.apply();
                    }
                    com.bumptech.glide.c_2.o0(ratioText, true);
                    // Removing everything tagged with the MSG_VOLUME_HIDE token before posting
                    // restarts the 3000 ms delay on each click, so only the call queued by the
                    // most recent click remains.
                    Integer token = this.controls.MSG_VOLUME_HIDE;
                    Handler handler = this.controls.handler;
                    handler.removeCallbacksAndMessages(token);
                    handler.postAtTime(() -> com.bumptech.glide.c_2.L(ratioText, true), token, SystemClock.uptimeMillis() + 3000);
                }
                return;
            }

            default:
                // Reached by every action number other than 0 to 4.
                Intrinsics.checkNotNullParameter(this.controls, "this$0");
                this.controls.toggleLock();
                return;
        }
    }
}
