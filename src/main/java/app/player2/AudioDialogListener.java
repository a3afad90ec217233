package app.player2;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/** On show, the audio track list takes focus so a remote can move through it. */
public final class AudioDialogListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        ListView list = ((AlertDialog) dialog).getListView();
        if (list != null) {
            list.requestFocus();
        }
    }
}
