package callbacks

import android.content.Intent
import android.view.View
import com.velbevel.devplayer.vpn.activties.AddedVpnCertificateActivity
import com.velbevel.devplayer.vpn.activties.ImportVpnActivity

/** Clicks of the VPN screens: 10 opens the profile import, 11 picks a profile file. */
class ActivityClickListener(val owner: Any, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            10 -> (owner as AddedVpnCertificateActivity).let {
                it.startActivityForResult(Intent(it, ImportVpnActivity::class.java), 300)
            }
            11 -> (owner as ImportVpnActivity).startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), 201
            )
        }
    }
}
