/*
 * Observer callback for ImportActivity that serves two roles, picked by the index given at
 * construction. With index 0 it receives a Boolean; when true it may toast a refreshed message,
 * chooses either the EPG import screen or the dashboard from stored preferences, starts it and
 * finishes the activity. Any other index receives a category name string and updates the import
 * screen's status texts to show whether movies, series or live is being updated. Both paths return
 * Unit, so it fits a Function1 that yields nothing.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportEPGActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel;

import app.iptv.focus.TextToast;
import app.prefs.AppPreferences;
import app.ui.binding.ActivityImportBinding;
import app.util.app.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportStatusObserver extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke: 0 handles the completion flag, and any other value handles the
     * category-name updates.
     */
    public final int index;
    /**
     * Activity whose view model, binding, strings and category markers are read, and which starts
     * the next screen and is finished.
     */
    public final ImportActivity activity;

    public ImportStatusObserver(ImportActivity activity, int i) {
        super(1);
        this.index=i;
        this.activity=activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch(this.index) {
            case 0:
                // checkNotNullExpressionValue throws if the emitted value is null, so a null flag
                // is never treated as false.
                Boolean itStatus = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(itStatus, "it");
                if (itStatus) {
                    int i = ImportActivity.stateFlag;
                    int value = ((ImportViewModel)activity.viewModelLazy.getValue()).refreshMode;
                    // The toast appears only for a positive refreshMode from the view model. Zero
                    // or negative skips the toast, but navigation below still happens.
                    if(value > 0) {
                        String refreshText = activity.getString(R.string.Refreshed);
                        if (refreshText != null && refreshText.length() != 0) {
                            int style = TextToast.style;
                            AppUtils.makeToast(activity, 3000, 1, refreshText).show();
                        }
                    }
                    // The EPG import opens only when auto EPG update applies, else the dashboard
                    boolean openEpgImport = false;
                    SharedPreferences defaultSharedPreferences = AppPreferences.sharedPreferences;
                    // Worked case: epg_api_status false, external_epg unset (defaults to true),
                    // hideLiveTv false and autoEPGDataUpdateEnable true give the EPG import. If
                    // epg_api_status is true, external_epg is false, live TV is hidden, or auto
                    // update is off, the dashboard opens. A null preferences object passes the
                    // first three checks but fails the last, so it also leads to the dashboard.
                    if (defaultSharedPreferences == null || !defaultSharedPreferences.getBoolean("epg_api_status", false)) {
                        SharedPreferences defaultSharedPreferences2 = AppPreferences.sharedPreferences;
                        if (defaultSharedPreferences2 == null || defaultSharedPreferences2.getBoolean("external_epg", true)) {
                            SharedPreferences defaultSharedPreferences3 = AppPreferences.sharedPreferences;
                            SharedPreferences defaultSharedPreferences4;
                            if ((defaultSharedPreferences3 == null || !defaultSharedPreferences3.getBoolean("hideLiveTv", false)) && (defaultSharedPreferences4 = AppPreferences.sharedPreferences) != null && defaultSharedPreferences4.getBoolean("autoEPGDataUpdateEnable", false)) {
                                openEpgImport = true;
                            }
                        }
                    }

                    if (openEpgImport) {
                        activity.startActivity(new Intent(activity, ImportEPGActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, DashboardActivity.class));
                    }
                    // Finishing after starting the next screen removes the import screen, so
                    // pressing back does not return to it.
                    activity.finish();
                }
                return unit;
            default:
                String importCategoryName = (String) obj;
                // Null or empty names are ignored, as are names matching none of the seven
                // markers; only a match updates progress and texts.
                if (importCategoryName != null && importCategoryName.length() != 0) {
                    int i2 = ImportActivity.stateFlag;
                    ActivityImportBinding binding = (ActivityImportBinding) activity.getBinding();
                    boolean isMovieStep = Intrinsics.areEqual(importCategoryName, activity.moviesStatusFirst);
                    TextView tvImportingStreams = binding.tvImportingStreams;
                    TextView tvLiveStatus = binding.tvLiveStatus;
                    TextView tvSeriesStatus = binding.tvSeriesStatus;
                    TextView tvMovieStatus = binding.tvMovieStatus;
                    // The three groups mirror a fixed order of import stages. During movies the
                    // other two wait; during series, movies show completed and live waits; during
                    // live, both earlier stages show completed. Each match also calls
                    // updateProgress before the texts change.
                    if (isMovieStep || Intrinsics.areEqual(importCategoryName, activity.moviesStatusSecond) || Intrinsics.areEqual(importCategoryName, activity.moviesStatusThird)) {
                        activity.updateProgress();
                        tvMovieStatus.setText(activity.getString(R.string.updating));
                        tvSeriesStatus.setText(activity.getString(R.string.waiting));
                        tvLiveStatus.setText(activity.getString(R.string.waiting));
                        // Example: the banner joins now_update, a space, the movies string, a
                        // period and a line break, then please_wait.
                        tvImportingStreams.setText(activity.getString(R.string.now_update) + " " + activity.getString(R.string.movies) + ". \n"
                                + activity.getString(R.string.please_wait));
                    } else if (Intrinsics.areEqual(importCategoryName, activity.seriesStatusFirst) || Intrinsics.areEqual(importCategoryName, activity.seriesStatusSecond)) {
                        activity.updateProgress();
                        tvMovieStatus.setText(activity.getString(R.string.completed));
                        tvSeriesStatus.setText(activity.getString(R.string.updating));
                        tvLiveStatus.setText(activity.getString(R.string.waiting));
                        tvImportingStreams.setText(activity.getString(R.string.now_update) + " " + activity.getString(R.string.series) + ". \n"
                                + activity.getString(R.string.please_wait));
                    } else if (Intrinsics.areEqual(importCategoryName, activity.liveStatusFirst) || Intrinsics.areEqual(importCategoryName, activity.liveStatusSecond)) {
                        activity.updateProgress();
                        tvMovieStatus.setText(activity.getString(R.string.completed));
                        tvSeriesStatus.setText(activity.getString(R.string.completed));
                        tvLiveStatus.setText(activity.getString(R.string.updating));
                        tvImportingStreams.setText(activity.getString(R.string.now_update) + " " + activity.getString(R.string.live) + ". \n"
                                + activity.getString(R.string.please_wait));
                    }
                }
                return unit;
        }
    }
}
