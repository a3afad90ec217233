/*
 * Checks whether the player in url is already saved, shows an error toast and stops if it is, and
 * otherwise saves title and url and confirms with a toast. Both repository calls run on the
 * repository's io dispatcher, and the check always comes before the insert. On success, true is
 * posted to addedResult.
 */
package app.drarivan

import app.util.app.AppUtils
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** url is the player's package name, title its app name. */
class AddExternalPlayerJob(
    private val vm: ExternalPlayerViewModel,
    private val url: String,
    private val title: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored, and all work is done by run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val alreadyAdded = withContext(vm.repository.dispatchers.io) {
            vm.repository.isAlreadyAdded(url)
        }
        if (alreadyAdded) {
            vm.toastHelper.showErrorToast(R.string.already_added)
            return
        }

        withContext(vm.repository.dispatchers.io) {
            vm.repository.addPlayer(title, url)
        }

        // A null title still gives a toast, with an empty name before the added message.
        val name = title.orEmpty()
        val context = vm.toastHelper.context
        AppUtils.makeToast(
            context,
            2000,
            1,
            "$name ${context.getString(R.string.added_external_player)}"
        ).show()

        // postValue can be called from any thread, and observers get the value on the main thread.
        vm.addedResult.postValue(true)
    }
}
