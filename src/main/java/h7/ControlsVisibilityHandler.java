package h7;

import android.net.Uri;
import android.os.Bundle;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;

import app.player2.HostActivity;
import app.ui.binding.PlayerOverlayBinding;
import app.util.app.AppUtils;

/**
 * Base of the other version's "open with" player: the file player on the ExoPlayer engine's
 * screen, with the control callbacks it takes.
 */
public abstract class ControlsVisibilityHandler extends HostActivity {
    public static String currentPlaybackType = "type_video";
    public boolean playbackStarted;

    public ControlsVisibilityHandler() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its screen is the ExoPlayer engine's, whatever the player setting.
        BasePlayerActivity.playerType = "Native Player";
    }

    public final PlayerOverlayBinding getTabletBinding() {
        return getTvBinding();
    }

    public final PlayerViewModel getPlayerViewModel() {
        return getViewModel();
    }

    /** Plays uri, or else path. */
    public final void playUri(String path, int kind, Uri uri) {
        playUrl(uri != null ? uri.toString() : path);
    }

    public final void setPlayerTitle(String title) {
        setVideoTitle(title);
    }

    /** The intent holds nothing playable. */
    public final void showInvalidFile() {
        AppUtils.Companion.makeToast(this, 3000, 3, getString(R.string.invalid_url)).show();
        finish();
    }

    public final void stopPlayer() {
        releasePlayer();
    }

    public abstract void onOrientationChanged(int orientation);

    public abstract void onPauseClicked();

    public abstract void onPlayClicked();

    public abstract void onUnlockClicked();

    public abstract void onPreviousClicked();

    public abstract void onNextClicked();

    public abstract void onSeekTo(long position, boolean player);
}
