package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.prefs.AppPreferences;

/**
 * Stores a settings switch under its preference key; the case is the index into KEYS
 * (case 0 is the clear screen's auto-clear switch, 1 to 29 the settings screen's switches).
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

    private static final String[] KEYS = {"isAutoClearCache", "hideFavLive", "hideUnCategoryLiveEnable",
            "hideRecentWatchLive", "live_type", "auto_play_live_channel", "hideAllLiveCat", "parentalControl",
            "isHideLiveName", "hideFavMovie", "showMovieTrailerControls", "hideUnCategoryMovieEnable",
            "hideRecentWatchMovie", "movieType", "hideAllMovieCat", "isHideMovieName", "auto_play_next_movies",
            "autoPlayMovieTrailer", "hideEpg", "hideEpgProgressbar", "autoBootEnable", "appFlag",
            "hideParentalLockedCat", "autoDataUpdateEnable", "autoEPGDataUpdateEnable", "hideItemCounts",
            "appFingerprintLock", "hideFavSeries", "showSeriesTrailerControls", "hideUnCategorySeriesEnable"};

    public final int caseId;

    public ToggleListener(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean(KEYS[caseId], isChecked);
            editor.apply();
        }
    }
}
