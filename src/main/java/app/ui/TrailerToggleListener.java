package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;

import app.prefs.AppPreferences;
import app.ui.binding.SettingBinding;

/**
 * Trailer switch of the settings screen: type 0 movies, 1 series. Stores the choice and shows the
 * trailer's sub-options only while trailers are on.
 */
public final class TrailerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final int type;

    public TrailerToggleListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean(type == 0 ? "enableMovieTrailer" : "enableSeriesTrailer", isChecked);
            editor.apply();
        }
        SettingBinding binding = activity.getBinding();
        if (type == 0) {
            c_2.o0(binding.checkAutoPlayMovieTrailer, isChecked);
            c_2.o0(binding.checkShowMovieTrailerControls, isChecked);
        } else {
            c_2.o0(binding.switchAutoPlaySeriesTrailer, isChecked);
            c_2.o0(binding.switchShowSeriesTrailerControls, isChecked);
        }
    }
}
