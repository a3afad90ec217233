package com.google.android.gms.internal.play_billing;

import androidx.media3.common.util.Log;

import app.context.AppContextProvider;
import app.util.app.AppUtils;

/** Shared static helpers that the build merged under this name (toast, string outlines, log). */
public final class a_2 {

    private a_2() {
    }

    /** Shows the app's styled toast (type 1 success, 2 warning, 3 error, else info). */
    public static void s(int duration, int type, String message) {
        AppUtils.makeToast(AppContextProvider.getAppContext(), duration, type, message).show();
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    public static String n(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** Log.w(tag, message + value). */
    public static void u(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
