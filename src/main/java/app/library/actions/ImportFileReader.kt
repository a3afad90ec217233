package app.library.actions

import app.context.AppContextProvider
import app.prefs.AppPreferences
import app.repository.StreamRepository
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.StreamDataModel

/** Parses a downloaded M3U playlist, reporting how many entries were read so far. */
fun readImportFile(repository: StreamRepository, data: String, onMessage: (String) -> Unit): ArrayList<StreamDataModel>? {
    val context = AppContextProvider.appContext()
    return M3uParser.parse(data) { count -> onMessage(context.getString(R.string.reading_playlist, count)) }
}

/** Stores the playlist's groups and entries per type, replacing what the type had. */
fun saveImportedStreams(repository: StreamRepository, list: ArrayList<StreamDataModel>) {
    for (type in listOf("live", "movie", "series")) {
        val categories = M3uParser.categories(list, type)
        repository.saveCategories(categories, type)
        repository.saveStreams(ArrayList(list.filter { it.streamType == type }), type, true)
        AppPreferences.setBoolean("is" + type.replaceFirstChar { it.uppercase() } + "CategoryAvailable", categories.isNotEmpty())
    }
}
