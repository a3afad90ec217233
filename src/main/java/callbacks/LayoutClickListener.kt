package callbacks

import android.content.Intent
import android.view.View
import com.velbevel.devplayer.vpn.activties.AddedVpnCertificateActivity
import com.velbevel.devplayer.vpn.activties.ImportVpnActivity

/** Case 8: the empty profile list's add prompt opens the profile import. */
class LayoutClickListener(val activity: AddedVpnCertificateActivity, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivityForResult(Intent(activity, ImportVpnActivity::class.java), 300)
    }
}
