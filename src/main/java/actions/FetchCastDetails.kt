package actions

import api.ApiSuccess
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Asks TMDB for the cast member's details and posts them to personInfo (null when none came). */
class FetchCastDetails(
    private val vm: MovieSeriesViewModel,
    private val castId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm.loadingState.postValue(true)
        val person = (vm.repository.tmdbPerson(castId) as? ApiSuccess<TMDBCastPersonResponse>)?.data
        vm.loadingState.postValue(false)
        vm.personInfo.postValue(person)
    }
}
