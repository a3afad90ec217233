/*
 * Handles clicks on the back-up screen; the action code fixed at construction decides what a click
 * does. Codes 0 and 2 both perform a back press through the activity's back dispatcher. Code 1
 * runs the activity's main action only when AppUtils.requestStoragePermissions returns true. Any
 * other code opens a file chooser, reading the activity's isBackUpMode flag to choose between
 * creating a new document and picking an existing backup. On older Android versions the chooser is
 * a file-picker dialog that reports its selection through FilePickListener.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.iptv.permission.app.AppUtils;
import app.util3.app.CoreUtils;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.angads25.filepicker.model.DialogProperties;

import java.io.File;

public final class BackUpClickHandler implements View.OnClickListener {
    public final int action;
    public final BackUpActivity activity;

    public BackUpClickHandler(BackUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BackUpActivity activity = this.activity;
        switch (action) {
            // The default branch comes first in the source, but it still runs only for codes other
            // than 0, 1 and 2.
            default:
                int defaultCode = BackUpActivity.DEFAULT_CODE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                // From API 30 the file is chosen through the system document picker
                if (Build.VERSION.SDK_INT >= 30) {
                    // In back-up mode a new document is created instead of one being opened, and
                    // this happens on every API level.
                    if (activity.isBackUpMode) {
                        activity.launchCreateDocument();
                    } else {
                        try {
                            // Restore mode opens the system content chooser filtered to
                            // application/octet-stream, lists only openable documents, and asks it
                            // to start in the Downloads collection.
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("application/octet-stream");
                            if (Build.VERSION.SDK_INT >= 29) {
                                intent.putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI, android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI);
                            }

                            intent.addCategory("android.intent.category.OPENABLE");
                            // ORs in the extra flag without clearing any flags already set on the
                            // intent.
                            intent.setFlags(intent.getFlags() | 1);
                            activity.openDocumentLauncher.launch(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Unable to open the file picker", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (activity.isBackUpMode) {
                    activity.launchCreateDocument();
                } else {
                    // Clears any previously chosen path before a new pick starts.
                    activity.backupPath = "";
                    // Configures a picker rooted at /mnt that lists only files ending in .dev.
                    DialogProperties config = new DialogProperties();
                    config.selection_mode = 0;
                    config.selection_type = 0;
                    config.root = new File("/mnt");
                    config.error_dir = new File("/mnt");
                    config.offset = new File("/mnt");
                    config.extensions = new String[]{".dev"};
                    FilePickerDialog pickerDialog = new FilePickerDialog(activity, config);
                    pickerDialog.setTitle(activity.getString(R.string.select_file));
                    config.root = new File("/mnt");
                    config.error_dir = new File("/mnt");
                    config.offset = new File("/mnt");
                    // The selection result goes to a FilePickListener created with this activity
                    // and code 2.
                    pickerDialog.setDialogSelectionListener(new FilePickListener(activity, 2));
                    Window window = pickerDialog.getWindow();
                    WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
                    if (params != null) {
                        // Set before show so that the dialog opens with the
                        // DialogAnimationBottomToTop window animation.
                        params.windowAnimations = R.style.DialogAnimationBottomToTop;
                    }

                    Window dialogWindow = pickerDialog.getWindow();
                    if (dialogWindow != null) {
                        // -1 is MATCH_PARENT, so the picker window fills the available width and
                        // height.
                        dialogWindow.setLayout(-1, -1);
                    }

                    pickerDialog.show();
                }
                break;
            case 0:
                defaultCode = BackUpActivity.DEFAULT_CODE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                // Delegates to the back dispatcher, so any registered back callbacks run instead
                // of the activity simply finishing.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                defaultCode = BackUpActivity.DEFAULT_CODE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                if (AppUtils.requestStoragePermissions(activity)) {
                    activity.onActionClick();
                }
                break;
            case 2:
                defaultCode = BackUpActivity.DEFAULT_CODE;
                CoreUtils.checkParameterNotNull(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
        }

    }
}
