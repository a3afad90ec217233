package app.library.actions

import api.ApiSuccess
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBInfoModel
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Posts the TMDB details (with credits) of the series to seasonList; null when TMDB has none. */
class FetchSeriesByTmdbId(
    private val vm: MovieSeriesViewModel,
    private val tmdbId: Int?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = if (tmdbId != null) vm.repository.tmdbTvDetails(tmdbId) else null
        vm.seasonList.postValue((response as? ApiSuccess<TMDBInfoModel>)?.data)
    }
}
