package app.iptv.focus;

import android.app.Dialog;

import app.ui2.DialogSelectionCallback;

/** Closes the dialog and hands the picked row to the screen that opened it. */
public final class DialogItemClickHandler implements FocusCallback {

    public final DialogSelectionCallback listener;
    public final Dialog dialog;

    public DialogItemClickHandler(DialogSelectionCallback listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onItemPicked(Object item) {
        dialog.dismiss();
        listener.onSelected(item);
    }
}
