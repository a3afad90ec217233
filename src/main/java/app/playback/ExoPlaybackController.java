package app.playback;

/** The player screen that the engines (PlayerControls, IJKPlayerHelper) report to; BasePlayerActivity. */
public interface ExoPlaybackController {
}
