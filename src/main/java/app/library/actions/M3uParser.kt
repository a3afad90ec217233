package app.library.actions

import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import java.io.BufferedReader
import java.io.StringReader

/**
 * Reads an M3U playlist: each #EXTINF line (its tvg-id, tvg-name, tvg-logo and group-title
 * attributes, and the display name after the comma) describes the next URL line.
 */
object M3uParser {

    private val ATTRIBUTE = Regex("([A-Za-z0-9_-]+)=\"([^\"]*)\"")

    /** Category id of entries without a group-title, as for panels without categories. */
    const val NO_GROUP = "-2"

    /** The entries of text in playlist order; onProgress gets the count every [PROGRESS_STEP] entries. */
    @JvmStatic
    fun parse(text: String, onProgress: (Int) -> Unit = {}): ArrayList<StreamDataModel> {
        val result = ArrayList<StreamDataModel>()
        val groups = LinkedHashMap<String, String>()
        var info: String? = null
        BufferedReader(StringReader(text)).useLines { lines ->
            for (raw in lines) {
                val line = raw.trim()
                when {
                    line.isEmpty() -> {}
                    line.startsWith("#EXTINF", ignoreCase = true) -> info = line
                    line.startsWith("#") -> {}
                    else -> {
                        result.add(entry(info, line, result.size + 1, groups))
                        info = null
                        if (result.size % PROGRESS_STEP == 0) onProgress(result.size)
                    }
                }
            }
        }
        return result
    }

    const val PROGRESS_STEP = 500

    /** The attributes of an #EXTINF line, keys lower-cased. */
    @JvmStatic
    fun attributes(info: String): Map<String, String> {
        val start = displayNameStart(info)
        val head = if (start > 0) info.substring(0, start - 1) else info
        return ATTRIBUTE.findAll(head).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
    }

    /** The display name: the text after the first comma outside quotes. */
    @JvmStatic
    fun displayName(info: String): String {
        val start = displayNameStart(info)
        return if (start <= 0) "" else info.substring(start).trim()
    }

    private fun displayNameStart(info: String): Int {
        var quoted = false
        for (i in info.indices) {
            when (info[i]) {
                '"' -> quoted = !quoted
                ',' -> if (!quoted) return i + 1
            }
        }
        return 0
    }

    /** movie or series when the URL has the panel's /movie/ or /series/ path, else live. */
    @JvmStatic
    fun streamType(url: String): String = when {
        url.contains("/movie/", ignoreCase = true) -> "movie"
        url.contains("/series/", ignoreCase = true) -> "series"
        else -> "live"
    }

    private fun entry(info: String?, url: String, num: Int, groups: MutableMap<String, String>): StreamDataModel {
        val attrs = if (info != null) attributes(info) else emptyMap()
        val tvgName = attrs["tvg-name"].orEmpty()
        val group = attrs["group-title"].orEmpty().trim()
        val model = StreamDataModel()
        model.num = num
        model.name = (if (info != null) displayName(info) else "").ifEmpty { tvgName }.ifEmpty { url }
        model.streamType = streamType(url)
        model.streamId = url
        model.url = url
        model.streamIcon = attrs["tvg-logo"].orEmpty()
        model.epgChannelId = attrs["tvg-id"].orEmpty().ifEmpty { tvgName }
        if (group.isEmpty()) {
            model.categoryId = NO_GROUP
            model.categoryName = ""
        } else {
            model.categoryId = groups.getOrPut(model.streamType + "\u0000" + group) { (groups.size + 1).toString() }
            model.categoryName = group
        }
        return model
    }

    /** The categories of one type, in playlist order, from the entries' groups. */
    @JvmStatic
    fun categories(entries: List<StreamDataModel>, type: String): ArrayList<CategoryModel> {
        val seen = LinkedHashMap<String, CategoryModel>()
        for (e in entries) {
            if (e.streamType != type || e.categoryId == NO_GROUP || seen.containsKey(e.categoryId)) continue
            val category = CategoryModel()
            category.categoryId = e.categoryId
            category.categoryName = e.categoryName
            category.categoryType = type
            seen[e.categoryId] = category
        }
        return ArrayList(seen.values)
    }
}
