package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.velbevel.iptvxtreamplayer.activities.AppLanguageActivity;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ParentalControlActivity;

/**
 * R8-merged back-press callback of several screens (ctor (activity, caseId)): 1 AppLanguageActivity,
 * 4 ParentalControlActivity; other cases go back as usual.
 */
public final class o0_2 extends OnBackPressedCallback {
    public final ComponentActivity activity;
    public final int caseId;

    public o0_2(ComponentActivity activity, int caseId) {
        super(true);
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (caseId) {
            case 1: {
                // A new language shows only in screens created after it, so the dashboard is
                // started afresh.
                if (((AppLanguageActivity) activity).changed) {
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
                return;
            }
            case 4:
                ((ParentalControlActivity) activity).finishWithUnlockResult();
                return;
            default:
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
