package actions;

import android.app.Dialog;
import android.view.View;

import app.callbacks.DeleteCallback;

/** The delete dialog's confirm button: runs the deletion and closes the dialog. */
public final class DeleteAction implements View.OnClickListener {
    public final DeleteCallback callback;
    public final Dialog dialog;
    public final int kind;

    public DeleteAction(DeleteCallback callback, Dialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onDelete();
        }
    }
}
