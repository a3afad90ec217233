package com.velbevel.iptvxtreamplayer.utils;

import android.util.Log;

/** Debug log of the in-app update manager. */
public final class LogCatLogger {
    public void d(String message) {
        Log.d("InAppUpdateManager", message);
    }
}
