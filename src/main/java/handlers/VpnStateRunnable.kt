package handlers

import android.widget.TextView
import com.velbevel.devplayer.vpn.activties.ConnectVpnActivity
import com.velbevel.iptvxtreamplayer.R

/** Case 0: shows the OpenVPN state; CONNECTED turns the status icon green. */
class VpnStateRunnable(val activity: ConnectVpnActivity, val state: String?, val caseId: Int) : Runnable {
    override fun run() {
        activity.connected = state == "CONNECTED"
        (activity.findCachedView(R.id.tvStatus) as TextView?)?.text = state.orEmpty()
        activity.updateStatusIcon(if (activity.connected) 2 else 0)
    }
}
