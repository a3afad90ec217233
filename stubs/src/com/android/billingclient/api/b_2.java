// Stand-in for Play Billing's QueryPurchasesParams (R8 name b_2): a = product type.
package com.android.billingclient.api;

public final class b_2 {
    public final String a;

    public b_2(c_2 builder) {
        this.a = builder.b;
    }
}
