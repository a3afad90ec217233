package app.lib.core.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.prefs.AppPreferences;

/** Saves the EPG time shift: the selected position, stored as a string. */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final Activity activity;

    public SpinnerItemListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putString("epg_time_shift", String.valueOf(position));
            editor.apply();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
