package ui;

import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.AppUpdateActivity;

/** Update screen: 2 = check again; 0, 1 and 3 go back. */
public final class AppUpdateClickHandler implements View.OnClickListener {
    public final AppUpdateActivity activity;
    public final int action;

    public AppUpdateClickHandler(AppUpdateActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 2) {
            activity.checkForUpdate();
        } else {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
