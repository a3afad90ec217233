/*
 * Runs an app update check and shows this screen's controls around it. initView shows a progress
 * bar and starts an RxJava check: the UpdateOnSubscribe work runs on the IO scheduler, and the
 * result reaches UpdateResultConsumer, which holds this activity, on the main thread.
 * setupListeners labels the header and the two confirmation-box buttons, wires them to
 * AppUpdateClickHandler variants and focus listeners, then runs a VersionCheckTask. onResume
 * refreshes the header date and time and sets up the ad containers each time the screen comes
 * back.
 */
package com.velbevel.iptvxtreamplayer.activities;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Reflection;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.AppUpdateViewModel;

import app.ui.binding.AppUpdateBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.ui.AppUpdateBindingInflater;
import ui.AppUpdateClickHandler;
import app.ui.BaseActivity2;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import callbacks.SetupContract;

import app.iptv.focus.ButtonFocusListener;
import focus.UpdateOnSubscribe;
import focus.UpdateResultConsumer;

import app.iptv.permission.app.AppUtils;

import update.VersionCheckTask;

public final class AppUpdateActivity extends BaseActivity2 implements SetupContract {

    public boolean updateInProgress = false;
    public static final int DEFAULT_CODE = 0;

    public AppUpdateActivity() {
        // The inflater object is handed to BaseActivity2, and every getBinding() result is cast to
        // AppUpdateBinding, so the inflater and those casts must refer to the same binding type.
        super(AppUpdateBindingInflater.INSTANCE);
        Reflection.getOrCreateKotlinClass(AppUpdateViewModel.class);
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initView() {
        // The check starts as soon as the view is set up, so the progress bar shows before the
        // user touches anything.
        checkForUpdate();
    }

    /**
     * Shows the progress bar first, then builds the check. It subscribes on the IO scheduler, delivers
     * on the main thread and hands the result to UpdateResultConsumer.
     */
    public void checkForUpdate() {
        ((AppUpdateBinding) getBinding()).progressBar.setVisibility(View.VISIBLE);
        UpdateOnSubscribe onSubscribe = new UpdateOnSubscribe();
        ObservableCreate source = new ObservableCreate(onSubscribe);
        Scheduler subscribeScheduler = Schedulers.io();
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // subscribeOn moves only the UpdateOnSubscribe work onto an IO thread; the observeOn call
        // below is what brings the result back to the main thread, so without it the consumer
        // would run on the IO thread.
        Observable observable = new ObservableSubscribeOn(source, subscribeScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        observable.observeOn(observeScheduler).subscribe(new UpdateResultConsumer(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        SortAlertBoxBinding headerView = ((AppUpdateBinding) getBinding()).headerView;
        TextView llDateTime = (TextView) headerView.llDateTime;
        // A null header field is skipped rather than failing the resume.
        if (llDateTime != null) {
            llDateTime.setText(AppUtils.getCurrentDateLong());
        }
        TextView llTime = (TextView) headerView.tvAdd;
        if (llTime != null) {
            llTime.setText(AppUtils.getCurrentTimeString());
        }
        AppUpdateBinding binding = (AppUpdateBinding) getBinding();
        RelativeLayout rlNativeAds = ((AppUpdateBinding) getBinding()).rlNativeAds;
        // Both the banner and the native ad containers are set up again on every resume.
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
        ((Button) confirmationBox.firstChild).setText(getString(R.string.back));
        Button tvSecond = (Button) confirmationBox.secondChild;
        tvSecond.setText(getString(R.string.check_update));

        // The variant number chooses the action of the shared handler class: 2 for the second
        // (check update) button, 3 for the first (back) button.
        tvSecond.setOnClickListener(new AppUpdateClickHandler(this, 2));

        Button tvFirst = (Button) confirmationBox.firstChild;
        tvFirst.setOnClickListener(new AppUpdateClickHandler(this, 3));

        tvSecond.setOnFocusChangeListener(new ButtonFocusListener(tvSecond, this, false));
        tvFirst.setOnFocusChangeListener(new ButtonFocusListener(tvFirst, this, false));
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise; the false flag and the version string are passed unchanged to
        // VersionCheckTask.
        runOnUiThread(new VersionCheckTask(this, false, "4.6.3"));
    }


}
