package listeners

import android.view.View
import com.velbevel.devplayer.vpn.activties.VpnLoginActivity

typealias BackClickListener = VpnLoginClickListener
typealias NegativeClickListener = VpnLoginClickListener
typealias PositiveClickListener = VpnLoginClickListener
typealias SaveConnectClickListener = VpnLoginClickListener

/** Clicks of the VPN profile screen: 11 back, 12 cancel, 14 save the profile and close. */
class VpnLoginClickListener(val activity: VpnLoginActivity, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            14 -> activity.saveVpnProfile(true)
            else -> activity.finish()
        }
    }
}
