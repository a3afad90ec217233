// Stand-in for Play Billing's BillingResults constants (R8 name w_2).
package com.android.billingclient.api;

public final class w_2 {
    public static final h_2 i = new h_2(0, "");
    public static final h_2 d = new h_2(5, "Client is already in the process of connecting to billing service.");
    public static final h_2 j = new h_2(-1, "Service connection is disconnected.");
    public static final h_2 c = new h_2(3, "Billing service unavailable on device.");
    public static final h_2 g = new h_2(5, "Invalid purchase token.");
    public static final h_2 b = new h_2(-2, "Client does not support acknowledging purchases.");
    public static final h_2 timeout = new h_2(-3, "Timeout communicating with service.");
    public static final h_2 canceled = new h_2(1, "User canceled.");

    private w_2() {
    }
}
