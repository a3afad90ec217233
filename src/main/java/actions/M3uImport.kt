package actions

import app.binding.BindingAdapters
import app.library.actions.XmltvReader
import app.library.actions.importFileTask
import app.prefs.AppPreferences
import com.bumptech.glide.d_2
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.EPGModel
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation

/** A value of the logged-in profile (url, username, password). */
internal fun loginValue(key: String): String = BindingAdapters.prefs?.getString(key, "") ?: ""

/** Opens a GET connection to url; the caller reads it. */
@Throws(IOException::class)
internal fun openGet(url: String): HttpURLConnection {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.requestMethod = "GET"
    connection.connectTimeout = 30_000
    connection.readTimeout = 60_000
    return connection
}

/** Downloads the logged-in M3U profile's playlist (its "url") and hands the text to the callback. */
class M3uLoader {

    @Throws(ProtocolException::class, IOException::class)
    fun load(callback: DownloadCallback) {
        val connection = openGet(loginValue("url"))
        thread(name = "m3u-download") {
            try {
                val code = connection.responseCode
                if (code != HttpURLConnection.HTTP_OK) throw IOException("HTTP $code")
                val text = connection.inputStream.bufferedReader().use { it.readText() }
                callback.onDownloaded(text)
            } catch (e: Throwable) {
                callback.onFailed(e)
            } finally {
                connection.disconnect()
            }
        }
    }
}

/** Receives a playlist download (case 0: import it into the view model's streams). */
class DownloadCallback(private val viewModel: ImportViewModel, private val caseId: Int) {

    fun onDownloaded(text: String) {
        d_2.o(viewModel).launch { importFileTask(viewModel, text) }
    }

    fun onFailed(error: Throwable) {
        error.printStackTrace()
        d_2.o(viewModel).launch {
            viewModel.toastHelper.showErrorToast(if (error is OutOfMemoryError) R.string.something_went_wrong else R.string.unable_load_file)
            viewModel.loadResult.postValue(false)
        }
    }
}

/** Clears the previous profile's categories and streams before a playlist import. */
class ImportM3uAction(
    private val viewModel: ImportViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.streamRepository
        withContext(repository.dispatchers.io) { repository.clearAll() }
    }
}

/**
 * Downloads the XMLTV guide (the "epg_url" setting, else the panel's xmltv.php of the Xtream
 * profile) and stores its programmes: epgFailure is posted when saving starts, epgSuccess at the
 * end (false when the guide could not be had).
 */
class ImportEpgAction(
    private val viewModel: ImportViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) {
            try {
                val connection = openGet(guideUrl())
                try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
                    viewModel.epgFailure.postValue(true)
                    val database = viewModel.epgDatabase
                    database.clearEpg()
                    val batch = ArrayList<EPGModel>()
                    connection.inputStream.buffered().use { input ->
                        XmltvReader.read(input, {}) { programme ->
                            batch.add(programme)
                            if (batch.size >= BATCH) {
                                database.insertPrograms(batch)
                                batch.clear()
                            }
                        }
                    }
                    database.insertPrograms(batch)
                    true
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        if (!saved) viewModel.toastHelper.showErrorToast(R.string.something_went_wrong)
        viewModel.epgSuccess.postValue(saved)
    }

    private fun guideUrl(): String {
        val epgUrl = AppPreferences.getString("epg_url", "").trim()
        if (epgUrl.isNotEmpty()) return epgUrl
        val base = loginValue("url").let { if (it.endsWith("/")) it else "$it/" }
        return base + "xmltv.php?username=" + URLEncoder.encode(loginValue("username"), "UTF-8") +
            "&password=" + URLEncoder.encode(loginValue("password"), "UTF-8")
    }

    companion object {
        const val BATCH = 1000
    }
}
