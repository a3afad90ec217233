/*
 * Backs up or restores app data; the launching intent's action picks the mode, and only the action
 * "restore" selects restore, while anything else, including no intent, falls back to backup. Six
 * checkboxes choose which data sets are included; onActionClick copies them into the include
 * flags, and the jobs started through BackUpViewModel receive those flags. Two activity-result
 * launchers, each reporting to a FilePickListener variant, are registered in the constructor. The
 * view model's backup, restore and progress LiveData are observed through BackUpStateListener
 * variants, and a permission dialog is shown from onRequestPermissionsResult when storage access
 * is refused.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.library.actions.BackupJob;
import app.library.actions.BackupRestoreCoroutine;
import backup.RestoreJob;

import kotlin.jvm.internal.Reflection;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.BackUpViewModel;

import app.ui.binding.BackUpBinding;

import ui.ActivityProducer;
import ui.ExtrasProducer;
import app.ui.BaseActivity2;
import app.ui.BackUpBindingInflater;
import app.ui.BackUpClickHandler;
import ui.BackUpStateListener;
import app.ui.DialogDismissClickListener;
import app.ui.FilePickListener;
import app.ui.LiveDataObserver;

import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.ExitOrSettingsListener;
import app.iptv.focus.TextToast;

import app.iptv.permission.app.AppUtils;

import app.iptv.dialog.ViewUtils;

import java.io.File;

public final class BackUpActivity extends BaseActivity2 {

    /**
     * Every data set is included until onActionClick reads the checkboxes; initView sets
     * isBackUpMode again from the intent action.
     */
    public boolean isBackUpMode = true, includeFavourites = true, includePlaylists = true,
            includeRecentWatches = true, includeParentalControl = true, includeExternalPlayers = true, includeSettings = true;
    /**
     * An empty value means no file is chosen, and in restore mode onActionClick then refuses to
     * start.
     */
    public String backupPath = "";
    /**
     * Resolved lazily on the first getValue() call in getViewModel().
     */
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher<Intent> createDocumentLauncher;
    public final ActivityResultLauncher<Intent> openDocumentLauncher;
    /**
     * Starts null and is not assigned in this class; it is passed as it stands to BackupJob and
     * RestoreJob.
     */
    public Uri restoreUri;
    public static final int DEFAULT_CODE = 0;

    public BackUpActivity() {
        super(2, BackUpBindingInflater.INSTANCE);
        ActivityProducer factoryProducer = new ActivityProducer(this, 6);
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // extras producer; the variant numbers 7, 6 and 3 select each producer's logic.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BackUpViewModel.class), new ActivityProducer(this, 7), factoryProducer,
                new ExtrasProducer(this, 3));
        // Launchers are registered in the constructor because AndroidX accepts registration only
        // before the activity reaches STARTED and throws if it comes later.
        ActivityResultLauncher<Intent> intentCallback = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickListener(this, 0));
        this.createDocumentLauncher = intentCallback;
        ActivityResultLauncher<Intent> intentCallback2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickListener(this, 1));
        this.openDocumentLauncher = intentCallback2;
    }

    @Override
    public void observeData() {
        // The three observers differ only in the BackUpStateListener variant, which picks the
        // status it handles.
        getViewModel().backUpStatus.observe(this, new LiveDataObserver(2, new BackUpStateListener(this, 0)));
        getViewModel().restoreStatus.observe(this, new LiveDataObserver(2, new BackUpStateListener(this, 1)));
        getViewModel().progressStatus.observe(this, new LiveDataObserver(2, new BackUpStateListener(this, 2)));
    }

    @Override
    public void initView() {
        // Only the restore branch sets this, so a missing intent, a null action or any other
        // action falls through to the backup setup below.
        boolean restoreSetUp = false;

        String action = null;
        if (getIntent() != null) {
            action = getIntent().getAction();
        }
        if (action != null) {
            // The case value is only a quick match; equals confirms the exact action before
            // restore mode is applied, so any other string with the same hash still gets backup.
            switch (action.hashCode()) {
                case 1097519758:
                    if (action.equals("restore")) {
                        this.isBackUpMode = false;
                        ((Button) ((BackUpBinding) getBinding()).confirmationBox.secondChild).setText(getString(R.string.restore));
                        ((TextView) ((BackUpBinding) getBinding()).headerView.tvDate).setText(getString(R.string.restore));
                        ((BackUpBinding) getBinding()).tvHeading.setText(getString(R.string.restore));
                        ((BackUpBinding) getBinding()).buttonBrowse.setVisibility(View.VISIBLE);

                        // In restore mode the starting path comes from c_2.B(null), and in backup
                        // mode from c_2.C(); either value is shown in tvPath.
                        backupPath = com.bumptech.glide.c_2.B(null);
                        ((BackUpBinding) getBinding()).tvPath.setText(backupPath);
                        restoreSetUp = true;
                    }
                    break;
            }
        }
        if (!restoreSetUp) {
            this.isBackUpMode = true;

            ((Button) ((BackUpBinding) getBinding()).confirmationBox.secondChild).setText(getString(R.string.back_up));
            ((TextView) ((BackUpBinding) getBinding()).headerView.tvDate).setText(getString(R.string.back_up));
            ((BackUpBinding) getBinding()).tvHeading.setText(getString(R.string.back_up));

            backupPath = com.bumptech.glide.c_2.C();
            ((BackUpBinding) getBinding()).tvPath.setText(backupPath);
            ((BackUpBinding) getBinding()).buttonBrowse.setVisibility(View.VISIBLE);
        }

        // Storage permission is requested on every initView in both modes;
        // onRequestPermissionsResult acts only on request code 200.
        AppUtils.requestStoragePermissions(this);
    }


    /**
     * EXTRA_TITLE only suggests the name "backup<timestamp>.dev"; the user can change it in the
     * system picker. A failure to launch is printed and shows the backup error toast.
     */
    public void launchCreateDocument() {
        try {
            String fileName = "backup" + AppUtils.getCompactTimestamp() + ".dev";

            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/whatever");
            intent.putExtra(Intent.EXTRA_TITLE, fileName);

            // The picked document comes back to FilePickListener variant 0; a thrown exception,
            // such as no app handling the intent, goes to the catch below.
            createDocumentLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
            getViewModel().toastHelper.showErrorToast(R.string.backup_error);
        }
    }

    public BackUpViewModel getViewModel() {
        return (BackUpViewModel) this.viewModel.getValue();
    }

    /**
     * The checkboxes are read first so that either mode uses the current selection; backup goes
     * straight to performBackUpOrRestore, while restore checks the path first. Example: in restore
     * mode on API 29, with tvPath naming a deleted file, the please-select-file toast shows and
     * nothing starts.
     */
    public void onActionClick() {
        includeFavourites = ((BackUpBinding) getBinding()).cbFavourites.isChecked();
        includePlaylists = ((BackUpBinding) getBinding()).cbPlaylists.isChecked();
        includeRecentWatches = ((BackUpBinding) getBinding()).cbRecentWatches.isChecked();
        includeExternalPlayers = ((BackUpBinding) getBinding()).cbExternalPlayers.isChecked();
        includeParentalControl = ((BackUpBinding) getBinding()).cbParentalControl.isChecked();
        includeSettings = ((BackUpBinding) getBinding()).cbSettings.isChecked();

        if (!isBackUpMode) {
            // An empty path means no file was selected, so a toast shows and no job starts.
            if (backupPath.length() == 0) {
                String string = getString(R.string.please_select_file);

                if (string != null && string.length() != 0) {
                    int toastStyle = TextToast.style;
                    app.util.app.AppUtils.makeToast(this, 3000, 3, string).show();
                }
            } else if (Build.VERSION.SDK_INT >= 30) {
                BackUpViewModel backUpViewModel = getViewModel();
                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(backUpViewModel),
                        new BackupRestoreCoroutine(backUpViewModel, null));
            } else if (!new File(backupPath).exists()) {
                String string = getString(R.string.please_select_file);
                if (string != null && string.length() != 0) {
                    int toastStyle = TextToast.style;
                    app.util.app.AppUtils.makeToast(this, 3000, 3, string).show();
                }
            } else {
                BackUpViewModel backUpViewModel = getViewModel();
                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(backUpViewModel),
                        new BackupRestoreCoroutine(backUpViewModel, null));
            }
        } else {
            performBackUpOrRestore();
        }
    }

    /**
     * Shows the loading dialog, then hands BackupJob or RestoreJob to c_2.U along with d_2.o of
     * the view model. Both jobs take the six include flags in the same order plus restoreUri, and
     * RestoreJob also gets backupPath.
     */
    public void performBackUpOrRestore() {
        AppUtils.showLoadingDialog(this);
        if (isBackUpMode) {
            BackUpViewModel backUpViewModel = getViewModel();
            com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(backUpViewModel), new BackupJob(
                    backUpViewModel,
                    includeFavourites,
                    includePlaylists,
                    includeRecentWatches,
                    includeExternalPlayers,
                    includeParentalControl,
                    includeSettings,
                    restoreUri,
                    null
            ));
        } else {
            BackUpViewModel backUpViewModel = getViewModel();
            String backupPath = this.backupPath;
            com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(backUpViewModel), new RestoreJob(
                    restoreUri,
                    backUpViewModel,
                    includeFavourites,
                    includePlaylists,
                    includeRecentWatches,
                    includeExternalPlayers,
                    includeParentalControl,
                    includeSettings,
                    backupPath,
                    null
            ));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Value 2 is Configuration.ORIENTATION_LANDSCAPE, so the activity is recreated only when
        // it turns to landscape.
        if (newConfig.orientation == 2) {
            recreate();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            boolean noResults;
            Dialog dialog = null;
            // An empty result array means the request was interrupted, and it is treated like a
            // refusal.
            if (grantResults.length == 0) {
                noResults = true;
            } else {
                noResults = false;
            }
            // 0 is PackageManager.PERMISSION_GRANTED; only the first permission's result is
            // checked.
            if (!noResults && grantResults[0] == 0) {
                String str = BackUpActivity.class.getSimpleName();
                Log.i(str, "Permission granted");
            } else if (permissions.length != 0 && !this.shouldShowRequestPermissionRationale(permissions[0])) {
                try {
                    dialog = ViewUtils.createDialog(this, R.layout.confirmation_dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView textViewDescription = dialog.findViewById(R.id.tvDescription);
                    Button buttonPositive = dialog.findViewById(R.id.buttonPositive);
                    Button buttonNegative = dialog.findViewById(R.id.buttonNegative);
                    TextView textViewTitle = dialog.findViewById(R.id.tvTitle);
                    if (textViewTitle != null) {
                        textViewTitle.setText(getString(R.string.permission));
                    }

                    if (textViewDescription != null) {
                        textViewDescription.setText(getString(R.string.permission_required));
                    }
                    buttonPositive.setText(getString(R.string.ok));
                    buttonPositive.setOnClickListener(new ExitOrSettingsListener(this, dialog));
                    buttonNegative.setOnClickListener(new DialogDismissClickListener(dialog, 16));
                    buttonPositive.setOnFocusChangeListener(new ButtonFocusListener(buttonPositive, this, false));
                    buttonNegative.setOnFocusChangeListener(new ButtonFocusListener(buttonNegative, this, false));

                    // Showing a dialog on a finishing activity throws, so it is skipped; any other
                    // failure while building the dialog is printed and swallowed.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Ads are set up again on every resume from the adsLayout containers.
        setupAds((RelativeLayout) ((BackUpBinding) getBinding()).adsLayout.rlAds,
                (RelativeLayout) ((BackUpBinding) getBinding()).adsLayout.rlNativeAds);
    }

    @Override
    public void setupListeners() {
        ((ImageView) ((BackUpBinding) getBinding()).headerView.ivAdd).setOnClickListener(new BackUpClickHandler(this, 0));
        ((Button) ((BackUpBinding) getBinding()).confirmationBox.secondChild).setOnClickListener(new BackUpClickHandler(this, 1));
        ((Button) ((BackUpBinding) getBinding()).confirmationBox.firstChild).setOnClickListener(new BackUpClickHandler(this, 2));
        ((Button) ((BackUpBinding) getBinding()).confirmationBox.firstChild).setText(getString(R.string.back));

        Button textView = (Button) ((BackUpBinding) getBinding()).confirmationBox.secondChild;
        textView.setOnFocusChangeListener(new ButtonFocusListener(textView, this, false));
        Button textView2 = (Button) ((BackUpBinding) getBinding()).confirmationBox.firstChild;
        textView2.setOnFocusChangeListener(new ButtonFocusListener(textView2, this, false));
        Button textView3 = ((BackUpBinding) getBinding()).buttonBrowse;
        textView3.setOnFocusChangeListener(new ButtonFocusListener(textView3, this, false));
        ((BackUpBinding) getBinding()).buttonBrowse.setOnClickListener(new BackUpClickHandler(this, 3));
    }

}
