package app.drarivan;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;

import app.util.app.AppUtils;

/** Case 1: a purchase of the plan screen did not complete; the user is told. */
public final class CancelPurchaseRunnable implements Runnable {
    public final SubActivity activity;
    public final int caseId;

    public CancelPurchaseRunnable(SubActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        AppUtils.makeToast(activity, 3000, 3, activity.getString(R.string.x2_purchase_not_completed)).show();
    }
}
