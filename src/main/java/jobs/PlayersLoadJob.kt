package jobs

import android.content.Intent
import android.content.pm.PackageManager
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass
import com.velbevel.iptvxtreamplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Finds the installed apps that can play a video, by name, into playerList; statusData tells
 * whether there is any.
 */
class PlayersLoadJob(
    private val vm: ExternalPlayerViewModel,
    private val packageManager: PackageManager,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val players = withContext(vm.repository.dispatchers.io) {
            val intent = Intent(Intent.ACTION_VIEW).setType("video/*")
            val list = ArrayList<ExternalPlayerModelClass>()
            for (info in packageManager.queryIntentActivities(intent, 0)) {
                val packageName = info.activityInfo.packageName
                // An app with several video activities is listed once.
                if (list.none { it.packageName == packageName }) {
                    list.add(ExternalPlayerModelClass(info.loadLabel(packageManager).toString(), packageName))
                }
            }
            list.sortBy { it.appName.lowercase() }
            list
        }
        vm.playerList.postValue(players)
        vm.statusData.postValue(players.isNotEmpty())
    }
}
