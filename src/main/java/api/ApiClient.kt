package api

import app.binding.BindingAdapters
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.models.UserAuthModelClass
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client (OkHttp, answers read with Gson): the Xtream Codes panel's
 * player_api.php, TMDB and the app-version check. TMDB and the version check are at the URLs the
 * system properties tmdb.url and version.url name.
 */
class ApiClient {

    val gson = Gson()

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /** Thrown for a URL that is no http(s) URL. */
    class InvalidUrlException(url: String) : IllegalArgumentException("invalid url: $url")

    /** Thrown for an answer whose status is not 2xx. */
    class HttpException(@JvmField val code: Int, message: String) : IOException("HTTP $code $message")

    /** GET url with query; the answer's JSON. */
    fun get(url: String, query: Map<String, String> = emptyMap()): JsonElement {
        val builder = url.toHttpUrlOrNull()?.newBuilder() ?: throw InvalidUrlException(url)
        for ((key, value) in query) {
            builder.addQueryParameter(key, value)
        }
        okHttpClient.newCall(Request.Builder().url(builder.build()).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw HttpException(response.code, response.message)
            }
            return JsonParser.parseString(response.body?.string().orEmpty())
        }
    }

    /** player_api.php with the profile's username (p1) and password (p2) at its server (p3). */
    fun loginRequest(user: MultiUserDBModel): UserAuthModelClass =
        gson.fromJson(get(user.getP31() + "player_api.php", mapOf("username" to user.p1, "password" to user.p2)), UserAuthModelClass::class.java)

    fun sessionRequest(user: MultiUserDBModel): UserAuthModelClass = loginRequest(user)

    fun fetchAppVersion(): AppVersionModel =
        gson.fromJson(get(System.getProperty("version.url") ?: ""), AppVersionModel::class.java)

    /**
     * player_api.php of the signed-in panel (the login store's url, username and password;
     * serverUrl when given) with action and its parameters.
     */
    fun panel(serverUrl: String?, action: String, params: Map<String, String> = emptyMap()): JsonElement {
        val prefs = BindingAdapters.preferences
        val url = if (!serverUrl.isNullOrEmpty()) serverUrl else prefs?.getString("url", "") ?: ""
        val server = MultiUserDBModel(p3 = url).getP31()
        val query = linkedMapOf(
            "username" to (prefs?.getString("username", "") ?: ""),
            "password" to (prefs?.getString("password", "") ?: ""),
            "action" to action
        )
        query.putAll(params)
        return get(server + "player_api.php", query)
    }

    /** A TMDB v3 request, path relative to the API root (e.g. "tv/1399"). */
    fun tmdb(path: String, params: Map<String, String> = emptyMap()): JsonElement {
        val base = System.getProperty("tmdb.url") ?: "https://api.themoviedb.org/3/"
        val query = LinkedHashMap(params)
        System.getProperty("tmdb.key")?.let { query["api_key"] = it }
        return get(base + path, query)
    }
}
