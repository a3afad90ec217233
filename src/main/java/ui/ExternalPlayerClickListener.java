package ui;

import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.ShowExternalPlayerListActivity;

/** App-bar and prompt clicks of AddedExternalPlayerActivity: 2 goes back, the others open the installed-app list. */
public final class ExternalPlayerClickListener implements View.OnClickListener {
    public final AddedExternalPlayerActivity activity;
    public final int caseId;

    public ExternalPlayerClickListener(AddedExternalPlayerActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        if (caseId == 2) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        activity.startActivity(new Intent(activity, ShowExternalPlayerListActivity.class));
    }
}
