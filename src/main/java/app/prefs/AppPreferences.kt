package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.android.play.core.appupdate.b_2

/**
 * The app's preference store. prefs, preferences and sharedPreferences are the same store, bound
 * by the Application at start; they stay null until then.
 */
object AppPreferences {

    const val NAME = "xtreamplayerPreference"

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmStatic
    fun init(context: Context) {
        val store = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        prefs = store
        preferences = store
        sharedPreferences = store
        editor = store.edit()
        b_2.b = store
        b_2.c = editor
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs?.getBoolean(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = prefs?.getInt(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = prefs?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getStringPref(key: String, defaultValue: String): String = getString(key, defaultValue)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) {
        editor?.apply {
            putBoolean(key, value)
            apply()
        }
    }

    @JvmStatic
    fun set(key: String, value: Boolean) = setBoolean(key, value)

    @JvmStatic
    fun setString(key: String, value: String) {
        editor?.apply {
            putString(key, value)
            apply()
        }
    }

    @JvmStatic
    fun isNavLabelVisible(): Boolean = getBoolean("navLabelVisible", true)

    @JvmStatic
    fun isParentalControlEnabled(): Boolean = getBoolean("parentalControl", false)

    @JvmStatic
    fun isAppFlagEnabled(): Boolean = getBoolean("appFlag", false)

    @JvmStatic
    fun getDefaultPlayerPackage(): String = getString("live_player_package_name", "Native Player")
}
