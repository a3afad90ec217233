package ui;

import com.anjlab.android.iab.v3.PurchaseState;

/** Switch cases of a purchase state: 1 purchased, 2 canceled, 3 expired, 0 refunded. */
public final class PurchaseStateMap {
    public static final int[] mapping = new int[PurchaseState.values().length];

    static {
        mapping[PurchaseState.PurchasedSuccessfully.ordinal()] = 1;
        mapping[PurchaseState.Canceled.ordinal()] = 2;
        mapping[PurchaseState.SubscriptionExpired.ordinal()] = 3;
    }
}
