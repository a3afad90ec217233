package api

/** The outcome of a request: [ApiSuccess] with its data, [ApiError] with the error type, or [ApiException] with a value to retry with. */
sealed interface ApiResult<out T>
