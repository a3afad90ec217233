package app.player2;

import android.content.DialogInterface;

/**
 * A choice in the player settings list (PlayerDialogs.showSettingsDialog): 0 tracks, 1 audio,
 * 2 speed, 3 sleep timer, 4 picture-in-picture, 5 orientation.
 */
public final class DialogResultCallback implements DialogInterface.OnClickListener {
    public final PlayerControls controls;
    public final int caseId;

    public DialogResultCallback(PlayerControls controls, int caseId) {
        this.controls = controls;
        this.caseId = caseId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                controls.showTrackSelection();
                break;
            case 1:
                controls.showAudioTracks();
                break;
            case 2:
                controls.showPlaybackSpeedDialog();
                break;
            case 3:
                controls.showSleepTimerDialog();
                break;
            case 4:
                controls.enterPictureInPicture();
                break;
            default:
                controls.toggleOrientation();
                break;
        }
    }
}
