package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

/**
 * Views of ijk_player (the IJK engine's screen), built by PlayerBindingFactory case 0. The callers
 * read some views under a second name; those fields point at the same view.
 */
public final class PlayerBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout appVideoStatus;
    public final TextView appVideoStatusText;
    public final LinearLayout fastForwardInfoLayout;
    public final ControlsBinding controls;
    public final ConstraintLayout ijkPlayerLayout;
    public final ImageView ivVolumeIcon;
    public final ConstraintLayout layoutBrightnessBox;
    public final ConstraintLayout layoutVolumeBox;
    public final ImageButton lockButton;
    public final IJKPlayerHelper mVideoView;
    public final TextView tvAspectRatioText;
    public final TextView tvCenterText;
    public final TextView tvChannelZapping;
    public final TextView tvVolumePercentage;
    public final ProgressBar volumeProgressbar;

    // Second names under which callers read the views above.
    public final ConstraintLayout root;
    public final ControlsBinding header;
    public final IJKPlayerHelper player;
    public final IJKPlayerHelper playerView;
    public final IJKPlayerHelper ijkPlayer;
    public final IJKPlayerHelper playerHolder;
    public final IJKPlayerHelper speedView;
    public final ConstraintLayout playerContainer;
    public final ConstraintLayout controlsContainer;
    public final LinearLayout errorLayout;
    public final TextView errorText;
    public final ImageButton unlockButton;
    public final ImageButton actionButton;
    public final TextView inputText;
    public final ProgressBar volumeProgress;
    public final TextView volumeText;
    public final ImageView volumeIcon;
    public final ConstraintLayout volumeLayout;
    public final ConstraintLayout volumeOverlay;
    public final ConstraintLayout brightnessLayout;
    public final ConstraintLayout brightnessOverlay;
    public final TextView zoomLayout;
    public final TextView speedLayout;
    public final LinearLayout seekInfoLayout;
    public final LinearLayout rewindLayout;

    public PlayerBinding(ConstraintLayout rootView, LinearLayout appVideoStatus, TextView appVideoStatusText,
            LinearLayout fastForwardInfoLayout, ControlsBinding controls, ConstraintLayout ijkPlayerLayout,
            ImageView ivVolumeIcon, ConstraintLayout layoutBrightnessBox, ConstraintLayout layoutVolumeBox,
            ImageButton lockButton, IJKPlayerHelper mVideoView, TextView tvAspectRatioText, TextView tvCenterText,
            TextView tvChannelZapping, TextView tvVolumePercentage, ProgressBar volumeProgressbar) {
        this.rootView = rootView;
        this.appVideoStatus = appVideoStatus;
        this.appVideoStatusText = appVideoStatusText;
        this.fastForwardInfoLayout = fastForwardInfoLayout;
        this.controls = controls;
        this.ijkPlayerLayout = ijkPlayerLayout;
        this.ivVolumeIcon = ivVolumeIcon;
        this.layoutBrightnessBox = layoutBrightnessBox;
        this.layoutVolumeBox = layoutVolumeBox;
        this.lockButton = lockButton;
        this.mVideoView = mVideoView;
        this.tvAspectRatioText = tvAspectRatioText;
        this.tvCenterText = tvCenterText;
        this.tvChannelZapping = tvChannelZapping;
        this.tvVolumePercentage = tvVolumePercentage;
        this.volumeProgressbar = volumeProgressbar;

        this.root = rootView;
        this.header = controls;
        this.player = mVideoView;
        this.playerView = mVideoView;
        this.ijkPlayer = mVideoView;
        this.playerHolder = mVideoView;
        this.speedView = mVideoView;
        this.playerContainer = ijkPlayerLayout;
        this.controlsContainer = ijkPlayerLayout;
        this.errorLayout = appVideoStatus;
        this.errorText = appVideoStatusText;
        this.unlockButton = lockButton;
        this.actionButton = lockButton;
        this.inputText = tvChannelZapping;
        this.volumeProgress = volumeProgressbar;
        this.volumeText = tvVolumePercentage;
        this.volumeIcon = ivVolumeIcon;
        this.volumeLayout = layoutVolumeBox;
        this.volumeOverlay = layoutVolumeBox;
        this.brightnessLayout = layoutBrightnessBox;
        this.brightnessOverlay = layoutBrightnessBox;
        this.zoomLayout = tvAspectRatioText;
        this.speedLayout = tvCenterText;
        this.seekInfoLayout = fastForwardInfoLayout;
        this.rewindLayout = fastForwardInfoLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
