/*
 * Backs up or restores app data, with the mode picked from the launching intent's action.
 * "restore" sets isBackup to false and shows restore texts and the restore path; "BackUp" keeps
 * backup mode and shows the backup path. Two document launchers are built when the object is
 * created, each paired with its own callback class, and launchCreateDocument uses the backup one.
 * runBackupOrRestore runs a BackUpTask for a chosen URI, showing a loading dialog while it works
 * and a toast when it reports failure; a successful restore ends the screen with result -1.
 * onCreate finishes by asking for storage permission, and the answer is handled in
 * onRequestPermissionsResult.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.player.ui.BackUpCreateCallback;
import app.iptv.player.ui.BackUpIconListener;
import app.iptv.player.ui.BackUpNegativeListener;
import app.iptv.player.ui.BackUpPositiveListener;
import app.iptv.player.ui.BackUpRestoreCallback;
import app.iptv.player.ui.BackUpTask;
import app.iptv.player.ui.BaseActivity;
import app.iptv.player.ui.BrowseClickListener;
import app.iptv.player.util.ActivityUtils;
import app.iptv.player.helper.ButtonFocusListener;
import app.iptv.player.helper.DialogUtils;
import app.iptv.player.helper.ErrorToaster;
import app.iptv.player.helper.LoadingDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import l.q.b.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackUpActivity extends BaseActivity {
    public static final int initialValue = 0;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Backup mode unless the intent action is "restore"; it selects the failure message and
     * decides whether a success finishes the screen.
     */
    public boolean isBackup = true;
    public boolean firstOptionSelected = true;
    public boolean secondOptionSelected = true;
    public boolean thirdOptionSelected = true;
    public boolean fourthOptionSelected = true;
    public boolean fifthOptionSelected = true;
    public boolean sixthOptionSelected = true;
    /**
     * Stays empty unless onCreate sees the "BackUp" or "restore" action; it then holds the path
     * shown in tvPath.
     */
    @NotNull
    public String filePath = "";
    @NotNull
    public f.a.e.b_2<Intent> createDocumentLauncher = this.P(new f.a.e.f.c(), new BackUpCreateCallback(this));
    @NotNull
    public f.a.e.b_2<Intent> openDocumentLauncher = this.P(new f.a.e.f.c(), new BackUpRestoreCallback(this));
    @Nullable
    public Uri selectedUri;

    @Override
    @Nullable
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Asks the user where to create the backup file. The suggested name is "backup" plus a
     * timestamp plus ".dev". A failure to launch is printed and shows the backup error toast.
     */
    public final void launchCreateDocument() {
        try {
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/whatever");
            String prefix = "backup";
            intent.putExtra("android.intent.extra.TITLE", prefix + ActivityUtils.getTimestamp() + ".dev");
            this.createDocumentLauncher.a(intent, null);
        } catch (Exception exception) {
            exception.printStackTrace();
            runOnUiThread(new ErrorToaster(this, getString(R.string.backup_error)));
        }
    }

    /**
     * Serves both modes: BackUpTask gets this activity and the URI, and isBackup is read when the
     * Boolean result arrives, not when the task starts.
     */
    public final void runBackupOrRestore(Uri uri) {
        BackUpTask task = new BackUpTask(this, uri);
        // The observer shows the loading dialog in b and dismisses it in both onComplete and
        // onError, so the dialog closes whether the task completes or errors.
        new j.a.h.e.a.b_2<>(task).d(j.a.i.a.a_4).a(j.a.e.a.a.a()).b(new j.a.c() {
            @Override
            public void b(@NotNull j.a.f.b_2 disposable) {
                e_2.e(disposable, "d");
                LoadingDialog.show(BackUpActivity.this);
            }

            @Override
            public void onComplete() {
                LoadingDialog.dismiss();
            }

            @Override
            public void onError(@NotNull Throwable e) {
                e_2.e(e, "e");
                // Errors are only printed and close the dialog; no toast is shown, unlike a false
                // result.
                e.printStackTrace();
                LoadingDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                // The value is unboxed as Boolean; a null or non-Boolean item would throw here.
                boolean success = (Boolean) o;
                if (!success) {
                    BackUpActivity activity = BackUpActivity.this;
                    int messageId;
                    // A false result gives backup_error in backup mode and unable_to_restore in
                    // restore mode; the toast is posted with runOnUiThread.
                    if (activity.isBackup) {
                        messageId = R.string.backup_error;
                    } else {
                        messageId = R.string.unable_to_restore;
                    }
                    String message = activity.getString(messageId);
                    e_2.d(message, "getString(if (isBackup) \u2026string.unable_to_restore)");
                    e_2.e(message, "message");
                    activity.runOnUiThread(new ErrorToaster(activity, message));
                }

                // Only a successful restore ends the screen, returning -1 (Activity.RESULT_OK)
                // with an empty intent; a successful backup stays here with no message from this
                // method.
                if (!BackUpActivity.this.isBackup && success) {
                    Intent resultIntent = new Intent();
                    BackUpActivity.this.setResult(-1, resultIntent);
                    BackUpActivity.this.finish();
                }

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.prepareActivity(this);
        this.setContentView(R.layout.activity_back_up);
        Button negativeButton = (Button) findViewByIdCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setText(this.getString(R.string.back));
        }
        Button positiveButton = (Button) findViewByIdCached(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new BackUpPositiveListener(this));
        }
        ImageView backView = (ImageView) findViewByIdCached(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new BackUpIconListener(this));
        }
        negativeButton = (Button) findViewByIdCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new BackUpNegativeListener(this));
        }
        positiveButton = (Button) findViewByIdCached(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setOnFocusChangeListener(new ButtonFocusListener((Button) this.findViewByIdCached(R.id.btn_positive), this));
        }
        negativeButton = (Button) findViewByIdCached(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setOnFocusChangeListener(new ButtonFocusListener((Button) this.findViewByIdCached(R.id.btn_negative), this));
        }
        Button browseButton = (Button) findViewByIdCached(R.id.btnBrowse);
        if (browseButton != null) {
            browseButton.setOnFocusChangeListener(new ButtonFocusListener((Button) this.findViewByIdCached(R.id.btnBrowse), this));
        }
        browseButton = (Button) findViewByIdCached(R.id.btnBrowse);
        if (browseButton != null) {
            browseButton.setOnClickListener(new BrowseClickListener(this));
        }

        // A null intent or action skips both branches, leaving isBackup true, filePath empty and
        // no mode texts set.
        Intent intent = this.getIntent();
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            // Each hash case still checks equals, so only the exact strings "restore" and "BackUp"
            // change the mode; any other action ends in default with nothing changed.
            switch (action.hashCode()) {
                case 1097519758:
                    if (action.equals("restore")) {
                        this.isBackup = false;
                        Button restoreButton = (Button) findViewByIdCached(R.id.btn_positive);
                        if (restoreButton != null) {
                            restoreButton.setText(this.getString(R.string.restore));
                        }
                        TextView titleView = (TextView) findViewByIdCached(R.id.tv_title);
                        if (titleView != null) {
                            titleView.setText(this.getString(R.string.restore));
                        }
                        TextView textTitleView = (TextView) findViewByIdCached(R.id.text_title);
                        if (textTitleView != null) {
                            textTitleView.setText(this.getString(R.string.restore));
                        }
                        Button restoreBrowseButton = (Button) findViewByIdCached(R.id.btnBrowse);
                        if (restoreBrowseButton != null) {
                            restoreBrowseButton.setVisibility(View.VISIBLE);
                        }

                        // The path comes from getRestorePath(null) and is shown in tvPath; both
                        // branches make btnBrowse visible.
                        this.filePath = ActivityUtils.getRestorePath(null);
                        TextView pathView = (TextView) findViewByIdCached(R.id.tvPath);
                        if (pathView != null) {
                            pathView.setText(this.filePath);
                        }
                    }
                    break;
                case 1982160386:
                    if (action.equals("BackUp")) {
                        this.isBackup = true;

                        Button backUpButton = (Button) findViewByIdCached(R.id.btn_positive);
                        if (backUpButton != null) {
                            backUpButton.setText(this.getString(R.string.back_up));
                        }

                        TextView titleView = (TextView) findViewByIdCached(R.id.tv_title);
                        if (titleView != null) {
                            titleView.setText(this.getString(R.string.back_up));
                        }

                        TextView textTitleView = (TextView) findViewByIdCached(R.id.text_title);
                        if (textTitleView != null) {
                            textTitleView.setText(this.getString(R.string.back_up));
                        }

                        this.filePath = ActivityUtils.getBackupPath();
                        TextView pathView = (TextView) findViewByIdCached(R.id.tvPath);
                        if (pathView != null) {
                            pathView.setText(this.filePath);
                        }
                        Button backUpBrowseButton = (Button) findViewByIdCached(R.id.btnBrowse);
                        if (backUpBrowseButton != null) {
                            backUpBrowseButton.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Ads load for every action, including unknown ones.
        this.loadAds((RelativeLayout) findViewByIdCached(R.id.rl_ads));
        // The storage permission request runs last, after the screen is set up; its answer arrives
        // in onRequestPermissionsResult.
        ActivityUtils.requestStoragePermission(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        e_2.e(permissions, "permissions");
        e_2.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is acted on; other codes reach only the super call.
        if (requestCode == 200) {
            // A grantResults[0] of 0 is PackageManager.PERMISSION_GRANTED and is just logged. An
            // empty array, as when the request is cancelled, or a denial goes to the else branch.
            // There, on API 23 and up, the permission dialog is shown if no rationale should be
            // shown for the first permission; otherwise nothing happens.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                Log.i("BackUpActivity", "Permission granted");
            } else if (Build.VERSION.SDK_INT >= 23 && permissions.length != 0
                    && !this.shouldShowRequestPermissionRationale(permissions[0])) {
                // Permission was permanently denied
                DialogUtils.showPermissionDialog(this);
            }
        }
    }
}
