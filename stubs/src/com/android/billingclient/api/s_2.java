// Stand-in for Play Billing's QueryProductDetailsParams (R8 name s_2): the products to look up.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import app.billing.ProductListBuilder;

public final class s_2 {
    public final List<q_2> a;

    public s_2(ProductListBuilder builder) {
        this.a = new ArrayList<>(builder.productList);
    }
}
