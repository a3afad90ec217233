/*
 * Runs one of five UI actions chosen by an integer mode, casting target and argument to the types
 * that mode expects. Mode 0 launches a delete job on the activity's view model, mode 1 launches a
 * user load job and reloads the user list, mode 2 opens a stream on a playback host, and mode 3
 * opens the app's settings page with a toast. Any other mode cancels the download whose id is
 * stored in preferences. runSecondaryAction does nothing.
 */
package app.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.library.actions.DeleteCategoryJob
import app.library.actions.DeleteStreamTask
import app.library.actions.UserLoadJob
import app.ui2.PlaybackFragmentHost
import app.util.app.AppUtils
import app.callbacks.ActionCallback2
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.activities.ClearActivity
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity
import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import app.prefs.AppPreferences
import app.context.AppContextProvider
import kotlinx.coroutines.launch

/**
 * The mode fixes which types target and argument must be; a mismatch throws ClassCastException
 * from runPrimaryAction.
 */
class ClickAction(
  val target: Any?,
  val argument: Any?,
  val mode: Int
) : ActionCallback2 {
  /**
   * Runs the action selected by [mode] on [target] with [argument].
   */
  override fun runPrimaryAction() {
    when (mode) {
      0 -> {
        val model = target as ProfileFragmentModel
        // Ids of 4 and above delete with the fixed "favourite" label, so id 4 goes to
        // DeleteStreamTask and id 2 goes to DeleteCategoryJob.
        if (model.id >= 4) {
          val viewModel = (argument as ClearActivity).viewModel.value as StreamCatViewModel
          val type = model.type
          com.bumptech.glide.d_2.o(viewModel).launch(block = DeleteStreamTask(viewModel, type, "favourite", null))
        } else {
          val viewModel2 = (argument as ClearActivity).viewModel.value as StreamCatViewModel
          val type = model.type
          // A null type becomes an empty string here, while the favourite branch passes the type
          // through as it is.
          val categoryType = type ?: ""
          com.bumptech.glide.d_2.o(viewModel2).launch(block = DeleteCategoryJob(viewModel2, categoryType, null))
        }
        // Runs after either branch; launch returns without waiting, so this call does not wait for
        // the job to finish.
        com.google.android.play.core.appupdate.b_2.f(model.type)
      }
      1 -> {
        val activity = target as MultiUserActivity
        val viewModel = activity.getViewModel()
        val id = argument as String
        com.bumptech.glide.d_2.o(viewModel).launch(block = UserLoadJob(viewModel, id, null))
        // Called right after launch returns, not after UserLoadJob completes.
        activity.loadUsers()
      }
      2 -> {
        val host = target as PlaybackFragmentHost
        val viewModel = argument as StreamDataModel
        host.openStream(viewModel)
      }
      3 -> {
        val activity = target as Activity
        val launcher = argument as androidx.activity.result.ActivityResultLauncher<Intent>?
        try {
          // Opens the app's system settings page so the permission can be granted there
          val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
          intent.data = Uri.fromParts("package", activity.packageName, null)
          if (launcher != null) {
            launcher.launch(intent)
          } else {
            // Without a launcher, the result comes back through onActivityResult with request code
            // 200.
            activity.startActivityForResult(intent, 200)
          }
          val message = com.google.android.play.core.appupdate.b_2.w(R.string.grant_the_permission)
          // An empty string shows nothing; type 0 gives the info style in makeToast.
          if (message.isNotEmpty()) {
            val ctx = AppContextProvider.appContext()
            val callback = AppUtils.makeToast(ctx, 3000, 0, message)
            callback.show()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      else -> {
        // The cast sits outside the try, so a non-Context argument throws to the caller.
        val context = argument as Context
        try {
          val activity = context
          val manager = activity.getSystemService("download") as DownloadManager
          val ids = LongArray(1)
          val prefs = AppPreferences.sharedPreferences
          // Falls back to 0 when preferences are unavailable or the key was never written.
          ids[0] = prefs?.getLong("downloadingItemId", 0L) ?: 0L
          manager.remove(*ids)
          val file = activity.getString(R.string.download_cancelled)
          if (file != null && file.isNotEmpty()) {
            val ctx = AppContextProvider.appContext()
            val callback = AppUtils.makeToast(ctx, 3000, 1, file)
            callback.show()
          }
          // The id is reset to 0 so a later cancel does not reuse it; with a null editor the old
          // id stays stored.
          val prefs3 = AppPreferences.editor
          if (prefs3 != null) {
            prefs3.putLong("downloadingItemId", 0L)
            prefs3.apply()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  override fun runSecondaryAction() {
  }
}
