package com.velbevel.iptvxtreamplayer.activities;

import ae.e_2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.c_2;

import bf.t_2;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.AppUpdateViewModel;

import app.ui.binding.AppUpdateBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.ui.AppUpdateBindingInflater;
import ui.AppUpdateClickHandler;
import app.ui.BaseBindingActivity;

import ie.b_2;
import ie.f_2;

import callbacks.SetupContract;

import app.iptv.focus.ButtonFocusListener;
import focus.UpdateOnSubscribe;
import focus.UpdateResultConsumer;

import utils.AppUtils;

import update.VersionCheckTask;

/**
 * Screen that shows a progress bar and starts an update check as soon as the view is set up.
 */
public final class AppUpdateActivity extends BaseBindingActivity implements SetupContract {

    public boolean updateInProgress = false;
    public static final int DEFAULT_CODE = 0;

    public AppUpdateActivity() {
        super(AppUpdateBindingInflater.INSTANCE);
        t_2.a(AppUpdateViewModel.class);
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initView() {
        checkForUpdate();
    }

    /**
     * Shows the progress bar first, then builds the check. It subscribes on me.e_2.a, delivers on
     * c_2.a and hands the result to UpdateResultConsumer.
     */
    public void checkForUpdate() {
        ((AppUpdateBinding) getBinding()).progressBar.setVisibility(View.VISIBLE);
        UpdateOnSubscribe onSubscribe = new UpdateOnSubscribe();
        b_2 source = new b_2(onSubscribe);
        e_2 subscribeScheduler = me.e_2.a;
        // Both schedulers are read from static fields. A null one throws here, before anything is
        // subscribed.
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        com.bumptech.glide.d_2 observable = new f_2(source, subscribeScheduler);
        e_2 observeScheduler = c_2.a;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        observable.v(observeScheduler).z(new UpdateResultConsumer(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume so the header date and time are current each time the screen comes
        // back. Either view may be absent, so each is null-checked.
        SortAlertBoxBinding headerView = ((AppUpdateBinding) getBinding()).headerView;
        TextView llDateTime = (TextView) headerView.llDateTime;
        if (llDateTime != null) {
            llDateTime.setText(AppUtils.getCurrentDateLong());
        }
        TextView llTime = (TextView) headerView.llTime;
        if (llTime != null) {
            llTime.setText(AppUtils.getCurrentTimeString());
        }
        AppUpdateBinding binding = (AppUpdateBinding) getBinding();
        RelativeLayout rlNativeAds = ((AppUpdateBinding) getBinding()).rlNativeAds;
        setupAds(binding.rlAds, rlNativeAds);
    }

    @Override
    public void setupListeners() {
        AppUpdateBinding binding = (AppUpdateBinding) getBinding();
        SortAlertBoxBinding headerView = binding.headerView;
        ((TextView) headerView.tvDate).setText(getString(R.string.check_update));
        View ivAdd = headerView.ivAdd;
        // the second listener replaces the first one on the same view
        ((ImageView) ivAdd).setOnClickListener(new AppUpdateClickHandler(this, 0));
        ((ImageView) ivAdd).setOnClickListener(new AppUpdateClickHandler(this, 1));
        DialogButtonsBinding confirmationBox = binding.confirmationBox;
        ((Button) confirmationBox.tvFirst).setText(getString(R.string.back));
        Button tvSecond = (Button) confirmationBox.tvSecond;
        tvSecond.setText(getString(R.string.check_update));

        tvSecond.setOnClickListener(new AppUpdateClickHandler(this, 2));

        Button tvFirst = (Button) confirmationBox.tvFirst;
        tvFirst.setOnClickListener(new AppUpdateClickHandler(this, 3));

        tvSecond.setOnFocusChangeListener(new ButtonFocusListener(tvSecond, this, false));
        tvFirst.setOnFocusChangeListener(new ButtonFocusListener(tvFirst, this, false));
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it posts
        // it. The version string is passed as a literal.
        runOnUiThread(new VersionCheckTask(this, false, "4.6.3"));
    }


}
