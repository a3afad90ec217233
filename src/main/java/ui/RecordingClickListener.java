package ui;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.play.core.appupdate.b_2;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;

import app.ui.binding.RecordingBinding;
import app.ui.binding.SearchAppbarBinding;

/**
 * App-bar clicks of RecordingActivity: 0 and 3 back, 1 list and 2 grid layout, 4 closes and
 * 5 opens the search, 6 the sort dialog.
 */
public final class RecordingClickListener implements View.OnClickListener {
    public final RecordingActivity activity;
    public final int caseId;

    public RecordingClickListener(RecordingActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 1:
            case 2: {
                SharedPreferences.Editor editor = b_2.c;
                if (editor != null) {
                    editor.putBoolean("videodetailviewtype", caseId == 2).apply();
                }
                activity.setupViewToggle();
                activity.refreshList();
                return;
            }
            case 4:
                activity.resetSearch();
                return;
            case 5: {
                SearchAppbarBinding searchBinding = ((RecordingBinding) activity.getBinding()).searchBinding;
                searchBinding.appBar.setVisibility(View.GONE);
                searchBinding.rlSearchAppbar.setVisibility(View.VISIBLE);
                return;
            }
            case 6: {
                SharedPreferences prefs = b_2.b;
                b_2.U(activity, prefs != null ? prefs.getInt("videodetailsort", 0) : 0, new CallbackDispatcher(activity, 3));
                return;
            }
            default:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
