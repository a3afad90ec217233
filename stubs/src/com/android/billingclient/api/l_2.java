// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (R8 name l_2): a = base plan
// id, b = offer token, c.a = pricing phases.
package com.android.billingclient.api;

import java.util.List;

public final class l_2 {
    public final String a;
    public final String b;
    public final PricingPhases c;

    public l_2(String basePlanId, String offerToken, List<k_2> pricingPhases) {
        this.a = basePlanId;
        this.b = offerToken;
        this.c = new PricingPhases(pricingPhases);
    }

    public static final class PricingPhases {
        public final List<k_2> a;

        PricingPhases(List<k_2> phases) {
            this.a = phases;
        }
    }
}
