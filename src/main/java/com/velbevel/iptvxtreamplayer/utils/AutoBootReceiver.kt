/*
 * Relaunches the app at its splash screen after the device finishes booting, unless the stored
 * autoBootEnable preference has been set to false.
 */
package com.velbevel.iptvxtreamplayer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.prefs.AppPreferences
import com.velbevel.iptvxtreamplayer.activities.SplashActivity

class AutoBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val preference: SharedPreferences = context.getSharedPreferences(
            AppPreferences.NAME,
            Context.MODE_PRIVATE
        )
        // A missing key reads as true, so auto-start stays on until something writes false.
        val isAutoStart = preference.getBoolean("autoBootEnable", true)
        if (isAutoStart && intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val mainIntent = Intent(context, SplashActivity::class.java)
            // NEW_TASK is required because a receiver's context has no activity task to start
            // into.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mainIntent)
        }
    }
}
