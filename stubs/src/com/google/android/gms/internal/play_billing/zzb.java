// Stand-in for Play Billing's internal logger zzb: zzj = verbose, zzk = warning, zzl = error.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzl(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
