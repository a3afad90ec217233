package app.player2;

import android.content.DialogInterface;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.ArrayList;

/**
 * The audio dialog's clicks: case 0, a track picked, whose language (langCodes, same index as
 * labels) becomes the preferred audio language; case 1, "Off Audio", turns the audio renderer off.
 */
public final class AudioTrackClickListener implements DialogInterface.OnClickListener {
    public final PlayerControls controls;
    public final ArrayList<String> langCodes;
    public final ArrayList<String> labels;
    public final int caseId;

    public AudioTrackClickListener(PlayerControls controls, ArrayList<String> langCodes, ArrayList<String> labels, int caseId) {
        this.controls = controls;
        this.langCodes = langCodes;
        this.labels = labels;
        this.caseId = caseId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DefaultTrackSelector trackSelector = controls.trackSelector;
        if (caseId == 1) {
            trackSelector.setParameters(trackSelector.getParameters().buildUpon().setRendererDisabled(1, true).build());
            dialog.dismiss();
            return;
        }
        String language = langCodes.get(which);
        trackSelector.setParameters(trackSelector.getParameters().buildUpon()
                .setRendererDisabled(1, false)
                .setPreferredAudioLanguages(language == null || language.equals("null") ? new String[0] : new String[]{language})
                .build());
        dialog.dismiss();
    }
}
