package app.repository

import api.ApiClient
import api.ApiResult
import app.data.DownloadsDatabase
import app.data.LocalDatabase
import app.data.RecentWatchesDatabase
import app.iptv.permission.app.AppUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.models.EpgListing
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBInfoModel
import data.ParentalControlDataBase
import java.io.File

/**
 * The streams: the panel's categories, streams, details, series episodes and catch-up guide (over
 * [ApiClient]), TMDB details, and the local store of them with the user's favourites, playlists,
 * recent watches and parental locks.
 */
class StreamRepository(
    @JvmField val streamDataBase: LocalDatabase,
    @JvmField val recentWatchDataBase: RecentWatchesDatabase,
    @JvmField val parentalDataBase: ParentalControlDataBase,
    @JvmField val downloadsDataBase: DownloadsDatabase,
    @JvmField val apiClient: ApiClient
) : BaseRepository() {

    /** The parental store, read for the PIN (getParentalPassword). */
    @JvmField
    val preferences: ParentalControlDataBase = parentalDataBase

    /** The recent watches with the players' resume positions. */
    @JvmField
    val dao: RecentWatchesDatabase = recentWatchDataBase


    // ---- panel ----

    /** The categories of get_live_categories, get_vod_categories or get_series_categories. */
    suspend fun fetchCategories(action: String): ApiResult<ArrayList<CategoryModel>> = safeApiCall {
        val type = typeOf(action)
        val list = ArrayList<CategoryModel>()
        for (item in apiClient.panel(null, action).asArrayOrEmpty()) {
            val o = item.asJsonObject
            val category = CategoryModel()
            category.categoryId = o.string("category_id")
            category.categoryName = o.string("category_name")
            category.parentId = o.string("parent_id")
            category.categoryType = type
            category.streamType = type
            list.add(category)
        }
        list
    }

    /** The streams of get_live_streams, get_vod_streams or get_series, their streamType set. */
    suspend fun fetchStreams(action: String): ApiResult<ArrayList<StreamDataModel>> = safeApiCall {
        val type = typeOf(action)
        val list = ArrayList<StreamDataModel>()
        for (item in apiClient.panel(null, action).asArrayOrEmpty()) {
            val model = toStream(item.asJsonObject)
            if (type != "live" || model.streamType.isNullOrEmpty()) {
                model.streamType = type
            }
            list.add(model)
        }
        list
    }

    /** A movie's details (get_vod_info): movie_data and info in one model. */
    suspend fun fetchVodInfo(streamId: String): ApiResult<StreamDataModel> = safeApiCall {
        val model = StreamDataModel()
        model.streamId = streamId
        model.streamType = "movie"
        mergeVodInfo(model, apiClient.panel(null, "get_vod_info", mapOf("vod_id" to streamId)))
    }

    /** [fetchVodInfo] for a stream the caller holds: its fields filled from get_vod_info. */
    suspend fun getVodInfo(model: StreamDataModel): ApiResult<StreamDataModel> = safeApiCall {
        mergeVodInfo(model, apiClient.panel(null, "get_vod_info", mapOf("vod_id" to model.streamId.orEmpty())))
    }

    /**
     * A series' details (get_series_info at serverUrl): its info merged into model, its episodes
     * (every season) put in AppUtils.pendingList for the series screen. streamURL is the caller's
     * first backdrop, kept when the panel has none.
     */
    suspend fun fetchStreamData(serverUrl: String, streamURL: String, model: StreamDataModel): ApiResult<StreamDataModel> = safeApiCall {
        val answer = apiClient.panel(serverUrl, "get_series_info", mapOf("series_id" to model.seriesId.orEmpty()))
        val root = if (answer.isJsonObject) answer.asJsonObject else JsonObject()
        val info = root.get("info")
        if (info != null && info.isJsonObject) {
            merge(model, info.asJsonObject)
        }
        if (model.backdropPath.isNullOrEmpty() && streamURL.isNotEmpty()) {
            model.backdropPath = streamURL
        }
        val episodes = ArrayList<EpisodeSeasonModel>()
        val seasons = root.get("episodes")
        if (seasons != null && seasons.isJsonObject) {
            for ((season, items) in seasons.asJsonObject.entrySet()) {
                for (item in items.asArrayOrEmpty()) {
                    episodes.add(toEpisode(item.asJsonObject, season, model))
                }
            }
        }
        AppUtils.pendingList = episodes
        model
    }

    /** The archived guide of a channel (get_simple_data_table) at serverUrl. */
    suspend fun fetchCatchUp(streamId: String, serverUrl: String): ApiResult<ArrayList<EpgListing>> = safeApiCall {
        listings(apiClient.panel(serverUrl, "get_simple_data_table", mapOf("stream_id" to streamId)))
    }

    /** Now and next of a channel (get_short_epg), at most limit programmes. */
    suspend fun fetchShortEpg(streamId: String, limit: Int): ApiResult<ArrayList<EpgListing>> = safeApiCall {
        listings(apiClient.panel(null, "get_short_epg", mapOf("stream_id" to streamId, "limit" to limit.toString())))
    }

    // ---- TMDB ----

    /** The id of the first TV show TMDB finds for name, null when none. */
    suspend fun tmdbSearchTv(name: String): ApiResult<Int?> = safeApiCall {
        firstResultId(apiClient.tmdb("search/tv", mapOf("query" to name)))
    }

    /** A TV show's TMDB details with credits; director = the first crew member with job Director, else its creator. */
    suspend fun tmdbTvDetails(id: Int): ApiResult<TMDBInfoModel> = safeApiCall {
        val answer = apiClient.tmdb("tv/$id", mapOf("append_to_response" to "credits")).asJsonObject
        val model = apiClient.gson.fromJson(answer, TMDBInfoModel::class.java)
        val runTimes = answer.get("episode_run_time")
        if (model.runtime == null && runTimes != null && runTimes.isJsonArray && runTimes.asJsonArray.size() > 0) {
            model.runtime = runTimes.asJsonArray[0].asInt
        }
        model.director = model.credits?.crewList?.firstOrNull { it.job == "Director" }?.name
            ?: answer.get("created_by")?.asArrayOrEmpty()?.firstOrNull()?.asJsonObject?.string("name")
        model
    }

    /** A person's TMDB details; personImages = the paths of the person's images, joined by ",". */
    suspend fun tmdbPerson(id: Int): ApiResult<TMDBCastPersonResponse> = safeApiCall {
        val person = apiClient.gson.fromJson(apiClient.tmdb("person/$id", mapOf("append_to_response" to "images")), TMDBCastPersonResponse::class.java)
        person.personImages = person.images?.profiles?.mapNotNull { it.filePath }?.joinToString(",")
        person
    }

    // ---- local store ----

    fun saveCategories(list: ArrayList<CategoryModel>, type: String) = streamDataBase.saveCategories(type, list)

    /** Stores streams: "favourite" adds them to the favourites, a stream type to its table (emptied first when clear). */
    fun saveStreams(list: ArrayList<StreamDataModel>, type: String, clear: Boolean): Boolean = streamDataBase.saveList(list, type, clear)

    fun clearAll() = streamDataBase.clearAll()

    fun isFavourite(model: StreamDataModel): Boolean = streamDataBase.isFavourite(model)

    fun getStream(streamId: String): StreamDataModel? = streamDataBase.getStream(streamId)

    /** A list's streams as [LocalDatabase.getStreams] reads them ("-1" all, "-3" favourites). */
    fun getStreams(type: String, categoryId: String, streamType: String): ArrayList<StreamDataModel> =
        streamDataBase.getStreams(categoryId, type, streamType, "")

    fun getStreamsByCategory(categoryId: String?, type: String, limit: Int): ArrayList<StreamDataModel> =
        streamDataBase.getLimitedItems(limit, categoryId ?: "-1", type, type)

    fun getCategories(type: String): ArrayList<CategoryModel> = streamDataBase.getCategories(type, type, false)

    fun isCategoryLocked(streamType: String?, categoryId: String?): Boolean = parentalDataBase.isLocked(streamType, categoryId)

    fun deleteCategory(type: String): Boolean = streamDataBase.deleteCategory(type)

    /** The downloaded copy of a stream, or null. */
    fun getDownloadedFile(streamId: String): FileModel? {
        val path = downloadsDataBase.getDownloadPath(streamId) ?: return null
        val file = File(path)
        return if (file.exists()) FileModel(name = file.name, path = path, file = file, id = streamId) else null
    }

    // ---- JSON ----

    private fun typeOf(action: String): String = when {
        action.contains("live") -> "live"
        action.contains("series") -> "series"
        else -> "movie"
    }

    private fun JsonElement.asArrayOrEmpty(): JsonArray = if (isJsonArray) asJsonArray else JsonArray()

    private fun JsonObject.string(key: String): String? {
        val value = get(key)
        return if (value == null || value.isJsonNull) null else if (value.isJsonPrimitive) value.asString else value.toString()
    }

    /** The panel's object made fit for the model: lists joined by ",", empty numbers dropped. */
    private fun normalize(o: JsonObject): JsonObject {
        val copy = o.deepCopy()
        for (key in copy.keySet().toList()) {
            val value = copy.get(key)
            if (value.isJsonArray) {
                copy.add(key, JsonPrimitive(value.asJsonArray.mapNotNull { if (it.isJsonPrimitive) it.asString else null }.joinToString(",")))
            } else if (value.isJsonObject) {
                copy.remove(key)
            }
        }
        for (key in listOf("tmdb_id", "num", "episode_id", "season_number")) {
            val value = copy.get(key)
            if (value != null && value.isJsonPrimitive && value.asString.toIntOrNull() == null) {
                copy.remove(key)
            }
        }
        return copy
    }

    private fun toStream(o: JsonObject): StreamDataModel = apiClient.gson.fromJson(normalize(o), StreamDataModel::class.java)

    /** Copies the set fields of the panel's info object into model. */
    private fun merge(model: StreamDataModel, info: JsonObject) {
        val from = toStream(info)
        for (field in StreamDataModel::class.java.fields) {
            if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            val value = field.get(from)
            val empty = value == null || value == "" || value == 0 || value == 0L || value == false
            if (!empty) {
                field.set(model, value)
            }
        }
    }

    private fun mergeVodInfo(model: StreamDataModel, answer: JsonElement): StreamDataModel {
        if (answer.isJsonObject) {
            val root = answer.asJsonObject
            root.get("movie_data")?.takeIf { it.isJsonObject }?.let { merge(model, it.asJsonObject) }
            root.get("info")?.takeIf { it.isJsonObject }?.let { merge(model, it.asJsonObject) }
        }
        if (model.description.isNullOrEmpty()) {
            model.description = model.plot
        }
        return model
    }

    private fun toEpisode(o: JsonObject, season: String, series: StreamDataModel): EpisodeSeasonModel {
        val flat = o.deepCopy()
        flat.get("info")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (key, value) ->
            if (!flat.has(key) || key == "movie_image" || key == "plot" || key == "duration") flat.add(key, value)
        }
        flat.remove("info")
        val episode = apiClient.gson.fromJson(normalize(flat), EpisodeSeasonModel::class.java)
        if (episode.season == null) {
            episode.season = season.toIntOrNull()
        }
        episode.seriesId = series.seriesId
        episode.categoryId = series.categoryId
        if (episode.backdropPath.isNullOrEmpty()) {
            episode.backdropPath = series.backdropPath
        }
        return episode
    }

    private fun listings(answer: JsonElement): ArrayList<EpgListing> {
        val list = ArrayList<EpgListing>()
        val items = if (answer.isJsonObject) answer.asJsonObject.get("epg_listings") else null
        for (item in items?.asArrayOrEmpty() ?: JsonArray()) {
            list.add(apiClient.gson.fromJson(normalize(item.asJsonObject), EpgListing::class.java))
        }
        return list
    }

    private fun firstResultId(answer: JsonElement): Int? {
        val results = if (answer.isJsonObject) answer.asJsonObject.get("results") else null
        return results?.asArrayOrEmpty()?.firstOrNull()?.asJsonObject?.get("id")?.asInt
    }
}

/** Removes the stream from the favourites, or for requestType "playlist" from the playlists; true when it went. */
fun removeFromFavouriteRequest(model: StreamDataModel, repository: StreamRepository, requestType: String): Boolean {
    val id = if (model.streamType == "series") model.seriesId else model.streamId
    return repository.streamDataBase.updateFavourite(id, model.streamType, requestType)
}
