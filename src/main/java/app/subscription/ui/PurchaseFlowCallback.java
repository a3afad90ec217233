package app.subscription.ui;

import com.android.billingclient.api.m_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;

import app.util.app.AppUtils;

/** Starts the store's purchase flow for the product once its details are known. */
public final class PurchaseFlowCallback implements ProductsCallback {
    public final String productType;
    public final SubsManager subsManager;
    public final SubActivity activity;
    public final String offerToken;

    public PurchaseFlowCallback(String productType, SubsManager subsManager, SubActivity activity, String offerToken) {
        this.productType = productType;
        this.subsManager = subsManager;
        this.activity = activity;
        this.offerToken = offerToken;
    }

    @Override
    public final void onResult(m_2 productDetails) {
        if (productDetails == null) {
            activity.runOnUiThread(() -> AppUtils.makeToast(activity, 3000, 3, activity.getString(R.string.x2_billing_unavailable)).show());
            return;
        }
        subsManager.billingClient.launchBillingFlow(activity, productDetails, offerToken);
    }
}
