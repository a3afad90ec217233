package datasource

import api.ApiResult
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.models.UserAuthModelClass
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel

/** Sign-in of a profile at its panel, session check and the app-version check. */
interface UserDataSource {
    suspend fun loginAndSave(multiUser: MultiUserDBModel, isFromRestore: Boolean): ApiResult<UserAuthModelClass>

    suspend fun restoreSession(multiUser: MultiUserDBModel): ApiResult<UserAuthModelClass>

    suspend fun checkAppVersion(): ApiResult<AppVersionModel>
}
