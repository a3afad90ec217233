/*
 * Checks for an app update and shows the result. onCreate shows the progress bar and starts the
 * check. The result comes back through onUpdateChecked, which posts a UiUpdateRunnable with the
 * reported version and force flag and then hides the progress bar. setupClickListeners wires the
 * back icon and both buttons to UpdateClickListener modes, and posts a first UiUpdateRunnable with
 * forceUpdate false and a fixed version string.
 */
package com.velbevel.devplayer.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel;
import com.velbevel.iptvxtreamplayer.R;

import d2.ErrorLogger;

import d7.PlayerControlListener;

import j5.UiUpdateRunnable;

import v7.FocusHighlightListener;

import w6.AppBarBinding;
import w6.AppUpdateBinding;
import w6.ContentBinding;

import wf.KotlinClasses;

import x6.AppUpdateLayouts;
import x6.BaseActivity;
import x6.UpdateClickListener;

public final class AppUpdateActivity extends BaseActivity implements PlayerControlListener {

    public boolean updateChecked;
    public static final int defaultRequestCode = 0;

    public AppUpdateActivity() {
        super(AppUpdateLayouts.INSTANCE);
        KotlinClasses.classOf(AppUpdateViewModel.class);
    }

    @Override
    public final void setupClickListeners() {
        AppUpdateBinding binding = (AppUpdateBinding) getBinding();

        AppBarBinding appBar = binding.appBar;
        appBar.tvTitle.setText(getString(R.string.check_update));
        ((ImageView) appBar.ivBack).setOnClickListener(new UpdateClickListener(this, 0));
        ((ImageView) binding.appBar.ivBack).setOnClickListener(new UpdateClickListener(this, 1));
        ContentBinding buttons = binding.buttons;
        ((Button) buttons.btnNegative).setText(getString(R.string.back));
        Button positiveButton = (Button) buttons.btnPositive;
        positiveButton.setText(getString(R.string.check_update));

        // Mode 2 is bound to the check button and mode 3 to the back button; UpdateClickListener
        // decides what each mode does.
        positiveButton.setOnClickListener(new UpdateClickListener(this, 2));

        Button negativeButton = (Button) buttons.btnNegative;
        negativeButton.setOnClickListener(new UpdateClickListener(this, 3));

        positiveButton.setOnFocusChangeListener(new FocusHighlightListener(positiveButton, this, false));
        negativeButton.setOnFocusChangeListener(new FocusHighlightListener(negativeButton, this, false));

        // Fills the update area before any check result arrives, with forceUpdate false.
        runOnUiThread(new UiUpdateRunnable(this, false, "4.4.6"));
    }

    @Override
    public final void onSetupComplete() {

    }

    @Override
    public final void onUpdateChecked(String version, boolean forceUpdate) {
        // The text update is posted to the UI thread, while the progress bar below is changed on
        // whichever thread calls this method.
        runOnUiThread(new UiUpdateRunnable(this, forceUpdate, version));
        ((AppUpdateBinding) getBinding()).progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate() {
        ((AppUpdateBinding) getBinding()).progressBar.setVisibility(View.VISIBLE);
        // The progress bar shown above stays visible until onUpdateChecked hides it.
        e_2.i(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppBarBinding appBar = ((AppUpdateBinding) getBinding()).appBar;
        TextView activatedDate = appBar.tvDate;
        // Either view may be absent from the bound app bar, so each is filled only when present.
        if (activatedDate != null) {
            activatedDate.setText(ErrorLogger.formattedDate());
        }
        TextView expireDate = appBar.tvTime;
        if (expireDate != null) {
            expireDate.setText(ErrorLogger.formattedTime());
        }
        setupBackground(((AppUpdateBinding) getBinding()).background,
                ((AppUpdateBinding) getBinding()).rootLayout);
    }
}
