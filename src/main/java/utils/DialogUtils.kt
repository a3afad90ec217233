package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.velbevel.iptvxtreamplayer.R

/** Asks to grant a refused permission in the app's system settings. */
object DialogUtils {
    @JvmStatic
    fun showPermissionSettingsDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.storage_permission_settings)
            .setPositiveButton(R.string.settings) { _, _ ->
                activity.startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
                    200
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
