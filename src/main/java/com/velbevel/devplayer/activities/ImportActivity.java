package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelLazy;

import com.velbevel.devplayer.viewmodels.ImportViewModel;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import storage.Prefs;

import databinding.ActivityImportBinding;

import kotlin.jvm.internal.Reflection;

import common.ActivityLambda;
import common.BaseViewBindingActivity;
import common.ImportEventListener;
import common.LiveDataObserver;
import common.PlayerBinding;
import common.ViewModelProducer;

import logging.ErrorLogger;

/**
 * Each initialize starts only the first import step whose Prefs status flag is still false. The
 * order is movie categories, movie streams, series categories, series data, live categories, live
 * streams.
 */
public final class ImportActivity extends BaseViewBindingActivity {
    public final String KEY_ZERO = "0";
    public final String KEY_ONE = "1";
    public final String KEY_TWO = "2";
    public final String KEY_THREE = "3";
    public final String KEY_FOUR = "4";
    public final String KEY_FIVE = "5";
    public final String KEY_SIX = "6";

    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ImportViewModel.class),
            new ViewModelProducer(this, 17),
            new ViewModelProducer(this, 16),
            new ActivityLambda(this, 8)
    );

    public ImportActivity() {
        super(7, PlayerBinding.INFLATER);
    }

    public final void applyLayoutInsets() {
        ActivityImportBinding importBinding = (ActivityImportBinding) getBinding();
        RelativeLayout rootLayout = ((ActivityImportBinding) getBinding()).rootLayout;
        setupLayout(importBinding.container, rootLayout);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void observeViewModel() {
        ImportViewModel viewModel = (ImportViewModel) viewModelDelegate.getValue();
        viewModel.importCompleted.observe(this, new LiveDataObserver(4, new ImportEventListener(this, 0)));
        ImportViewModel viewModel2 = (ImportViewModel) viewModelDelegate.getValue();
        viewModel2.importStatus.observe(this, new LiveDataObserver(4, new ImportEventListener(this, 1)));
    }

    @Override
    public final void initialize() {
        ActivityImportBinding importBinding = (ActivityImportBinding) getBinding();
        // The live section is enabled only when Prefs.isReady() is true.
        ViewExtensionsKt.setEnabledState(importBinding.layoutLive, Prefs.isReady());
        ((ActivityImportBinding) getBinding()).layoutProgress.setVisibility(View.GONE);
        // Without a connection no step starts and the counters are left as they were.
        if (AppUtils.isConnected()) {
            ImportViewModel viewModel = (ImportViewModel) viewModelDelegate.getValue();
            // Counters are reset before a step is chosen, so stepCount ends at 1 after any single
            // step starts.
            viewModel.progressCount = 0;
            viewModel.stepCount = 0;
            if (!Prefs.getBoolean("movieCategoryApiStatus", false)) {
                // The date is stored only when the run starts from the first step, that is, on a
                // fresh import.
                Prefs.putString("date", ErrorLogger.getCurrentDate());
                SharedPreferences.Editor editor = Prefs.editor;
                if (editor != null) {
                    editor.apply();
                }
                viewModel.stepCount += 1;
                // The step's status is posted before its load starts, so the status observer
                // learns which step is running.
                viewModel.importStatus.postValue(viewModel.movieCategoryStatus);
                viewModel.loadCategories("get_vod_categories");
            } else if (!Prefs.getBoolean("movieDataApiStatus", false)) {
                viewModel.stepCount += 1;
                viewModel.importStatus.postValue(viewModel.movieDataStatus);
                viewModel.loadStreams("get_vod_streams");
            } else if (!Prefs.getBoolean("seriesCategoryApiStatus", false)) {
                viewModel.stepCount += 1;
                viewModel.importStatus.postValue(viewModel.seriesCategoryStatus);
                viewModel.loadCategories("get_series_categories");
            } else if (!Prefs.getBoolean("seriesDataApiStatus", false)) {
                viewModel.stepCount += 1;
                viewModel.importStatus.postValue(viewModel.seriesDataStatus);
                viewModel.loadSeries();
            } else if (Prefs.isReady() || Prefs.getBoolean("liveCategoryApiStatus", false)) {
                if (Prefs.isReady() || Prefs.getBoolean("liveDataApiStatus", false)) {
                    viewModel.importCompleted.postValue(true);
                } else {
                    viewModel.stepCount += 1;
                    viewModel.importStatus.postValue(viewModel.liveDataStatus);
                    viewModel.loadStreams("get_live_streams");
                }
            } else {
                viewModel.stepCount += 1;
                viewModel.importStatus.postValue(viewModel.liveCategoryStatus);
                viewModel.loadCategories("get_live_categories");
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences preferences = Prefs.preferences;
        String language;
        // Missing preferences or a null value fall back to "en".
        if (preferences == null || (language = preferences.getString("language", "en")) == null) {
            language = "en";
        }
        if (!AppUtils.isEqual(language, "en")) {
            com.google.android.play.core.appupdate.b_2.c0(this);
        }
    }
}
