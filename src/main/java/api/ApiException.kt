package api

data class ApiException(val value: String) : ApiResult<Nothing>
