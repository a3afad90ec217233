package app.ui;

import android.app.Dialog;
import android.view.View;

/** Click listener of a dialog's cancel/close/OK views: dismisses the dialog (every caseId). */
public final class DialogDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int caseId;

    public DialogDismissClickListener(Dialog dialog, int caseId) {
        this.dialog = dialog;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
