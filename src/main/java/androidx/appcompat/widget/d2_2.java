package androidx.appcompat.widget;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.prefs.AppPreferences;

/**
 * R8-merged spinner listener (owner, caseId). Case 3: the settings screen's EPG time shift, stored
 * as the chosen entry's text ("-12" .. "+12").
 */
public final class d2_2 implements AdapterView.OnItemSelectedListener {
    public final Object owner;
    public final int caseId;

    public d2_2(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (caseId) {
            case 3: {
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putString("epg_time_shift", String.valueOf(parent.getItemAtPosition(position)));
                    editor.apply();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
