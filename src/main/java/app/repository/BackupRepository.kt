package app.repository

import android.content.ContentValues
import android.database.Cursor
import app.data.AppDatabase
import app.data.LocalDatabase
import app.prefs.AppPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * Backup and restore of the user's data: profiles, favourites, playlists, recent watches,
 * external players, parental control (rows of their tables as JSON) and the settings.
 */
class BackupRepository(@JvmField val database: LocalDatabase) : BaseRepository() {

    /** The rows of table (only the signed-in user's when userScoped) as JSON objects, null when there are none. */
    fun dumpTable(table: String, userScoped: Boolean): JSONArray? {
        val rows = JSONArray()
        val sql = "SELECT * FROM $table" + if (userScoped) " WHERE userid=?" else ""
        val args = if (userScoped) arrayOf(AppDatabase.userId()) else null
        database.readableDatabase.rawQuery(sql, args).use { c: Cursor ->
            while (c.moveToNext()) {
                val row = JSONObject()
                for (i in 0 until c.columnCount) {
                    when (c.getType(i)) {
                        Cursor.FIELD_TYPE_INTEGER -> row.put(c.getColumnName(i), c.getLong(i))
                        Cursor.FIELD_TYPE_FLOAT -> row.put(c.getColumnName(i), c.getDouble(i))
                        Cursor.FIELD_TYPE_NULL -> {}
                        else -> row.put(c.getColumnName(i), c.getString(i))
                    }
                }
                rows.put(row)
            }
        }
        return if (rows.length() == 0) null else rows
    }

    fun getMultiUsers(): JSONArray = dumpTable("table_multi_users", false) ?: JSONArray()

    fun getFavourites(): JSONArray? = dumpTable("table_favorite", true)

    fun getPlaylistCategories(): JSONArray? = dumpTable("table_playlist_categories", true)

    fun getPlaylistStreams(): JSONArray? = dumpTable("table_playlist_stream", true)

    fun getRecentWatches(): JSONArray? = dumpTable("table_recent_watches", true)

    fun getSeriesRecentWatches(): JSONArray? = dumpTable("table_series_recent_watch", true)

    fun getExternalPlayer(): JSONArray? = dumpTable("table_external_player", false)

    fun getParentalControl(): JSONArray? = dumpTable("table_parental_control", true)

    /** The settings (the preference store's values), null when there is no store. */
    fun getSettings(): JSONObject? {
        val all = AppPreferences.preferences?.all ?: return null
        val settings = JSONObject()
        for ((key, value) in all) {
            settings.put(key, if (value is Set<*>) JSONArray(value) else value)
        }
        return settings
    }

    /** The backup's profile ids, each mapped to the id its restored profile has here. */
    private val userIds = HashMap<String, String>()

    /**
     * Inserts the rows into table (their own id left out; a row of a user's table is given the id
     * its profile has here, else the signed-in user's); a row equal to one already there is
     * skipped. True when all went in.
     */
    fun insertRows(table: String, rows: JSONArray, userScoped: Boolean): Boolean {
        val db = database.writableDatabase
        var ok = true
        db.beginTransaction()
        try {
            for (i in 0 until rows.length()) {
                val row = rows.getJSONObject(i)
                val values = ContentValues()
                for (key in row.keys()) {
                    if (key == "id") continue
                    when (val value = row.get(key)) {
                        is Int -> values.put(key, value)
                        is Long -> values.put(key, value)
                        is Double -> values.put(key, value)
                        is Boolean -> values.put(key, value)
                        JSONObject.NULL -> values.putNull(key)
                        else -> values.put(key, value.toString())
                    }
                }
                if (userScoped) {
                    values.put("userid", userIds[row.optString("userid")] ?: AppDatabase.userId())
                }
                val id = find(table, values) ?: db.insert(table, null, values).also { ok = ok and (it != -1L) }
                if (table == "table_multi_users") {
                    userIds[row.optString("id")] = id.toString()
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return ok
    }

    /** The id of a row equal to values, null when there is none. */
    private fun find(table: String, values: ContentValues): Long? {
        val keys = values.keySet().filter { values.get(it) != null }
        if (keys.isEmpty()) return null
        val where = keys.joinToString(" AND ") { "$it=?" }
        val args = keys.map { values.getAsString(it) }.toTypedArray()
        database.readableDatabase.rawQuery("SELECT id FROM $table WHERE $where LIMIT 1", args).use { return if (it.moveToFirst()) it.getLong(0) else null }
    }

    /** Restores favourites ("favourite"), playlist streams ("playlist") or recent watches ("recent_watch_movie"). */
    fun restoreFromJson(rows: JSONArray, type: String): Boolean = insertRows(LocalDatabase.tableOf(type), rows, true)
}

fun restoreMultiUsers(repository: BackupRepository, rows: JSONArray): Boolean = repository.insertRows("table_multi_users", rows, false)

fun restoreTable(repository: BackupRepository, rows: JSONArray, tableName: String): Boolean = repository.insertRows(tableName, rows, true)

fun restoreSeriesRecent(repository: BackupRepository, rows: JSONArray): Boolean =
    repository.insertRows("table_series_recent_watch", rows, true)

fun restoreExternalPlayerTable(repository: BackupRepository, rows: JSONArray): Boolean =
    repository.insertRows("table_external_player", rows, false)

/** Puts every setting of the backup back into the preference store. */
fun restoreSettingsData(repository: BackupRepository, settings: JSONObject): Boolean {
    val editor = AppPreferences.editor ?: return false
    for (key in settings.keys()) {
        when (val value = settings.get(key)) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is JSONArray -> editor.putStringSet(key, (0 until value.length()).map { value.getString(it) }.toSet())
            else -> editor.putString(key, value.toString())
        }
    }
    editor.apply()
    return true
}
