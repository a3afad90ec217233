/*
 * Runs either a backup or a restore of live, VOD, series, EPG, favourites and settings data.
 * onCreate picks the mode from the launching intent's action, "BackUp" or "restore". On Save, the
 * six checkboxes are copied into fields. In backup mode, performBackUpOrRestore then launches
 * CreateBackupCoroutine; in restore mode, the selected path is checked before SaveBackupCoroutine
 * is launched. Loading state and results come back through three LiveData observed in
 * onSetupComplete, and document picking uses two result launchers built in the constructor.
 * Storage permission is checked at creation, and a permission dialog is shown when the system no
 * longer offers a rationale after a denial.
 */
package com.velbevel.devplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import b.PermissionRequestContract;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.viewmodels.BackUpViewModel;
import com.velbevel.iptvxtreamplayer.R;

import d2.ErrorLogger;

import dc.AppUtils;

import fg.KeyboardUtils;

import i2.BackupPaths;

import i8.CreateBackupCoroutine;
import i8.RestoreBackupCoroutine;
import i8.SaveBackupCoroutine;

import java.io.File;

import og.ToastHelper;

import v7.AppConstants;
import v7.DialogButtonListener;
import v7.FocusHighlightListener;

import w6.BackUpBinding;
import w6.ContentBinding;

import wf.KotlinClasses;

import x6.ActivityLambda;
import x6.ActivityStoreProvider;
import x6.BackUpLayouts;
import x6.BaseViewBindingActivity;
import x6.ButtonClickListener;
import x6.ControlsVisibilityHandler;
import x6.DialogDismissListener;
import x6.DocumentResultCallback;
import x6.LiveDataObserver;

public final class BackUpActivity extends BaseViewBindingActivity {

    /**
     * Passed unchanged to both CreateBackupCoroutine and RestoreBackupCoroutine; it starts as
     * null.
     */
    public Uri backupUri;
    /**
     * Defaults to backup, so an intent with no recognised action leaves the screen in backup mode
     * with an empty selectedPath.
     */
    public boolean isBackupMode = true;
    /**
     * The six include flags start true but are overwritten from the checkboxes on every Save,
     * before any coroutine starts.
     */
    public boolean isLiveIncluded = true;
    public boolean isVodIncluded = true;
    public boolean isSeriesIncluded = true;
    public boolean isEpgIncluded = true;
    public boolean isFavouritesIncluded = true;
    public boolean isSettingsIncluded = true;
    /**
     * Holds the target folder in backup mode and the file to restore in restore mode; an empty
     * string counts as nothing selected.
     */
    public String selectedPath = "";
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher createDocumentLauncher;
    public final ActivityResultLauncher openDocumentLauncher;
    public static final int defaultRequestCode = 0;

    public BackUpActivity() {
        super(2, BackUpLayouts.INSTANCE);
        ActivityStoreProvider storeProvider = new ActivityStoreProvider(this, 6);
        // The view model is built lazily on the first getViewModel call, using the two providers
        // and the lambda given here.
        this.viewModel = new ViewModelLazy(KotlinClasses.classOf(BackUpViewModel.class),
                new ActivityStoreProvider(this, 7),
                storeProvider,
                new ActivityLambda(this, 3));
        PermissionRequestContract createContract = new PermissionRequestContract();
        // Both launchers are built at construction; their results go to DocumentResultCallback,
        // with mode 0 for creating a document and mode 1 for opening one.
        this.createDocumentLauncher = this.Q(new DocumentResultCallback(this, 0), createContract);
        PermissionRequestContract openContract = new PermissionRequestContract();
        this.openDocumentLauncher = this.Q(new DocumentResultCallback(this, 1), openContract);
    }

    public final void createBackupFile() {
        try {
            // ACTION_CREATE_DOCUMENT lets the user choose where a new openable document is
            // written. The suggested name is "backup", then ErrorLogger.fileTimestamp(), then
            // ".dev".
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/whatever");
            intent.putExtra(Intent.EXTRA_TITLE, "backup" + ErrorLogger.fileTimestamp() + ".dev");
            this.createDocumentLauncher.launch(intent);
        } catch (Exception ex) {
            // A failed launch, such as no activity handling the intent, is printed and shown as a
            // 3-second toast instead of being thrown.
            ex.printStackTrace();
            ToastHelper.make(3000, 3, this, "No app found to create the backup file").show();
        }
    }

    public final BackUpViewModel getViewModel() {
        return (BackUpViewModel) this.viewModel.getValue();
    }

    public final void onSaveClicked() {
        // The checkbox states are copied first, so the coroutines launched below or in
        // performBackUpOrRestore use what was on screen at the moment of the click.
        BackUpBinding binding = (BackUpBinding) getBinding();
        isLiveIncluded = binding.cbLive.isChecked();
        isVodIncluded = binding.cbVod.isChecked();
        isSeriesIncluded = binding.cbSeries.isChecked();
        isFavouritesIncluded = binding.cbFavourites.isChecked();
        isEpgIncluded = binding.cbEpg.isChecked();
        isSettingsIncluded = binding.cbSettings.isChecked();

        if (!isBackupMode) {
            // Restore mode stops on an empty path and only shows the please-select-file message,
            // and only when that string is non-empty.
            if (selectedPath.length() == 0) {
                String message = getString(R.string.please_select_file);
                if (message != null && message.length() != 0) {
                    int toastStyle = AppConstants.toastStyle;
                    ToastHelper.make(3000, 3, this, message).show();
                }
            } else if (Build.VERSION.SDK_INT >= 30) {
                BackUpViewModel viewModel = getViewModel();
                // Both accepted restore paths launch the same SaveBackupCoroutine with only the
                // view model; the include flags are not passed to it.
                AppUtils.launch(d_2.M(viewModel),
                        new SaveBackupCoroutine(viewModel, null)
                        );
            } else if (!new File(selectedPath).exists()) {
                String message = getString(R.string.please_select_file);
                if (message != null && message.length() != 0) {
                    int toastStyle = AppConstants.toastStyle;
                    ToastHelper.make(3000, 3, this, message).show();
                }
            } else {
                BackUpViewModel viewModel = getViewModel();
                AppUtils.launch(d_2.M(viewModel),
                        new SaveBackupCoroutine(viewModel, null)
                );
            }
        } else {
            performBackUpOrRestore();
        }
    }

    public final void performBackUpOrRestore() {
        // The keyboard is hidden before work starts in either mode.
        KeyboardUtils.hideKeyboard(this);
        if (isBackupMode) {
            BackUpViewModel viewModel = getViewModel();
            boolean live = isLiveIncluded;
            boolean vod = isVodIncluded;
            boolean series = isSeriesIncluded;
            boolean epg = isEpgIncluded;
            boolean favourites = isFavouritesIncluded;
            boolean settings = isSettingsIncluded;
            Uri uri = backupUri;
            // Mind the argument order: favourites comes before epg in this call, unlike the field
            // order above, so swapping the arguments would silently swap the two flags.
            AppUtils.launch(d_2.M(viewModel),
                    new CreateBackupCoroutine(viewModel, live, vod, series, favourites, epg, settings, uri, null));
        } else {
            BackUpViewModel viewModel = getViewModel();
            String path = selectedPath;
            boolean live = isLiveIncluded;
            boolean vod = isVodIncluded;
            boolean series = isSeriesIncluded;
            boolean epg = isEpgIncluded;
            boolean favourites = isFavouritesIncluded;
            boolean settings = isSettingsIncluded;
            Uri uri = backupUri;

            AppUtils.launch(d_2.M(viewModel),
                    new RestoreBackupCoroutine(uri, viewModel, live, vod, series, favourites, epg, settings, path, null));
        }
    }

    @Override
    public final void setupClickListeners() {
        final BackUpBinding binding = (BackUpBinding) getBinding();
        ((ImageView) binding.appBar.ivBack).setOnClickListener(new ButtonClickListener(this, 0));
        ContentBinding buttons = binding.buttons;
        ((Button) buttons.btnNegative).setText(this.getString(R.string.back));
        Button positiveButton = (Button) buttons.btnPositive;
        positiveButton.setOnClickListener(new ButtonClickListener(this, 1));
        Button negativeButton = (Button) buttons.btnNegative;
        negativeButton.setOnClickListener(new ButtonClickListener(this, 2));
        positiveButton.setOnFocusChangeListener(new FocusHighlightListener(positiveButton, this, false));
        negativeButton.setOnFocusChangeListener(new FocusHighlightListener(negativeButton, this, false));
        Button selectPathButton = binding.btnSelectPath;
        selectPathButton.setOnFocusChangeListener(new FocusHighlightListener(selectPathButton, this, false));
        selectPathButton.setOnClickListener(new ButtonClickListener(this, 3));
    }

    @Override
    public final void onSetupComplete() {
        // Each LiveData is observed with this activity as lifecycle owner, so updates stop when it
        // is destroyed. Handler modes 0, 1 and 2 match isLoading, backupResult and restoreResult.
        LiveData liveData = getViewModel().isLoading;
        final ControlsVisibilityHandler handler = new ControlsVisibilityHandler(this,  0);
        liveData.observe(this, new LiveDataObserver(2,handler));
        liveData = getViewModel().backupResult;
        final ControlsVisibilityHandler handler1 = new ControlsVisibilityHandler(this,  1);
        liveData.observe(this, new LiveDataObserver(2,handler1));
        liveData = getViewModel().restoreResult;
        final ControlsVisibilityHandler handler2 = new ControlsVisibilityHandler(this,  2);
        liveData.observe(this, new LiveDataObserver(2,handler2));
    }

    @Override
    public final void onCreate() {
        BackUpBinding binding = (BackUpBinding) getBinding();
        Intent intent = this.getIntent();
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        if (action != null) {
            // The hash comparison only narrows the choice; equals decides, so an action whose hash
            // matches but whose text differs changes nothing.
            int hash = action.hashCode();
            View selectPathButton = binding.btnSelectPath;
            if (hash != 1097519758) {
                if (hash == 1982160386 && action.equals("BackUp")) {
                    this.isBackupMode = true;
                    ((Button) binding.buttons.btnPositive).setText(this.getString(R.string.back_up));
                    binding.appBar.tvTitle.setText(this.getString(R.string.back_up));
                    binding.tvTitle.setText(this.getString(R.string.back_up));
                    // Backup mode starts with the default backup folder as the target path.
                    this.selectedPath = BackupPaths.backupFolder();
                    binding.tvPath.setText(this.selectedPath);
                    selectPathButton.setVisibility(View.VISIBLE);
                }
            } else if (action.equals("restore")) {
                this.isBackupMode = false;
                ((Button) binding.buttons.btnPositive).setText(this.getString(R.string.restore));
                binding.appBar.tvTitle.setText(this.getString(R.string.restore));
                binding.tvTitle.setText(this.getString(R.string.restore));
                selectPathButton.setVisibility(View.VISIBLE);
                // Restore mode starts with whatever BackupPaths.restoreFile returns for a null
                // argument.
                this.selectedPath = BackupPaths.restoreFile(null);
                binding.tvPath.setText(this.selectedPath);
            }
        }

        // Runs whatever the action is, including when no action matched.
        AppUtils.checkStoragePermission(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape rebuilds the activity; other configuration changes keep the
        // current views and fields.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recreate();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled here.
        if (requestCode == 200) {
            // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                Log.i("BackUpActivity", "Permission granted");
            } else if (Build.VERSION.SDK_INT >= 23 && permissions.length != 0) {
                // A false rationale flag after a denial means the system will not explain the
                // request again, so the app shows its own dialog instead.
                if (!this.shouldShowRequestPermissionRationale(permissions[0])) {
                    try {
                        final Dialog dialog = AppUtils.createDialog(this, R.layout.confirmation_dialog);
                        // Touching outside does not dismiss the dialog, so the user has to press
                        // one of its buttons.
                        dialog.setCanceledOnTouchOutside(false);

                        TextView description = (TextView) dialog.findViewById(R.id.tvDescription);
                        final TextView title = (TextView) dialog.findViewById(R.id.tvTitle);
                        if (title != null) {
                            title.setText(getString(R.string.permission));
                        }
                        if (description != null) {
                            description.setText(getString(R.string.permission_required));
                        }
                        Button okButton = (Button) dialog.findViewById(R.id.buttonPositive);
                        okButton.setText(getString(R.string.ok));
                        okButton.setOnClickListener(new DialogButtonListener(this, dialog));
                        Button cancelButton = (Button) dialog.findViewById(R.id.buttonNegative);
                        cancelButton.setOnClickListener(new DialogDismissListener(dialog,15));
                        okButton.setOnFocusChangeListener(new FocusHighlightListener(okButton, this, false));
                        cancelButton.setOnFocusChangeListener(new FocusHighlightListener(cancelButton, this, false));
                        // Showing a dialog on a finishing activity fails, so showing is skipped in
                        // that case.
                        if (!this.isFinishing()) {
                            dialog.show();
                        }
                    } catch (Exception ex) {
                        // Any failure while building or showing the dialog ends here, with a
                        // printed stack trace and no dialog.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupBackground(((BackUpBinding) getBinding()).background,
                ((BackUpBinding) getBinding()).rootLayout);
    }
}
