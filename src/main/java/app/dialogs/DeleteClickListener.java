package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;

import java.io.File;

import app.util.app.AppUtils;
import app.videolist.DeleteCallback;

/** "Delete" in a file's options dialog: deletes the file and takes it off the list. */
public final class DeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DeleteCallback callback;
    public final FileModel model;
    public final int position;

    public DeleteClickListener(Dialog dialog, DeleteCallback callback, FileModel model, int position) {
        this.dialog = dialog;
        this.callback = callback;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        File file = model.getFile() != null ? model.getFile() : new File(model.getPath());
        if (file.delete()) {
            callback.onDeleted(model);
            AppUtils.makeToast(dialog.getContext(), 2000, 1, dialog.getContext().getString(R.string.file_deleted)).show();
        } else {
            AppUtils.makeToast(dialog.getContext(), 3000, 3, dialog.getContext().getString(R.string.file_not_deleted)).show();
        }
    }
}
