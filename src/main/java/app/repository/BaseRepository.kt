package app.repository

import api.ApiClient
import api.ApiError
import api.ApiResult
import api.ApiSuccess
import app.util.app.AppUtils
import com.bumptech.glide.d_2
import errors.InvalidUrlError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/** What every repository has: its dispatchers and scope, and requests turned into [ApiResult]s. */
open class BaseRepository {

    @JvmField
    val dispatchers = AppDispatchers()

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /** Runs call on the IO dispatcher: its value as [ApiSuccess], a failure as [ApiError] of its type. */
    suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = withContext(dispatchers.io) {
        try {
            ApiSuccess(call())
        } catch (e: Throwable) {
            ApiError(errorOf(e))
        }
    }

    private fun errorOf(e: Throwable): d_2 =
        if (e is ApiClient.InvalidUrlException) InvalidUrlError.INSTANCE else AppUtils.toErrorType(e)
}
