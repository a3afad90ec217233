package app.player2;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Metadata;
import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

import app.ui.binding.PlayerOverlayBinding;
import app.iptv.focus.TextToast;
import app.util.AppUtils;
import app.context.AppContextProvider;
import app.playback.ExoPlaybackController;
import toast.ToastUtils;

import java.util.List;

import k2.e0_2;

import t1.i0_2;
import t1.k0_2;
import t1.k1_2;
import t1.m1_2;
import t1.p0_2;
import t1.p1_2;
import t1.r0_2;
import t1.s0_2;
import t1.t0_2;
import t1.u0_2;

/**
 * Only F (tracks), p (playback state) and s (errors) do any work. Every other callback is
 * intentionally empty.
 */
public final class PlayerEventListener implements t0_2 {

    public final PlayerControls controls;

    public PlayerEventListener(PlayerControls playerControls) {
        this.controls = playerControls;
    }

    @Override
    public void A() {
    }

    @Override
    public void C(List list) {
    }

    @Override
    public void D(int value, boolean flag) {
    }

    @Override
    public void F(m1_2 tracks) {
        le.d_2.g(tracks, "tracks");
        PlayerControls playerControls = this.controls;
        m1_2 streamType = playerControls.streamType;
        // This is a reference comparison. When the same tracks object arrives again, the warnings
        // are skipped, so each distinct object warns at most once.
        if (tracks == streamType) {
            return;
        }

        // A toast shows when tracks.a(n) is true but tracks.d(n, true) is false. Type 2 pairs with
        // the video message and type 1 with the audio message. Both checks can fire for one
        // object.
        if (tracks.a(2) && !tracks.d(2, true)) {
            int timeoutMs = TextToast.DEFAULT_VALUE;
            ToastUtils.makeToast(AppContextProvider.getContext(), 3000, 3, AppContextProvider.getContext().getString(R.string.error_unsupported_video)).show();
        }
        if (tracks.a(1) && !tracks.d(1, true)) {
            int timeoutMs = TextToast.DEFAULT_VALUE;
            ToastUtils.makeToast(AppContextProvider.getContext(), 3000, 3, AppContextProvider.getContext().getString(R.string.error_unsupported_audio)).show();
        }
        // The object is stored only after both checks, so a repeat of this exact object returns
        // early next time.
        playerControls.streamType = tracks;
    }

    @Override
    public void G(t1.p_2 value) {
    }

    @Override
    public void H(s0_2 value) {
    }

    @Override
    public void I(int first, int second) {
    }

    @Override
    public void J(i0_2 value, int reason) {
    }

    @Override
    public void K(v1.c_2 value) {
    }

    @Override
    public void N(k0_2 value) {
    }

    @Override
    public void O(boolean flag) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(boolean flag) {
    }

    @Override
    public void e(int value) {
    }

    @Override
    public void f(p1_2 value) {
    }

    @Override
    public void j(boolean flag) {
    }

    @Override
    public void m(int value, boolean flag) {
    }

    @Override
    public void n(k1_2 trackInfo) {
    }

    @Override
    public void o(k2.m_2 value) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void p(int state) {
        String valueOf = String.valueOf(state);
        AppUtils.logDebugFor(this, "Player State " + valueOf);
        // State 1 only logs. States 2 and 3 hand bufferProgressBar to o0 and L respectively. State
        // 4 handles the end of the stream. Any other value does nothing.
        if (state != 1) {
            PlayerControls playerControls = this.controls;
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        // For live streams, reaching state 4 resets the position through
                        // resetPlaybackPosition instead of stopping playback.
                        if (le.d_2.b(BasePlayerActivity.streamType, "live")) {
                            PlayerControls.resetPlaybackPosition(playerControls);
                            return;
                        }
                        playerControls.getClass();
                        ExoPlaybackController controller = playerControls.subtitleSelector;
                        if (controller != null) {
                            ((BasePlayerActivity) controller).onStopPlayback();
                        }
                        String streamType = BasePlayerActivity.streamType;
                        // Audio and video items leave through a click on backButton. Other types
                        // end with playerView.j.g() when it exists.
                        if (le.d_2.b(streamType, "type_audio") || le.d_2.b(streamType, "type_video")) {
                            View backButton = playerControls.backButton;
                            if (backButton != null) {
                                backButton.performClick();
                            }
                            playerControls.focusControls();
                            return;
                        }
                        PlayerOverlayBinding binding = playerControls.binding;
                        if (binding != null) {
                            PlayerView playerView = binding.playerView;
                            if (playerView != null) {
                                o4.v_2 trackSelectionDialog = playerView.j;
                                if (trackSelectionDialog != null) {
                                    trackSelectionDialog.g();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Reaching state 3 clears retryCount, so a later error compares against
                // extraControlType from zero again.
                playerControls.retryCount = 0;
                com.bumptech.glide.c_2.L(playerControls.bufferProgressBar, true);
                t1.g_2 player = playerControls.player;
                if (player != null) {
                    if (!player.f()) {
                        playerControls.resumePlayback();
                    }
                    try {
                        // When controllerVisible is set, ready seeks once with the static
                        // BasePlayerActivity.seekPosition. The flag is then cleared so later ready
                        // states skip the seek.
                        if (playerControls.controllerVisible) {
                            player.i(5, BasePlayerActivity.seekPosition);
                            playerControls.controllerVisible = false;
                        } else {
                            Handler handler = playerControls.handler;
                            int msgBuffer = playerControls.msgBuffer;
                            // Any pending msgBuffer is removed first so only one stays queued. It
                            // fires 2000 ms later.
                            handler.removeCallbacksAndMessages(msgBuffer);
                            playerControls.handler.sendEmptyMessageDelayed(msgBuffer, 2000);
                            if (!player.f()) {
                                playerControls.resumePlayback();
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            } else {
                ProgressBar progressBar = playerControls.bufferProgressBar;
                com.bumptech.glide.c_2.o0(progressBar, true);
                return;
            }
        } else {
            AppUtils.logDebugFor(this, "Player State Idle");
        }
    }

    @Override
    public void r(p0_2 value) {
    }

    @Override
    public void s(k2.m_2 error) {
        // Errors are routed by code. 1002 gets a toast and a position reset. 2001 and 2002 get a
        // toast asking to check the connection, then a reset. An FFmpeg decoder failure gets a
        // toast and a restart. Anything else is retried, then shown in errorLayout.
        le.d_2.g(error, "error");
        String message = error.getMessage();
        String errorCodeName = error.a();
        String tag = "Player Error:- " + message + "   " + error.a + "  " + errorCodeName;
        AppUtils.logDebugFor(this, tag);
        PlayerControls playerControls = this.controls;
        // Errors that arrive while player is null are ignored entirely.
        if (playerControls.player != null) {
            int errorCode = error.a;
            if (errorCode != 1002) {
                if (errorCode == 2001 || errorCode == 2002) {
                    String playbackError = AppContextProvider.getContext().getString(R.string.playback_error);
                    String checkConnection = AppContextProvider.getContext().getString(R.string.please_check_internet_connection);
                    String toastText = playbackError + " " + checkConnection;
                    int defaultValue = TextToast.DEFAULT_VALUE;
                    ToastUtils.makeToast(AppContextProvider.getContext(), 3000, 3, toastText).show();
                    PlayerControls.resetPlaybackPosition(playerControls);
                    return;
                }
                // The decoder failure is recognised only by its class name appearing in
                // error.toString().
                if (if_.m_2.X(error.toString(), "com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException", false)) {
                    String tostMsg = "Audio track issue found. Please change the audio track to none.";
                    if (tostMsg.length() != 0) {
                        int defaultValue2 = TextToast.DEFAULT_VALUE;
                        com.google.android.gms.internal.play_billing.a_2.s(3000, 3, tostMsg);
                    }
                    playerControls.startPlayback();
                    return;
                }
                e0_2 exoPlayer = playerControls.player;
                if (exoPlayer != null) {
                    // The position is clamped at 0 so a negative player position is never kept for
                    // the retry.
                    playerControls.seekPosition = Math.max(0L, exoPlayer.v());
                }
                // While retryCount is below extraControlType, msgNext is reposted 3000 ms out,
                // replacing any pending one, and the error layout stays hidden.
                if (playerControls.retryCount < playerControls.extraControlType) {
                    Handler handler = playerControls.handler;
                    int msgNext = playerControls.msgNext;
                    handler.removeMessages(msgNext);
                    playerControls.handler.sendEmptyMessageDelayed(msgNext, 3000);
                    return;
                }
                String errorMessage = com.google.android.play.core.appupdate.b_2.w(R.string.playback_error_message);
                PlayerOverlayBinding binding = playerControls.binding;
                if (binding != null) {
                    LinearLayout errorLayout = binding.errorLayout;
                    if (errorLayout != null) {
                        com.bumptech.glide.c_2.o0(errorLayout, true);
                    }
                }
                PlayerOverlayBinding binding2 = playerControls.binding;
                TextView errorText = binding2 != null ? binding2.errorText : null;
                if (errorText != null) {
                    errorText.setText(errorMessage);
                }
                try {
                    e0_2 exoPlayer2 = playerControls.player;
                    if (exoPlayer2 != null) {
                        exoPlayer2.K();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This equals Long.MIN_VALUE + 1, the value media3 uses as C.TIME_UNSET.
                playerControls.seekPosition = -9223372036854775807L;
                ProgressBar progressBar = playerControls.bufferProgressBar;
                if (progressBar != null) {
                    com.bumptech.glide.c_2.L(progressBar, true);
                    return;
                }
                return;
            }
            String errorStr = AppContextProvider.getContext().getString(R.string.playback_error);
            int defaultValue3 = TextToast.DEFAULT_VALUE;
            ToastUtils.makeToast(AppContextProvider.getContext(), 3000, 3, errorStr).show();
            PlayerControls.resetPlaybackPosition(playerControls);
        }
    }

    @Override
    public void t(boolean flag) {
    }

    @Override
    public void v(r0_2 value) {
    }

    @Override
    public void w(int reason, u0_2 first, u0_2 second) {
    }

    @Override
    public void x(int value) {
    }

    @Override
    public void z(Metadata metadata) {
    }

}
