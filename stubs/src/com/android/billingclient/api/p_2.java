// Stand-in for Play Billing's PurchasesUpdatedListener (R8 name p_2): f = onPurchasesUpdated.
package com.android.billingclient.api;

import java.util.List;

public interface p_2 {
    void f(h_2 billingResult, List<Purchase> purchases);
}
