package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;

/**
 * Views of exo_player (the ExoPlayer engine's screen), built by PlayerBindingFactory. The callers
 * read some views under a second name; those fields point at the same view.
 */
public final class PlayerOverlayBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout appVideoStatus;
    public final TextView appVideoStatusText;
    public final ProgressBar brightnessProgressbar;
    public final ConstraintLayout exoPlayerLayout;
    public final LinearLayout fastForwardInfoLayout;
    public final ImageView ivVolumeIcon;
    public final ConstraintLayout layoutBrightnessBox;
    public final ConstraintLayout layoutVolumeBox;
    public final ImageButton lockButton;
    public final PlayerView playerView;
    public final TextView tvAspectRatioText;
    public final TextView tvBrightnessPercentage;
    public final TextView tvCenterText;
    public final TextView tvChannelZapping;
    public final TextView tvVolumePercentage;
    public final ProgressBar volumeProgressbar;

    // Second names under which callers read the views above.
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final PlayerView subtitleControl;
    /** The controller inside playerView. */
    public final PlayerControlView controller;
    /** The exo controller's buttons live inside playerView; no ControlsBinding is built here. */
    public final ControlsBinding controls = null;
    public final LinearLayout errorLayout;
    public final TextView errorText;
    public final ImageButton unlockButton;
    public final ImageButton actionButton;
    public final TextView inputText;
    public final TextView ratioText;
    public final ProgressBar volumeProgress;
    public final ProgressBar volumeBar;
    public final TextView volumeText;
    public final ImageView volumeIcon;
    public final ConstraintLayout volumeLayout;
    public final ConstraintLayout volumeOverlay;
    public final ConstraintLayout brightnessLayout;
    public final ConstraintLayout brightnessOverlay;
    public final TextView brightnessText;
    public final ProgressBar brightnessBar;
    public final LinearLayout seekOverlay;
    public final LinearLayout forwardOverlay;
    public final LinearLayout rewindOverlay;
    public final TextView zoomOverlay;

    public PlayerOverlayBinding(ConstraintLayout rootView, LinearLayout appVideoStatus, TextView appVideoStatusText,
            ProgressBar brightnessProgressbar, ConstraintLayout exoPlayerLayout, LinearLayout fastForwardInfoLayout,
            ImageView ivVolumeIcon, ConstraintLayout layoutBrightnessBox, ConstraintLayout layoutVolumeBox,
            ImageButton lockButton, PlayerView playerView, TextView tvAspectRatioText, TextView tvBrightnessPercentage,
            TextView tvCenterText, TextView tvChannelZapping, TextView tvVolumePercentage,
            ProgressBar volumeProgressbar) {
        this.rootView = rootView;
        this.appVideoStatus = appVideoStatus;
        this.appVideoStatusText = appVideoStatusText;
        this.brightnessProgressbar = brightnessProgressbar;
        this.exoPlayerLayout = exoPlayerLayout;
        this.fastForwardInfoLayout = fastForwardInfoLayout;
        this.ivVolumeIcon = ivVolumeIcon;
        this.layoutBrightnessBox = layoutBrightnessBox;
        this.layoutVolumeBox = layoutVolumeBox;
        this.lockButton = lockButton;
        this.playerView = playerView;
        this.tvAspectRatioText = tvAspectRatioText;
        this.tvBrightnessPercentage = tvBrightnessPercentage;
        this.tvCenterText = tvCenterText;
        this.tvChannelZapping = tvChannelZapping;
        this.tvVolumePercentage = tvVolumePercentage;
        this.volumeProgressbar = volumeProgressbar;

        this.root = rootView;
        this.rootLayout = rootView;
        this.subtitleControl = playerView;
        this.controller = playerView.findViewById(R.id.exo_controller);
        this.errorLayout = appVideoStatus;
        this.errorText = appVideoStatusText;
        this.unlockButton = lockButton;
        this.actionButton = lockButton;
        this.inputText = tvChannelZapping;
        this.ratioText = tvAspectRatioText;
        this.volumeProgress = volumeProgressbar;
        this.volumeBar = volumeProgressbar;
        this.volumeText = tvVolumePercentage;
        this.volumeIcon = ivVolumeIcon;
        this.volumeLayout = layoutVolumeBox;
        this.volumeOverlay = layoutVolumeBox;
        this.brightnessLayout = layoutBrightnessBox;
        this.brightnessOverlay = layoutBrightnessBox;
        this.brightnessText = tvBrightnessPercentage;
        this.brightnessBar = brightnessProgressbar;
        this.seekOverlay = fastForwardInfoLayout;
        this.forwardOverlay = fastForwardInfoLayout;
        this.rewindOverlay = fastForwardInfoLayout;
        this.zoomOverlay = tvAspectRatioText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
