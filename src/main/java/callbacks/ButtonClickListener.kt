package callbacks

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.iptv.permission.app.AppUtils
import com.velbevel.devplayer.vpn.activties.ImportVpnActivity
import com.velbevel.iptvxtreamplayer.R
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL
import java.util.zip.ZipInputStream
import utils.StorageUtils

/**
 * Case 10: imports the VPN profiles from the URL or file in editTextUrl: an .ovpn file is copied,
 * a zip has its .ovpn entries extracted, into the app folder's vpncertificate.
 */
class ButtonClickListener(val activity: ImportVpnActivity, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val source = (activity.findCachedView(R.id.editTextUrl) as EditText?)?.text?.toString()?.trim().orEmpty()
        val fromUrl = (activity.findCachedView(R.id.radio_url) as RadioButton?)?.isChecked == true
        AppUtils.showLoadingDialog(activity)
        Thread {
            val dir = File(StorageUtils.getAppDirectory() + "/vpncertificate").apply { mkdirs() }
            val imported = try {
                val input: InputStream = if (fromUrl) URL(source).openStream() else FileInputStream(source)
                input.use {
                    if (source.endsWith(".ovpn")) {
                        File(dir, File(source).name).outputStream().use { out -> it.copyTo(out) }
                    } else {
                        extractProfiles(it, dir)
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            activity.runOnUiThread {
                if (imported) activity.onImportCompleted(dir.absolutePath) else activity.onImportFailed()
            }
        }.start()
    }

    private fun extractProfiles(input: InputStream, dir: File) {
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (!entry.isDirectory && entry.name.endsWith(".ovpn")) {
                    File(dir, File(entry.name).name).outputStream().use { out -> zip.copyTo(out) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
