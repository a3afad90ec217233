package app.lib.core.base;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.velbevel.iptvxtreamplayer.R;

import app.prefs.AppPreferences;

/** Saves the EPG source chosen: external_epg is true for the external radio button. */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public static final RadioCheckListener INSTANCE = new RadioCheckListener();

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("external_epg", checkedId == R.id.radio_external);
            editor.apply();
        }
    }
}
