package dialog;

import android.app.Dialog;
import android.view.View;

import player.ResumeActions;

/** A button of the file player's resume dialog (action 0 cancel, 1 resume, 2 start over). */
public final class DialogButtonListener implements View.OnClickListener {
    public final ResumeActions actions;
    public final Dialog dialog;
    public final int action;

    public DialogButtonListener(ResumeActions actions, Dialog dialog, int action) {
        this.actions = actions;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        actions.onAction(action, dialog);
    }
}
