package actions

import api.ApiSuccess
import app.prefs.AppPreferences
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The stream type the panel action lists. */
internal fun typeOf(action: String): String = when {
    action.contains("vod") -> "movie"
    action.contains("series") -> "series"
    else -> "live"
}

/** Fetches and stores one type's categories, then moves the import chain on. */
class FetchCategoriesBlock(
    private val viewModel: ImportViewModel,
    private val mode: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.streamRepository
        val result = repository.fetchCategories(mode)
        if (result !is ApiSuccess) {
            viewModel.onApiCompleted(mode)
            return
        }
        val type = typeOf(mode)
        val list = result.data
        withContext(repository.dispatchers.io) { repository.saveCategories(list, type) }
        val prefix = if (type == "movie") "movie" else type
        AppPreferences.setBoolean(prefix + "CategoryApiStatus", true)
        AppPreferences.setBoolean("is" + prefix.replaceFirstChar { it.uppercase() } + "CategoryAvailable", list.isNotEmpty())
        viewModel.advanceStep(
            when (type) {
                "movie" -> viewModel.vodCategoriesDone
                "series" -> viewModel.seriesCategoriesDone
                else -> viewModel.liveCategoriesDone
            }
        )
    }
}

/** Fetches the movie or live streams of the panel. */
class FetchStreamsBlock(
    private val viewModel: ImportViewModel,
    private val mode: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.streamRepository.fetchStreams(mode)
        if (result is ApiSuccess) ImportViewModel.handleResult(viewModel, result.data, mode)
        else viewModel.onApiCompleted(mode)
    }
}

/** Fetches the series of the panel. */
class FetchSeriesBlock(
    private val viewModel: ImportViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.streamRepository.fetchStreams("get_series")
        if (result is ApiSuccess) ImportViewModel.handleResult(viewModel, result.data, "get_series")
        else viewModel.onApiCompleted("get_series")
    }
}

/** Starts the backdrop step with the most recently added movies. */
class FetchBackdropsBlock(
    private val viewModel: ImportViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.streamRepository
        val movies = withContext(repository.dispatchers.io) {
            repository.streamDataBase.getRecentlyAdded("movie", BACKDROP_MOVIES)
        }
        viewModel.recentAddedMovies = movies
        viewModel.total = movies.size
        viewModel.counter = 0
        viewModel.backdropList.clear()
        viewModel.loadNextBackdrop()
    }

    companion object {
        const val BACKDROP_MOVIES = 10
    }
}

/** Fetches one movie's info for its backdrop. */
class FetchBackdropBlock(
    private val viewModel: ImportViewModel,
    private val movie: StreamDataModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.streamRepository.fetchVodInfo(movie.streamId)
        if (result is ApiSuccess) ImportViewModel.handleResult(viewModel, arrayListOf(result.data), "get_vod_info")
        else viewModel.onApiCompleted("get_vod_info")
    }
}

/** Stores the collected backdrops and ends the import. */
class FinishBackdropsBlock(
    private val viewModel: ImportViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.streamRepository
        withContext(repository.dispatchers.io) { repository.streamDataBase.saveBackdrops(ArrayList(viewModel.backdropList)) }
        viewModel.importCompleted.postValue(true)
    }
}

/** Stores fetched streams of a type, replacing that type's streams when clear is true. */
class SaveStreamsBlock(
    private val viewModel: ImportViewModel,
    private val list: ArrayList<StreamDataModel>,
    private val type: String,
    private val clear: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.streamRepository
        withContext(repository.dispatchers.io) { repository.saveStreams(list, type, clear) }
    }
}
