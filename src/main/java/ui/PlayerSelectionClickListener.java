package ui;

import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.PlayerSelectionActivity;

/** App-bar clicks of PlayerSelectionActivity: 0 goes back, 1 and 2 (the add button) open the external players. */
public final class PlayerSelectionClickListener implements View.OnClickListener {
    public final PlayerSelectionActivity activity;
    public final int caseId;

    public PlayerSelectionClickListener(PlayerSelectionActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        if (caseId == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        activity.startActivity(new Intent(activity, AddedExternalPlayerActivity.class));
    }
}
