package ui;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.cast.framework.CastStateListener;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;

/**
 * The dashboard's result callback (parental control returns: the tab is shown again, so newly
 * locked or unlocked categories take effect) and its cast-state listener (the cast button shows
 * while a cast device is available).
 */
public final class DashboardCallback implements ActivityResultCallback<ActivityResult>, CastStateListener {
    /** CastState.NO_DEVICES_AVAILABLE. */
    static final int NO_DEVICES_AVAILABLE = 1;
    public final DashboardActivity activity;

    public DashboardCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result != null && result.getResultCode() == android.app.Activity.RESULT_OK) {
            activity.restoreSelectedTab();
        }
    }

    @Override
    public void onCastStateChanged(int newState) {
        if (activity.mediaRouteButton != null) {
            activity.mediaRouteButton.setVisibility(newState == NO_DEVICES_AVAILABLE ? View.GONE : View.VISIBLE);
        }
    }
}
