package app.ui;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;

import app.ui.binding.BackUpBinding;

/**
 * File choice of the backup screen: 0 = the document created for a backup (the backup then runs
 * into it), 1 = the document opened for a restore, 2 = a file picked in the file dialog.
 */
public final class FilePickListener implements ActivityResultCallback<ActivityResult>, DialogSelectionListener {
    public final BackUpActivity activity;
    public final int mode;

    public FilePickListener(BackUpActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Uri uri = result.getResultCode() == Activity.RESULT_OK && result.getData() != null ? result.getData().getData() : null;
        if (uri == null) {
            return;
        }
        activity.restoreUri = uri;
        if (mode == 0) {
            activity.performBackUpOrRestore();
        } else {
            activity.backupPath = uri.toString();
            ((BackUpBinding) activity.getBinding()).tvPath.setText(activity.backupPath);
        }
    }

    @Override
    public final void onSelectedFilePaths(String[] files) {
        if (files != null && files.length > 0) {
            activity.restoreUri = null;
            activity.backupPath = files[0];
            ((BackUpBinding) activity.getBinding()).tvPath.setText(files[0]);
        }
    }
}
