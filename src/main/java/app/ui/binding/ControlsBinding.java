package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;

/**
 * Views of the IJK player's controller (id ijkController in ijk_player), built by
 * PlayerBindingFactory. The callers read some views under a second name; those fields point at the
 * same view.
 */
public final class ControlsBinding {
    public final ConstraintLayout rootView;
    public final ImageButton aspectRatioButton;
    public final ImageButton buttonChannelMenu;
    public final TextView buttonEpg;
    public final View constraintLayoutBottomControl;
    public final ImageView exoChannelLogo;
    public final TextView exoDuration;
    public final ImageButton exoFfwd;
    public final ImageButton exoPlayPause;
    public final TextView exoPosition;
    public final DefaultTimeBar exoProgress;
    public final ImageButton exoRew;
    public final ImageButton exoSubtitle;
    public final AppCompatSeekBar ijkSeekBarProgress;
    public final ImageButton infoButton;
    public final ImageView ivBack;
    public final ImageView ivMoreFeaturesBtn;
    public final ImageButton ivMoveOption;
    public final ImageButton ivSetting;
    public final ConstraintLayout liveTvControlLayout;
    public final ImageButton nextBtn;
    public final ImageButton orientationButton;
    public final ConstraintLayout ijkController;
    public final ImageButton prevBtn;
    public final ProgressBar progressBarLine;
    public final ConstraintLayout relativeLayoutDuration;
    public final TextView tvCurrentProgramName;
    public final TextView tvCurrentProgramTime;
    public final TextView tvDateTime;
    public final TextView tvHwSw;
    public final TextView tvNextChannelName;
    public final TextView tvNextChannelTime;
    public final ImageButton unLockButton;
    public final TextView videoTitle;

    // Second names under which callers read the views above.
    public final ConstraintLayout controllerRoot;
    public final ConstraintLayout controlsRoot;
    public final ImageView logoView;
    public final TextView epgButton;
    public final ImageButton channelsButton;
    public final ImageButton playPauseButton;
    public final ImageButton playButton;
    public final ImageButton forwardButton;
    public final ImageButton rewindButton;
    public final ImageButton nextButton;
    public final ImageButton nextEpisodeButton;
    public final ImageButton skipForwardView;
    public final ImageButton previousButton;
    public final ImageButton previousEpisodeButton;
    public final ImageButton skipBackView;
    public final ImageButton audioSubtitleButton;
    public final ImageButton subtitleView;
    public final ImageButton audioView;
    public final ImageButton ratioView;
    public final ImageButton lockButton;
    public final ImageButton lockView;
    public final ImageButton pipButton;
    public final ImageView backButton;
    public final TextView btnDecoder;
    public final TextView clockText;
    public final TextView positionText;
    public final TextView durationText;
    public final AppCompatSeekBar seekBar;
    public final DefaultTimeBar progressView;
    public final ProgressBar bufferView;
    public final ConstraintLayout liveLayout;
    public final ConstraintLayout seekControls;

    public ControlsBinding(ConstraintLayout rootView, ImageButton aspectRatioButton, ImageButton buttonChannelMenu,
            TextView buttonEpg, View constraintLayoutBottomControl, ImageView exoChannelLogo, TextView exoDuration,
            ImageButton exoFfwd, ImageButton exoPlayPause, TextView exoPosition, DefaultTimeBar exoProgress,
            ImageButton exoRew, ImageButton exoSubtitle, AppCompatSeekBar ijkSeekBarProgress, ImageButton infoButton,
            ImageView ivBack, ImageView ivMoreFeaturesBtn, ImageButton ivMoveOption, ImageButton ivSetting,
            ConstraintLayout liveTvControlLayout, ImageButton nextBtn, ImageButton orientationButton,
            ConstraintLayout ijkController, ImageButton prevBtn, ProgressBar progressBarLine,
            ConstraintLayout relativeLayoutDuration, TextView tvCurrentProgramName, TextView tvCurrentProgramTime,
            TextView tvDateTime, TextView tvHwSw, TextView tvNextChannelName, TextView tvNextChannelTime,
            ImageButton unLockButton, TextView videoTitle) {
        this.rootView = rootView;
        this.aspectRatioButton = aspectRatioButton;
        this.buttonChannelMenu = buttonChannelMenu;
        this.buttonEpg = buttonEpg;
        this.constraintLayoutBottomControl = constraintLayoutBottomControl;
        this.exoChannelLogo = exoChannelLogo;
        this.exoDuration = exoDuration;
        this.exoFfwd = exoFfwd;
        this.exoPlayPause = exoPlayPause;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRew = exoRew;
        this.exoSubtitle = exoSubtitle;
        this.ijkSeekBarProgress = ijkSeekBarProgress;
        this.infoButton = infoButton;
        this.ivBack = ivBack;
        this.ivMoreFeaturesBtn = ivMoreFeaturesBtn;
        this.ivMoveOption = ivMoveOption;
        this.ivSetting = ivSetting;
        this.liveTvControlLayout = liveTvControlLayout;
        this.nextBtn = nextBtn;
        this.orientationButton = orientationButton;
        this.ijkController = ijkController;
        this.prevBtn = prevBtn;
        this.progressBarLine = progressBarLine;
        this.relativeLayoutDuration = relativeLayoutDuration;
        this.tvCurrentProgramName = tvCurrentProgramName;
        this.tvCurrentProgramTime = tvCurrentProgramTime;
        this.tvDateTime = tvDateTime;
        this.tvHwSw = tvHwSw;
        this.tvNextChannelName = tvNextChannelName;
        this.tvNextChannelTime = tvNextChannelTime;
        this.unLockButton = unLockButton;
        this.videoTitle = videoTitle;

        this.controllerRoot = ijkController;
        this.controlsRoot = ijkController;
        this.logoView = exoChannelLogo;
        this.epgButton = buttonEpg;
        this.channelsButton = buttonChannelMenu;
        this.playPauseButton = exoPlayPause;
        this.playButton = exoPlayPause;
        this.forwardButton = exoFfwd;
        this.rewindButton = exoRew;
        this.nextButton = nextBtn;
        this.nextEpisodeButton = nextBtn;
        this.skipForwardView = nextBtn;
        this.previousButton = prevBtn;
        this.previousEpisodeButton = prevBtn;
        this.skipBackView = prevBtn;
        this.audioSubtitleButton = exoSubtitle;
        this.subtitleView = exoSubtitle;
        this.audioView = exoSubtitle;
        this.ratioView = aspectRatioButton;
        this.lockButton = ivMoveOption;
        this.lockView = ivMoveOption;
        this.pipButton = null;
        this.backButton = ivBack;
        this.btnDecoder = tvHwSw;
        this.clockText = tvDateTime;
        this.positionText = exoPosition;
        this.durationText = exoDuration;
        this.seekBar = ijkSeekBarProgress;
        this.progressView = exoProgress;
        this.bufferView = progressBarLine;
        this.liveLayout = liveTvControlLayout;
        this.seekControls = relativeLayoutDuration;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
