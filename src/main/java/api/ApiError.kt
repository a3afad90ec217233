package api

import com.bumptech.glide.d_2

/**
 * A failed request carrying its error type. ApiError is also an error type itself (the HTTP
 * ones below, or a plain ApiError()); built without an error, it carries itself.
 */
class ApiError @JvmOverloads constructor(error: d_2? = null) : d_2(), ApiResult<Nothing> {

    val error: d_2 = error ?: this

    companion object {
        @JvmField
        val UNAUTHORIZED = ApiError()

        @JvmField
        val HTTP_ERROR = ApiError()

        @JvmField
        val SERVER_ERROR = ApiError()

        @JvmField
        val SERVICE_UNAVAILABLE = ApiError()

        @JvmField
        val OUT_OF_MEMORY = ApiError()
    }
}
