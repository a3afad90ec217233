// Stand-in for Play Billing's ProductDetails.PricingPhase (R8 name k_2): a = formatted price,
// b = billing period (ISO 8601, e.g. P1M), c = recurrence mode.
package com.android.billingclient.api;

public final class k_2 {
    public final String a;
    public final String b;
    public final int c;

    public k_2(String formattedPrice, String billingPeriod, int recurrenceMode) {
        this.a = formattedPrice;
        this.b = billingPeriod;
        this.c = recurrenceMode;
    }
}
