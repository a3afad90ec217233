/*
 * Shows and drives the connection for one VPN profile received in the "model" intent extra.
 * onCreate copies that extra into a VPNModel and builds a VpnManager; without the extra the
 * activity closes at once. The manager's listener callbacks and the VpnStatus state callback only
 * post view updates through runOnUiThread, using StatusRunnable or VpnStateRunnable. onPause and
 * onResume forward to the manager, and byte-count updates are ignored.
 */
package com.velbevel.devplayer.vpn.activties

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.velbevel.devplayer.vpn.models.VpnModel
import com.velbevel.iptvxtreamplayer.R
import com.skyfishjy.library.RippleBackground

import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus

import app.util.CollectionUtils as ActivityUtils

import callbacks.StatusRunnable
import callbacks.ViewClickListener

import handlers.VpnStateRunnable

import messages.MessageRunnable

import vpnclient.VpnListener
import vpnclient.VpnManager

import xyz.velbevel.openvpn.VPNModel

class ConnectVpnActivity : AppCompatActivity(), VpnStatus.StateListener, VpnStatus.ByteCountListener {
    /**
     * Assigned only when the extra is present, and startVpnManager reads it, so it must be called
     * after this is set.
     */
    lateinit var vpnProfile: VPNModel
    /**
     * Stays null when onCreate bails out, which is why the lifecycle forwards use safe calls.
     */
    var vpnManager: VpnManager? = null
    var connected = false
    val viewCache = LinkedHashMap<Int, View>()

    // Level 2 shows the green icon, any other level the red one.
    fun updateStatusIcon(level: Int) {
        (findCachedView(R.id.ivVpnStatus) as ImageView?)?.let {
            // For example, level 2 shows the green circle, while 0 or 3 shows the red one.
            it.setImageDrawable(if (level == 2) ContextCompat.getDrawable(this, R.drawable.ic_circle_green) else ContextCompat.getDrawable(this, R.drawable.ic_circle_red))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setupActivity(this)
        setContentView(R.layout.activity_connect_vpn)
        (findCachedView(R.id.tvTitle) as TextView?)?.text = getString(R.string.vpn_status)
        (findCachedView(R.id.ivBack) as ImageView?)?.setOnClickListener { onBackPressed() }
        (findCachedView(R.id.rlConnect) as RelativeLayout?)?.setOnClickListener(ViewClickListener(this, 12))

        // A missing extra yields null and takes the run branch, which leaves the screen.
        intent?.getParcelableExtra<VpnModel>("model")?.let {
            vpnProfile = VPNModel().apply {
                certificateType = it.certificate_type
                username = it.username
                password = it.password
                filePath = it.filepath
                packageName = "com.velbevel.iptvxtreamplayer"
                fileName = it.filename
            }
            // Called only after vpnProfile has been assigned above.
            startVpnManager()
        } ?: run {
            onBackPressed()
            finish()
        }
    }

    fun startVpnManager() {
         // initialize() runs inside apply before listener is assigned, so this listener only sees
         // callbacks delivered after initialize returns.
         vpnManager = VpnManager(this, applicationContext, vpnProfile).apply {
            initialize()
            listener = object : VpnListener {
                override fun onInitialized(connected: Boolean) {
                    // The qualified this is needed because the bare name refers to the callback's
                    // parameter.
                    this@ConnectVpnActivity.connected = connected
                    if (connected) {
                        showStatus(getString(R.string.touch_connect))
                    } else {
                        // On failure the ripple is stopped, then a FAILED status and an init_fail
                        // message are posted to the UI thread.
                        showStatus(getString(R.string.touch_connect))
                        (findCachedView(R.id.pulsator) as RippleBackground?)?.stopRippleAnimation()
                        runOnUiThread(StatusRunnable("FAILED", this@ConnectVpnActivity, 3))
                        val toastMessage = getString(R.string.init_fail)
                        runOnUiThread(MessageRunnable(this@ConnectVpnActivity, toastMessage, 1))
                    }
                }

                override fun onConnectionChanged(connected: Boolean) {

                }


                override fun onStatusChanged(message: String) {
                    // Posted with runOnUiThread so the view update happens on the main thread,
                    // whichever thread delivers the message.
                    runOnUiThread(StatusRunnable(message, this@ConnectVpnActivity, 3))
                }
            }
        }
    }

    fun showStatus(label: String) {
        // runOnUiThread runs the runnable at once when already on the main thread, and queues it
        // otherwise.
        runOnUiThread(StatusRunnable(label, this, 3))
    }


    fun H0() {

    }

    override fun updateState(state: String?, logMessage: String?, localizedResId: Int, level: ConnectionStatus?, vPNIntent: Intent?) {
        // Only the state string is passed on. The log message, level and intent are dropped.
        runOnUiThread(VpnStateRunnable(this, state, 0))
    }

    override fun setConnectedVPN(command: String?) {

    }

    override fun updateByteCount(ninBytes: Long, toutBytes: Long, diffIn: Long, diffOut: Long) {

    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the manager follows the activity's visibility.
        vpnManager?.pause()
    }

    override fun onResume() {
        super.onResume()
        vpnManager?.resume()
    }

    override fun finish() {
        super.finish()
    }

    // Looks up a view by id, caching the result.
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        const val NO_FLAG = 0
    }

}
