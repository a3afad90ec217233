package app.callbacks;

/**
 * The player controls' option actions (settings menu, track dialogs, lock, PiP, ...). PlayerControls
 * (ExoPlayer) and IJKPlayerHelper (IJK) each handle their own; the rest do nothing.
 */
public interface PlayerControlCallbacks {
    default void showSleepTimerDialog() {
    }

    default void onTrackChange() {
    }

    default void showTrackSelection() {
    }

    default void enterPictureInPicture() {
    }

    default void showPlayerSettings() {
    }

    default void showPlaybackSpeedDialog() {
    }

    default void onLockClick() {
    }

    default void showAudioTracks() {
    }

    default void toggleOrientation() {
    }

    default void onEqualizerClick() {
    }

    default void onSleepTimerClick() {
    }

    default void onSpeedClick() {
    }

    default void onScreenshotClick() {
    }

    default void onCastClick() {
    }

    default void onPipClick() {
    }

    default void onPlayerOptionsClick() {
    }

    default void onOrientationClick() {
    }
}
