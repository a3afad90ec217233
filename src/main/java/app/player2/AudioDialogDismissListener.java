package app.player2;

import android.content.DialogInterface;

/** The audio track dialog closed: playback goes on. */
public final class AudioDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerControls controls;

    public AudioDialogDismissListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controls.resumePlayback();
    }
}
