package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.prefs.AppPreferences;

/**
 * Second set of settings switches (cases 0 to 12), and the parental fingerprint checkbox (13);
 * each stores its checked state under KEYS[case].
 */
public final class ToggleListener2 implements CompoundButton.OnCheckedChangeListener {

    private static final String[] KEYS = {"hideRecentWatchSeries", "seriesType", "hideAllSeriesCat",
            "isHideSeriesName", "auto_play_next_series", "autoPlaySeriesTrailer", "resumeEnable", "useAudioDecoder",
            "isRedirectionCastEnable", "OpenSLES", "openGLPixelFormat", "subTitleEnable", "useUserAgent",
            "parentalFingerprintLock"};

    public final int caseId;

    public ToggleListener2(int caseId) {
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
