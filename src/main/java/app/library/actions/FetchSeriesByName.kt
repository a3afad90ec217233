package app.library.actions

import api.ApiSuccess
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBInfoModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Looks the series up on TMDB by name and posts the first match's details to seasonList. A name
 * TMDB does not know posts null, and the screen keeps the panel's details.
 */
class FetchSeriesByName(
    private val vm: MovieSeriesViewModel,
    private val name: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = (vm.repository.tmdbSearchTv(name) as? ApiSuccess<Int?>)?.data
        val response = if (id != null) vm.repository.tmdbTvDetails(id) else null
        vm.seasonList.postValue((response as? ApiSuccess<TMDBInfoModel>)?.data)
    }
}
