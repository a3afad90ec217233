package callbacks

import android.view.View
import com.velbevel.devplayer.vpn.activties.ConnectVpnActivity

/** Case 12: the connect circle starts the VPN manager with the profile again. */
class ViewClickListener(val activity: ConnectVpnActivity, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startVpnManager()
    }
}
