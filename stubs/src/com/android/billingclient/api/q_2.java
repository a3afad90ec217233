// Stand-in for Play Billing's QueryProductDetailsParams.Product builder (R8 name q_2): a = product
// id, b = product type; a() builds the product.
package com.android.billingclient.api;

public final class q_2 {
    public String a;
    public String b;

    public q_2 a() {
        return this;
    }
}
