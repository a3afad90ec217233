package ui;

import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.velbevel.devplayer.activities.PurchaseAppActivity;

/** The purchase screen's clicks: 0 the back arrow, 1 purchase, 2 the back button. */
public final class ButtonClickListener implements View.OnClickListener {
    public final PurchaseAppActivity activity;
    public final int caseId;

    public ButtonClickListener(PurchaseAppActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        if (caseId == 1) {
            BillingProcessor processor = activity.billingProcessor;
            if (processor != null && activity.billingReady) {
                processor.purchase(activity, "com.velbevel.iptvxtreamplayer.billing");
            }
        } else {
            activity.finish();
        }
    }
}
