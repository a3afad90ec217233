// Stand-in for Play Billing's PurchasesResult: a = billing result, b = purchases.
package com.android.billingclient.api;

import java.util.List;

public final class PurchasesResult {
    public final h_2 a;
    public final List<Purchase> b;

    public PurchasesResult(h_2 billingResult, List<Purchase> purchases) {
        this.a = billingResult;
        this.b = purchases;
    }
}
