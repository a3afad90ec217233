/*
 * Runs login, session restore and app version requests through safeApiCall and turns each
 * ApiResult into the one handed to the caller. A successful login that is not a restore and has an
 * active user does the bookkeeping. It clears cached data when the username changes, records the
 * profile in the multi-user database and its id in preferences, and saves the user and server
 * info. For both login and restore, an ApiException whose value differs from p3 stores that value
 * in p3 and calls the method again. The version check compares the server's data against 127.
 */
package app.repository

import api.ApiClient
import com.bumptech.glide.d_2
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.models.UserAuthModelClass
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel
import com.google.android.play.core.appupdate.b_2
import app.prefs.AppPreferences
import app.data.LocalDatabase
import app.data.MultiUserDatabase
import app.data.RecentWatchesDatabase
import datasource.UserDataSource
import i8.UserRepositoryRefAlt
import app.binding.BindingAdapters
import api.ApiError
import api.ApiException
import api.ApiResult
import api.ApiSuccess
import errors.AccessDeniedError
import errors.InvalidUrlError
import errors.NoInternetError
import errors.NotFoundError
import errors.TimeoutError
import z3.SessionPreferences

class AuthRepository(
    private val apiClient: ApiClient,
    val multiUserDb: MultiUserDatabase,
    val streamDatabase: LocalDatabase,
    private val recentDatabase: RecentWatchesDatabase,
    private val prefs: SessionPreferences
) : BaseRepository(), UserDataSource, UserRepositoryRefAlt {

    /** The saved profile with this id, or null. */
    fun getUserById(userId: String): MultiUserDBModel? = multiUserDb.getUserById(userId)

    /**
     * The first matching type wins, and any other error maps to something_went_wrong. For example,
     * a TimeoutError gives request_time_out_error.
     */
    fun errorMessageRes(error: d_2): Int {
        return when (error) {
            is NoInternetError -> R.string.error_server_no_internet_connection
            is AccessDeniedError -> R.string.access_denied
            is TimeoutError -> R.string.request_time_out_error
            is NotFoundError -> R.string.login_404_error
            is InvalidUrlError -> R.string.invalid_url
            else -> R.string.something_went_wrong
        }
    }

    override suspend fun loginAndSave(
        multiUser: MultiUserDBModel,
        isFromRestore: Boolean
    ): ApiResult<UserAuthModelClass> {

        return when (val result = safeApiCall { apiClient.loginRequest(multiUser) }) {
            is ApiSuccess -> {
                val model = result.data

                if (!isFromRestore) {
                    // Saving needs both userInfo and serverInfo to be present, auth equal to 1 and
                    // a status matching "Active" ignoring case. For example, "ACTIVE" passes,
                    // while auth 0 skips all saving.
                    model.userInfo?.let { user ->
                        model.serverInfo?.let { server ->
                            val success =
                                user.auth == 1 && user.status.equals("Active", ignoreCase = true)

                            if (success && !isFromRestore) {
                                val username = user.username
                                val oldUsername = BindingAdapters.sharedPrefs?.getString(
                                    "username", ""
                                ) ?: ""

                                // The clear runs before saveUserInfo and saveServerInfo at the end
                                // of this block, so the new user's values are written after the
                                // wipe and survive it.
                                if (!username.equals(oldUsername, ignoreCase = true)) {
                                    streamDatabase.clearAll()
                                    BindingAdapters.editor?.clear()
                                    BindingAdapters.editor?.apply()
                                }

                                // Either way the profile's id ends up in userId. A new profile is
                                // inserted and then looked up again, and if that second check
                                // fails, userId is left as it was.
                                if (multiUserDb.exists(multiUser)) {
                                    val userId = multiUserDb.userIdOf(multiUser)
                                    AppPreferences.editor?.putString("userId", userId)
                                    AppPreferences.editor?.apply()
                                } else {
                                    multiUserDb.insert(multiUser)
                                    if (multiUserDb.exists(multiUser)) {
                                        val userId = multiUserDb.userIdOf(multiUser)
                                        AppPreferences.editor?.putString("userId", userId)
                                        AppPreferences.editor?.apply()
                                    }
                                }

                                b_2.e()
                                b_2.c()

                                // Each put is followed by its own apply, and a null editor skips
                                // the write silently.
                                AppPreferences.editor?.putString("epg_url", "")
                                AppPreferences.editor?.apply()

                                AppPreferences.editor?.putString(
                                    "login_type",
                                    "xtream code api"
                                )
                                AppPreferences.editor?.apply()

                                app.binding.BindingAdapters.saveUserInfo(user, multiUser.name)
                                app.binding.BindingAdapters.saveServerInfo(server, multiUser.p3)
                            }
                        }
                    }
                }

                // The success result is returned whether or not any saving ran, so a reply with
                // auth 0 still reaches the caller as ApiSuccess.
                ApiSuccess(model)
            }

            is api.ApiError ->
                api.ApiError(result.error)

            is api.ApiException -> {
                // The caller gets the retry's result. When result.value already matches p3, no
                // retry is made and an ApiException carrying result.value is returned.
                if (multiUser.p3 == result.value) {
                    api.ApiException(result.value)
                } else {
                    multiUser.p3 = result.value
                    // retry once more with the updated p3 value
                    loginAndSave(multiUser, isFromRestore)
                }
            }
        }
    }

    /**
     * Restores a session with a lighter success rule than login: only auth equal to 1 is needed,
     * with no status check. It does no clearing, database insert or preference writes besides
     * saving the user and server info.
     */
    override suspend fun restoreSession(multiUser: MultiUserDBModel): ApiResult<UserAuthModelClass> {

        return when (val result = safeApiCall { apiClient.sessionRequest(multiUser) }) {
            is ApiSuccess -> {
                val data = result.data

                data.userInfo?.let { user ->
                    data.serverInfo?.let { server ->
                        val success = user.auth == 1
                        if (success) {
                            app.binding.BindingAdapters.saveUserInfo(user, multiUser.name)
                            app.binding.BindingAdapters.saveServerInfo(server, multiUser.p3)
                        }
                    }
                }

                ApiSuccess(data)
            }

            is api.ApiError ->
                api.ApiError(result.error)

            is api.ApiException -> {
                // Same rule as in loginAndSave: a matching value ends the attempts, and a new
                // value updates p3 and restarts the restore.
                if (multiUser.p3 == result.value) {
                    api.ApiException(result.value)
                } else {
                    multiUser.p3 = result.value
                    // retry once more with the updated p3 value
                    restoreSession(multiUser)
                }
            }
        }
    }

    override suspend fun checkAppVersion(): ApiResult<AppVersionModel> {

        return when (val result = safeApiCall { apiClient.fetchAppVersion() }) {
            is ApiSuccess -> {
                val model = result.data

                // The flag is true only for a versionCode above 127. For example, 128 gives true,
                // while 127 or lower gives false.
                model.appUpdateAvailable =
                    model.versionCode > 127

                // A null or false allowCheckAppVersion skips this check. The code only ever sets
                // appVersionSupported to false, when no entry in allowAppVersion equals 127, and
                // otherwise leaves the model's value as it was.
                if (model.allowCheckAppVersion == true) {
                    val supported = model.allowAppVersion.stream()
                        .anyMatch { it == 127 }

                    if (!supported) {
                        model.appVersionSupported = false
                    }
                }

                // Unlike login and restore, an ApiException here is passed through with its value
                // and never retried.
                ApiSuccess(model)
            }

            is api.ApiError ->
                api.ApiError(result.error)

            is api.ApiException ->
                api.ApiException(result.value)
        }
    }
}
