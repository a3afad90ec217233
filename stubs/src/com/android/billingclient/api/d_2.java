// Stand-in for Play Billing's BillingClientStateListener (R8 name d_2): e = onBillingSetupFinished.
package com.android.billingclient.api;

public interface d_2 {
    void e(h_2 billingResult);

    default void onBillingServiceDisconnected() {
    }
}
