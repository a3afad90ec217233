package callbacks

import android.widget.TextView
import com.velbevel.devplayer.vpn.activties.ConnectVpnActivity
import com.velbevel.iptvxtreamplayer.R

/** Case 3: shows the VPN status text. */
class StatusRunnable(val message: String, val activity: ConnectVpnActivity, val caseId: Int) : Runnable {
    override fun run() {
        (activity.findCachedView(R.id.tvStatus) as TextView?)?.text = message
    }
}
