package app.binding

import android.content.Context
import android.content.SharedPreferences
import com.velbevel.iptvxtreamplayer.models.ServerInfo
import com.velbevel.iptvxtreamplayer.models.UserInfo
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The logged-in profile's store (username, password, server url, account values), apart from the
 * settings in AppPreferences, so that a profile switch clears only this one. Also holds the
 * series-category cache and the scanned local media lists.
 */
object BindingAdapters {

    const val NAME = "xtreamplayerPreference_login"

    @JvmField
    var sharedPrefs: SharedPreferences? = null

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var preferences: SharedPreferences? = null

    @JvmField
    var editor: SharedPreferences.Editor? = null

    @JvmField
    var seriesCache: Any? = null

    @JvmField
    var videoList: ArrayList<FileModel> = ArrayList()

    @JvmField
    var otherList: ArrayList<FileModel> = ArrayList()

    @JvmStatic
    fun init(context: Context) {
        val store = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        sharedPrefs = store
        prefs = store
        preferences = store
        editor = store.edit()
    }

    @JvmStatic
    fun getStringPref(key: String, defaultValue: String): String = prefs?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getStoredValue(key: String, defaultValue: String): String = getStringPref(key, defaultValue)

    @JvmStatic
    fun getUsername(): String = getStringPref("username", "")

    @JvmStatic
    fun getPassword(): String = getStringPref("password", "")

    @JvmStatic
    fun getServerUrl(): String = getStringPref("url", "")

    @JvmStatic
    fun setString(key: String, value: String) {
        editor?.apply {
            putString(key, value)
            apply()
        }
    }

    /** The account's expiry date, or "Unlimited" when the panel gives none. */
    @JvmStatic
    fun getExpiryDate(): String {
        val seconds = getStringPref("expDate", "").toLongOrNull() ?: return "Unlimited"
        return SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(seconds * 1000))
    }

    @JvmStatic
    fun saveUserInfo(user: UserInfo, name: String?) {
        editor?.apply {
            putString("username", user.username ?: "")
            putString("password", user.password ?: "")
            putString("name", name ?: "")
            putString("accountStatus", user.status ?: "")
            putString("expDate", user.expDate ?: "")
            putString("isTrail", if (user.isTrial == "1") "Yes" else "No")
            putString("activeConnection", user.activeConnections ?: "")
            putString("maxConnection", user.maxConnections ?: "")
            putString("createdAt", user.createdAt ?: "")
            apply()
        }
    }

    @JvmStatic
    fun saveServerInfo(server: ServerInfo, url: String?) {
        editor?.apply {
            putString("url", url ?: "")
            putString("port", server.port ?: "")
            putString("serverProtocol", server.serverProtocol ?: "")
            putString("timezone", server.timezone ?: "")
            apply()
        }
    }
}
