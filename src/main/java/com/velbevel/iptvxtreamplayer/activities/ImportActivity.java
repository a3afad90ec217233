/*
 * Imports a provider's movie, series and live catalogs, one step per initialize. With a network
 * connection, onInitialize resets the view model's counters and starts the first step whose
 * preference flag is still false; when every needed flag is set it posts true to importCompleted
 * instead. ImportStatusObserver cases 0 and 1 react to importCompleted and importStatus, and
 * updateProgress turns the started-step count into a percentage in tvLoading. onPause reapplies
 * the saved locale when it isn't English.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelLazy;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel;

import app.prefs.AppPreferences;
import app.ui.BaseActivity2;
import app.ui.ImportStatusObserver;
import app.ui.LiveDataObserver;
import app.ui.binding.ActivityImportBinding;
import app.util.app.AppUtils;
import app.util.ViewBindings;

import kotlin.jvm.internal.Reflection;

import network.NetworkUtils;

import ui.ActivityProducer;
import ui.ExtrasProducer;
import ui.ImportM3uBindingFactory;

/**
 * Each initialize starts only the first import step whose status flag is still false. The
 * order is movie categories, movie streams, series categories, series data, live categories, live
 * streams.
 */
public final class ImportActivity extends BaseActivity2<ActivityImportBinding> {
    public static int stateFlag;

    // The step codes the view model posts while a step runs.
    public final String moviesStatusFirst = "0";
    public final String moviesStatusSecond = "1";
    public final String moviesStatusThird = "2";
    public final String seriesStatusFirst = "3";
    public final String seriesStatusSecond = "4";
    public final String liveStatusFirst = "5";
    public final String liveStatusSecond = "6";

    /**
     * Creates the ImportViewModel on the first getValue() and returns that instance afterwards, so
     * progressCount and stepCount persist between calls.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ImportViewModel.class),
            new ActivityProducer(this, 17),
            new ActivityProducer(this, 16),
            new ExtrasProducer(this, 8)
    );

    public ImportActivity() {
        super(7, ImportM3uBindingFactory.INSTANCE);
    }

    public final void applyLayoutInsets() {
        ActivityImportBinding importBinding = getBinding();
        // Passes the status layout and root view to the base class's toolbar setup.
        setupToolbar(importBinding.llStatus, importBinding.rootView);
    }

    /** Counts a started step and shows how far the import is. */
    public final void updateProgress() {
        ImportViewModel viewModel = (ImportViewModel) viewModelLazy.getValue();
        viewModel.progressCount += 1;
        // Integer percentage out of 7: a progressCount of 1 shows 14%, 3 shows 42% (300/7
        // truncated), and 7 shows 100%; nothing caps the count, so more calls would go past 100.
        getBinding().tvLoading.setText(getString(R.string.please_wait) + " " + (viewModel.progressCount * 100 / 7) + "%");
    }

    @Override
    public final void observeData() {
        ImportViewModel viewModel = (ImportViewModel) viewModelLazy.getValue();
        viewModel.importCompleted.observe(this, new LiveDataObserver(4, new ImportStatusObserver(this, 0)));
        ImportViewModel viewModel2 = (ImportViewModel) viewModelLazy.getValue();
        viewModel2.importStatus.observe(this, new LiveDataObserver(4, new ImportStatusObserver(this, 1)));
    }

    @Override
    public final void onInitialize() {
        ActivityImportBinding importBinding = getBinding();
        boolean hideLiveTv = AppPreferences.getBoolean("hideLiveTv", false);
        // The live section is hidden when live TV is hidden.
        com.bumptech.glide.c_2.L(importBinding.liveView, hideLiveTv);
        // The EPG section is always hidden on this screen.
        importBinding.epgView.setVisibility(android.view.View.GONE);
        // Without a network no step starts and the counters are left as they were.
        if (NetworkUtils.isNetworkAvailable(this, true)) {
            ImportViewModel viewModel = (ImportViewModel) viewModelLazy.getValue();
            // Both counters restart at zero on every initialize, so the percentage starts again
            // from 0 even when a later step is resumed.
            viewModel.progressCount = 0;
            viewModel.stepCount = 0;
            if (!AppPreferences.getBoolean("movieCategoryApiStatus", false)) {
                // The current ISO date is saved only when the movie category step is the one being
                // started.
                AppPreferences.setString("date", AppUtils.getCurrentDateIso());
                viewModel.stepCount += 1;
                viewModel.loadCategories("get_vod_categories");
            } else if (!AppPreferences.getBoolean("movieDataApiStatus", false)) {
                viewModel.stepCount += 1;
                viewModel.loadStreams("get_vod_streams");
            } else if (!AppPreferences.getBoolean("seriesCategoryApiStatus", false)) {
                viewModel.stepCount += 1;
                viewModel.loadCategories("get_series_categories");
            } else if (!AppPreferences.getBoolean("seriesDataApiStatus", false)) {
                viewModel.stepCount += 1;
                viewModel.loadSeries();
            } else if (hideLiveTv || AppPreferences.getBoolean("liveCategoryApiStatus", false)) {
                // Hidden live TV counts the same as both live flags being done: with hideLiveTv
                // true and movies and series finished, importCompleted gets true and no live
                // request is made.
                if (hideLiveTv || AppPreferences.getBoolean("liveDataApiStatus", false)) {
                    viewModel.importCompleted.postValue(true);
                } else {
                    viewModel.stepCount += 1;
                    viewModel.loadStreams("get_live_streams");
                }
            } else {
                // Reached when live TV is shown and the live category flag is still false.
                viewModel.stepCount += 1;
                viewModel.loadCategories("get_live_categories");
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences preferences = AppPreferences.preferences;
        String language;
        // Falls back to "en" when preferences are missing or the stored value is null.
        if (preferences == null || (language = preferences.getString("language", "en")) == null) {
            language = "en";
        }
        // The locale is reapplied only for a non-English choice.
        if (!"en".equals(language)) {
            ViewBindings.applyLocale(this);
        }
    }
}
