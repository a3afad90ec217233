package ui;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.velbevel.devplayer.activities.PurchaseAppActivity;

/** When the owned purchases are loaded, the purchase screen shows the app's purchase. */
public final class OwnedPurchasesCallback implements BillingProcessor.IPurchasesResponseListener {
    public final boolean restored;
    public final PurchaseAppActivity activity;
    public final int caseId;

    public OwnedPurchasesCallback(boolean restored, PurchaseAppActivity activity, int caseId) {
        this.restored = restored;
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onPurchasesSuccess() {
        activity.runOnUiThread(() -> activity.showPurchaseDetails(null));
    }

    @Override
    public void onPurchasesError() {
    }
}
