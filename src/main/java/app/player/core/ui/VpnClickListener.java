package app.player.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.vpn.activties.VPNConnectActivity;

/** The welcome screen's VPN button: opens the VPN screen. */
public final class VpnClickListener implements View.OnClickListener {
    public final Activity activity;

    public VpnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, VPNConnectActivity.class));
    }
}
