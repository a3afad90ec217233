package app.player2;

import android.content.DialogInterface;

/** The track dialog closed: another may open, and playback goes on. */
public final class TrackDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerControls controls;

    public TrackDialogDismissListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controls.setFragmentShown(false);
        controls.resumePlayback();
    }
}
