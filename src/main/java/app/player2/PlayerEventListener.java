/*
 * Reacts to Media3 player events on behalf of PlayerControls: it warns about unsupported video or
 * audio once per new Tracks object, handles the buffering, ready and ended states, and decides how
 * to recover from playback errors. The ready state resets the retry counter that the error path
 * compares with RETRY_LIMIT. It then either applies the one-time seek requested through
 * seekOnFirstReady and the static BasePlayerActivity.seekPosition, or queues MSG_APPLY_SEEK on the
 * shared handler. An error restarts playback, rebuilds the player, queues MSG_PLAYBACK_ERROR for a
 * delayed retry or, once the limit is reached, shows the error layout and releases the player.
 * Live streams restart when they end, and other stream types stop.
 */
package app.player2;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

import app.ui.binding.PlayerOverlayBinding;
import app.iptv.focus.TextToast;
import app.util.app.AppUtils;
import app.context.AppContextProvider;
import app.playback.ExoPlaybackController;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Only onTracksChanged, onPlaybackStateChanged and onPlayerError do any work. Every other
 * callback is intentionally empty.
 */
public final class PlayerEventListener implements Player.Listener {

    /**
     * Shared PlayerControls whose fields (lastTracks, retryCount, seekOnFirstReady, seekPosition,
     * handler, binding, player) this listener reads and writes directly.
     */
    public final PlayerControls controls;

    public PlayerEventListener(PlayerControls playerControls) {
        this.controls = playerControls;
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onCues(List list) {
    }

    @Override
    public void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        PlayerControls playerControls = this.controls;
        Tracks lastTracks = playerControls.lastTracks;
        // Compares by reference: the same Tracks object delivered again skips the warnings, while
        // an equal but new object repeats them.
        if (tracks == lastTracks) {
            return;
        }

        // Type 2 is C.TRACK_TYPE_VIDEO and type 1 is C.TRACK_TYPE_AUDIO. Passing true to
        // isTypeSupported also counts tracks that exceed the device's reported capabilities, so a
        // toast appears only when no track of that type is supported even under that looser test.
        if (tracks.containsType(2) && !tracks.isTypeSupported(2, true)) {
            int timeoutMs = TextToast.DEFAULT_VALUE;
            AppUtils.makeToast(AppContextProvider.getContext(), 3000, 3, AppContextProvider.getContext().getString(R.string.error_unsupported_video)).show();
        }
        if (tracks.containsType(1) && !tracks.isTypeSupported(1, true)) {
            int timeoutMs = TextToast.DEFAULT_VALUE;
            AppUtils.makeToast(AppContextProvider.getContext(), 3000, 3, AppContextProvider.getContext().getString(R.string.error_unsupported_audio)).show();
        }
        // Saved only after both checks, so a Tracks with both problems shows both toasts, one
        // after the other.
        playerControls.lastTracks = tracks;
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo value) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands value) {
    }

    @Override
    public void onSurfaceSizeChanged(int first, int second) {
    }

    @Override
    public void onMediaItemTransition(MediaItem value, int reason) {
    }

    @Override
    public void onCues(CueGroup value) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata value) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean flag) {
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public void onVideoSizeChanged(VideoSize value) {
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackInfo) {
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException value) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        String valueOf = String.valueOf(state);
        AppUtils.logDebugFor(this, "Player State " + valueOf);
        // The states are the Player constants 1 idle (only logged), 2 buffering, 3 ready and 4
        // ended; any other value does nothing beyond the first log line.
        if (state != 1) {
            PlayerControls playerControls = this.controls;
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        // Compared with Intrinsics.areEqual, so a null streamType counts as not
                        // live and takes the stop path.
                        if (Intrinsics.areEqual(BasePlayerActivity.streamType, "live")) {
                            PlayerControls.restartPlayback(playerControls);
                            return;
                        }
                        playerControls.getClass();
                        ExoPlaybackController controller = playerControls.playbackController;
                        if (controller != null) {
                            ((BasePlayerActivity) controller).onStopPlayback();
                        }
                        // The audio and video item types click the back button when it exists and
                        // then call showController; every other non-live type only hides the
                        // controller, and nothing happens if the binding or its PlayerView is
                        // null.
                        String streamType = BasePlayerActivity.streamType;
                        if (Intrinsics.areEqual(streamType, "type_audio") || Intrinsics.areEqual(streamType, "type_video")) {
                            View backButton = playerControls.backButton;
                            if (backButton != null) {
                                backButton.performClick();
                            }
                            playerControls.showController();
                            return;
                        }
                        PlayerOverlayBinding binding = playerControls.binding;
                        if (binding != null) {
                            PlayerView playerView = binding.playerView;
                            if (playerView != null) {
                                playerView.hideController();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Reaching state 3 clears retryCount, so a later error compares against
                // RETRY_LIMIT from zero again.
                playerControls.retryCount = 0;
                com.bumptech.glide.c_2.L(playerControls.bufferProgressBar, true);
                ExoPlayer player = playerControls.player;
                if (player != null) {
                    // resumePlayback is called on every ready state in which the player is not
                    // playing, before any seek is considered.
                    if (!player.isPlaying()) {
                        playerControls.resumePlayback();
                    }
                    try {
                        // When seekOnFirstReady is set, ready seeks once with the static
                        // BasePlayerActivity.seekPosition. The flag is then cleared so later ready
                        // states skip the seek.
                        if (playerControls.seekOnFirstReady) {
                            // This seeks to the static BasePlayerActivity.seekPosition, which is
                            // not the instance field PlayerControls.seekPosition that the error
                            // path writes.
                            player.seekTo(BasePlayerActivity.seekPosition);
                            playerControls.seekOnFirstReady = false;
                        } else {
                            Handler handler = playerControls.handler;
                            int msgApplySeek = playerControls.MSG_APPLY_SEEK;
                            // Any pending msgApplySeek is removed first so only one stays queued. It
                            // fires 2000 ms later.
                            handler.removeMessages(msgApplySeek);
                            playerControls.handler.sendEmptyMessageDelayed(msgApplySeek, 2000);
                            if (!player.isPlaying()) {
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
                // The buffering state only hands the progress bar to c_2.o0; the ready state later
                // passes the same bar to c_2.L.
                ProgressBar progressBar = playerControls.bufferProgressBar;
                com.bumptech.glide.c_2.o0(progressBar, true);
                return;
            }
        } else {
            AppUtils.logDebugFor(this, "Player State Idle");
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        String errorCodeName = error.getErrorCodeName();
        String tag = "Player Error:- " + message + "   " + error.errorCode + "  " + errorCodeName;
        AppUtils.logDebugFor(this, tag);
        PlayerControls playerControls = this.controls;
        // When player is null the error is only logged and no recovery step runs.
        if (playerControls.player != null) {
            int errorCode = error.errorCode;
            // Code 1002 is ERROR_CODE_BEHIND_LIVE_WINDOW and goes straight to the final toast and
            // restart. Codes 2001 and 2002 are the network connection failed and timeout codes,
            // and they add a check-connection hint to the toast before restarting.
            if (errorCode != 1002) {
                if (errorCode == 2001 || errorCode == 2002) {
                    String playbackError = AppContextProvider.getContext().getString(R.string.playback_error);
                    String checkConnection = AppContextProvider.getContext().getString(R.string.please_check_internet_connection);
                    String toastText = playbackError + " " + checkConnection;
                    int defaultValue = TextToast.DEFAULT_VALUE;
                    AppUtils.makeToast(AppContextProvider.getContext(), 3000, 3, toastText).show();
                    PlayerControls.restartPlayback(playerControls);
                    return;
                }
                // The match is made case-sensitively on error.toString() rather than on the
                // exception type. On a match the player is rebuilt through initializePlayer,
                // without touching retryCount or the saved position.
                if (kotlin.text.StringsKt.contains(error.toString(), "com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException", false)) {
                    String tostMsg = "Audio track issue found. Please change the audio track to none.";
                    if (tostMsg.length() != 0) {
                        int defaultValue2 = TextToast.DEFAULT_VALUE;
                        com.google.android.gms.internal.play_billing.a_2.s(3000, 3, tostMsg);
                    }
                    playerControls.initializePlayer();
                    return;
                }
                ExoPlayer exoPlayer = playerControls.player;
                if (exoPlayer != null) {
                    // The position is floored at 0, so a negative current position is saved as 0
                    // for the retry.
                    playerControls.seekPosition = Math.max(0L, exoPlayer.getCurrentPosition());
                }
                // While retryCount is below RETRY_LIMIT, msgPlaybackError is reposted 3000 ms out,
                // replacing any pending one, and the error layout stays hidden.
                if (playerControls.retryCount < playerControls.RETRY_LIMIT) {
                    Handler handler = playerControls.handler;
                    int msgPlaybackError = playerControls.MSG_PLAYBACK_ERROR;
                    handler.removeMessages(msgPlaybackError);
                    playerControls.handler.sendEmptyMessageDelayed(msgPlaybackError, 3000);
                    return;
                }
                // Reached once retryCount is at or above RETRY_LIMIT. The message from
                // R.string.playback_error_message is written only when the binding and its
                // errorText both exist.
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
                // A failure while releasing is printed and ignored, so the position reset and the
                // progress-bar step still run.
                try {
                    ExoPlayer exoPlayer2 = playerControls.player;
                    if (exoPlayer2 != null) {
                        exoPlayer2.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -9223372036854775807 is C.TIME_UNSET (Long.MIN_VALUE + 1), so no resume position
                // is kept after retrying stops.
                playerControls.seekPosition = -9223372036854775807L;
                ProgressBar progressBar = playerControls.bufferProgressBar;
                if (progressBar != null) {
                    com.bumptech.glide.c_2.L(progressBar, true);
                    return;
                }
                return;
            }
            // The code 1002 path: the same toast-and-restart as codes 2001 and 2002, but without
            // the connection hint.
            String errorStr = AppContextProvider.getContext().getString(R.string.playback_error);
            int defaultValue3 = TextToast.DEFAULT_VALUE;
            AppUtils.makeToast(AppContextProvider.getContext(), 3000, 3, errorStr).show();
            PlayerControls.restartPlayback(playerControls);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int reason) {
    }

    @Override
    public void onAudioSessionIdChanged(int value) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

}
