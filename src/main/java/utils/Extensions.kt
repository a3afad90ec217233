package utils

import android.app.Activity
import app.prefs.AppPreferences

/** On a TV the screen keeps its layout across configuration changes. */
fun keepsLayoutOnConfigChange(activity: Activity): Boolean =
    AppPreferences.getBoolean("isAppRunningInTV", false)

/** A server address as a URL: https:// is put in front when it names no scheme. */
fun String.toHttps(): String =
    if (startsWith("http://") || startsWith("https://")) this else "https://$this"
