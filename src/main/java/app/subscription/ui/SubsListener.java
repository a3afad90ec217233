package app.subscription.ui;

import com.android.billingclient.api.Purchase;
import com.velbevel.iptvxtreamplayer.subs.SubsModel;

/** What SubsManager reports: the plans it found (monthly, half-yearly, yearly, lifetime) and purchases. */
public interface SubsListener {
    void onFirstPlanClicked(SubsModel plan);

    void onSecondPlanClicked(SubsModel plan);

    void onThirdPlanClicked(SubsModel plan);

    void onFourthPlanClicked(SubsModel plan);

    void onPurchaseCompleted(Purchase purchase);

    void onPurchaseCancelled(Purchase purchase);
}
