package listener;

import android.app.Dialog;
import android.view.View;

import player.ResumeDialogHandler;

/** A button of the stream player's resume dialog (action 0 cancel, 1 resume, 2 start over). */
public final class DialogClickListener implements View.OnClickListener {
    public final ResumeDialogHandler handler;
    public final Dialog dialog;
    public final int action;

    public DialogClickListener(ResumeDialogHandler handler, Dialog dialog, int action) {
        this.handler = handler;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        handler.onAction(action, dialog);
    }
}
