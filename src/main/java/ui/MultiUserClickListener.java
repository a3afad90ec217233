package ui;

import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;
import com.velbevel.iptvxtreamplayer.activities.EnterActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;

/** Clicks of the profile screen: 0 back, 1 add a user (the login form), 2 settings, 3 restore a backup. */
public final class MultiUserClickListener implements View.OnClickListener {

    public final MultiUserActivity activity;
    public final int caseId;

    public MultiUserClickListener(MultiUserActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // Through the result launcher, so the list reloads when the login form closes.
                activity.activityResultLauncher.launch(new Intent(activity, EnterActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, BackUpActivity.class).setAction("restore"));
                break;
            default:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }
}
