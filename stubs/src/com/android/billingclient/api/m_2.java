// Stand-in for Play Billing's ProductDetails (R8 name m_2): a() = one-time offer (in-app
// products), h = subscription offers.
package com.android.billingclient.api;

import java.util.List;

public final class m_2 {
    public final String productId;
    public final String productType;
    public final List<l_2> h;
    private final j_2 oneTimeOffer;

    public m_2(String productId, String productType, j_2 oneTimeOffer, List<l_2> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimeOffer = oneTimeOffer;
        this.h = subscriptionOffers;
    }

    public j_2 a() {
        return oneTimeOffer;
    }
}
