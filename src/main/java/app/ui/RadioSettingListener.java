/*
 * Writes one setting to shared preferences whenever a radio group's selection changes. The
 * category given at construction picks which preference key the listener writes. Each branch maps
 * the checked button ID to a value and stores it through AppPreferences.editor with apply.
 * Categories 0 to 7 have their own branches, and every other value falls through to the decoder
 * setting. Nothing is written when the shared editor is null.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;

import app.prefs.AppPreferences;

public final class RadioSettingListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Chosen once at construction, so a given listener always writes the same key, whatever group
     * it is attached to.
     */
    public final int category;

    public RadioSettingListener(int category) {
        this.category = category;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.category) {
            case 0:
                int defaultOffset = SettingActivity.DEFAULT_OFFSET;
                // Any ID other than the two listed keeps 1; radioLiveVertically stores 2 and
                // radioLiveOnlyCat stores 3.
                int liveDashboardView = 1;
                switch (checkedId) {
                    case R.id.radioLiveOnlyCat:
                        liveDashboardView = 3;
                        break;
                    case R.id.radioLiveVertically:
                        liveDashboardView = 2;
                        break;
                    default:
                        break;
                }
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putInt("liveDashboardView", liveDashboardView);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the listener does not block on storage.
                    editor.apply();
                }
                return;

            case 1:
                int defaultOffset2 = SettingActivity.DEFAULT_OFFSET;
                // Uses the same 1/2/3 mapping as the live view, here for the movie dashboard.
                int movieDashboardContentView = 1;
                switch (checkedId) {
                    case R.id.radioMovieOnlyCat:
                        movieDashboardContentView = 3;
                        break;
                    case R.id.radioMovieVertically:
                        movieDashboardContentView = 2;
                        break;
                    default:
                        break;
                }
                SharedPreferences.Editor editor2 = AppPreferences.editor;
                if (editor2 != null) {
                    editor2.putInt("movieDashboardContentView", movieDashboardContentView);
                    editor2.apply();
                }
                return;

            case 2:
                int defaultOffset3 = SettingActivity.DEFAULT_OFFSET;
                boolean useExternalEpg = true;
                // Only radioInternal stores false; radioExternalEpg and any unknown ID store true.
                if (checkedId != R.id.radioExternalEpg && checkedId == R.id.radioInternal) {
                    useExternalEpg = false;
                }
                SharedPreferences.Editor editor3 = AppPreferences.editor;
                if (editor3 != null) {
                    editor3.putBoolean("external_epg", useExternalEpg);
                    editor3.apply();
                }
                return;

            case 3:
                int defaultOffset4 = SettingActivity.DEFAULT_OFFSET;
                // radioCastM3u8, radioCastMpd and radioCastTs store the matching extension
                // including its leading dot; an unlisted ID keeps the initial value.
                String format = "";
                switch (checkedId) {
                    case R.id.radioCastM3u8:
                        format = ".m3u8";
                        break;
                    case R.id.radioCastMpd:
                        format = ".mpd";
                        break;
                    case R.id.radioCastTs:
                        format = ".ts";
                        break;
                    default:
                        break;
                }
                SharedPreferences.Editor editor4 = AppPreferences.editor;
                if (editor4 != null) {
                    editor4.putString("cast_live_format", format);
                    editor4.apply();
                }
                return;

            case 4:
                int defaultOffset5 = SettingActivity.DEFAULT_OFFSET;
                boolean castEnabled = true;
                // Only radioOtherCast stores false in castType; radioChromeCastOnly and unknown
                // IDs store true.
                if (checkedId != R.id.radioChromeCastOnly && checkedId == R.id.radioOtherCast) {
                    castEnabled = false;
                }
                SharedPreferences.Editor editor5 = AppPreferences.editor;
                if (editor5 != null) {
                    editor5.putBoolean("castType", castEnabled);
                    editor5.apply();
                }
                return;

            case 5:
                int defaultOffset6 = SettingActivity.DEFAULT_OFFSET;
                // The series dashboard follows the same mapping: radioSeriesVertically gives 2,
                // radioSeriesOnlyCat gives 3, and anything else gives 1.
                int seriesDashboardContentView = 1;
                switch (checkedId) {
                    case R.id.radioSeriesOnlyCat:
                        seriesDashboardContentView = 3;
                        break;
                    case R.id.radioSeriesVertically:
                        seriesDashboardContentView = 2;
                        break;
                    default:
                        break;
                }
                SharedPreferences.Editor editor6 = AppPreferences.editor;
                if (editor6 != null) {
                    editor6.putInt("seriesDashboardContentView", seriesDashboardContentView);
                    editor6.apply();
                }
                return;

            case 6:
                int defaultOffset7 = SettingActivity.DEFAULT_OFFSET;
                // Uses the same extension mapping as the cast format, but for live playback and
                // with its own button IDs.
                String formatLive = "";
                switch (checkedId) {
                    case R.id.radioM3u8:
                        formatLive = ".m3u8";
                        break;
                    case R.id.radioMpd:
                        formatLive = ".mpd";
                        break;
                    case R.id.radioTs:
                        formatLive = ".ts";
                        break;
                    default:
                        break;
                }
                SharedPreferences.Editor editor7 = AppPreferences.editor;
                if (editor7 != null) {
                    editor7.putString("live_format", formatLive);
                    editor7.apply();
                }
                return;

            case 7:
                int defaultOffset8 = SettingActivity.DEFAULT_OFFSET;
                // Only radio24 selects the 24-hour pattern HH:mm; radio12 and any other ID store
                // the 12-hour pattern with an AM/PM marker.
                switch (checkedId) {
                    case R.id.radio12:
                        SharedPreferences.Editor editor8 = AppPreferences.editor;
                        if (editor8 != null) {
                            editor8.putString("time_format", "hh:mm a");
                            editor8.apply();
                        }
                        break;
                    case R.id.radio24:
                        SharedPreferences.Editor editor9 = AppPreferences.editor;
                        if (editor9 != null) {
                            editor9.putString("time_format", "HH:mm");
                            editor9.apply();
                        }
                        break;
                    default:
                        SharedPreferences.Editor editor10 = AppPreferences.editor;
                        if (editor10 != null) {
                            editor10.putString("time_format", "hh:mm a");
                            editor10.apply();
                        }
                        break;
                }
                return;

            default:
                int defaultOffset9 = SettingActivity.DEFAULT_OFFSET;
                // Reached for any category outside 0 to 7. The decoder flag is true only when
                // radioHardwareDecode is checked, so unknown IDs store false here, unlike the EPG
                // and cast branches, which default to true.
                boolean decoder = checkedId == R.id.radioHardwareDecode;
                SharedPreferences.Editor editor11 = AppPreferences.editor;
                if (editor11 != null) {
                    editor11.putBoolean("decoder", decoder);
                    editor11.apply();
                }
                return;
        }
    }
}
