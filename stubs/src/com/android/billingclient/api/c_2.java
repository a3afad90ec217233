// Stand-in for Play Billing's params builders (R8 name c_2): b = product type (query purchases) or
// purchase token (acknowledge).
package com.android.billingclient.api;

public final class c_2 {
    public String b;

    public c_2(int unused) {
    }
}
