// Stand-in for Play Billing's BillingResult (R8 name h_2): a = response code, b = debug message.
package com.android.billingclient.api;

public final class h_2 {
    public final int a;
    public final String b;

    public h_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + a + ", " + b + ")";
    }
}
