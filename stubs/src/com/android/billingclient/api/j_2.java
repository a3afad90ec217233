// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (R8 name j_2): a = price.
package com.android.billingclient.api;

public final class j_2 {
    public final String a;

    public j_2(String formattedPrice) {
        this.a = formattedPrice;
    }
}
