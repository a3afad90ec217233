/*
 * Connects to the VPN profile passed in the launching intent and shows its progress. onCreate
 * reads the "model" extra into the static selectedVpn, copies its certificate type, credentials
 * and file details into a VPNModel, and calls startVpn, or finishes when no model was passed.
 * startVpn creates and initialises a VpnConnectionManager and attaches a listener whose callbacks
 * post status text, errors and connection-state updates to the UI thread. The manager is also told
 * when the activity pauses and resumes.
 */
package com.zenvizo.xtreamproiptv.vpn.activties;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.skyfishjy.library.RippleBackground;
import com.zenvizo.xtreamproiptv.vpn.models.VpnModel;

import app.iptv.common.helpers.ActivityUtils;
import app.iptv.common.utils.ErrorToaster;
import app.iptv.common.vpn.listeners.ConnectClickListener;
import app.iptv.common.vpn.listeners.ConnectionStateUpdater;
import app.iptv.common.vpn.listeners.ConnectVpnBackClickListener;
import app.iptv.common.vpn.listeners.StatusTextUpdater;

import de.blinkt.openvpn.core.ConnectionStatus;

import f.b.c.j_2;

import i.a.a.g.r_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import openvpn.client.core.VpnConnectionListener;
import openvpn.client.core.VpnConnectionManager;

import xyz.velbevel.openvpn.VPNModel;

public final class ConnectVpnActivity extends j_2 implements r_2.c, r_2.a {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public VpnConnectionManager vpnManager;

    @Nullable
    public VPNModel vpnconfig;

    /**
     * Set by onInitialized to whether the manager's initialisation succeeded.
     */
    public boolean isVpnInitialized;
    @Override
    public void z2(@Nullable String logMessage) {
    }

    @Override
    public void U1(@Nullable String logMessage) {
    }

    @Override
    public void t0(long inBytesTotal, long outBytesTotal, long inBytesSpeed, long outBytesSpeed) {
    }

    @Override
    public void c0(@Nullable String profileName, @Nullable String rstate, int phase, @Nullable ConnectionStatus level, @Nullable Intent intent) {
        // Only the profile name is passed on; the other state arguments are ignored.
        runOnUiThread(new ConnectionStateUpdater(this, profileName));
    }

    @Nullable
    public View findView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.U().e(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * Static, so it outlives any single activity instance; onCreate resets it before reading the
     * intent.
     */
    @Nullable
    public static    VpnModel selectedVpn;
    public final void updateStatusIcon(final int i) {
        ImageView iv_status = (ImageView) this.findView(R.id.ivVpnStatus);
          if (iv_status != null) {

              Drawable drawable;
              // Only state 2 gives the green circle; 0, 3 and any other value give red.
              switch (i) {
                case 0:
                    drawable = f.i.d.a.c.b(this, R.drawable.ic_circle_red);
                    break;
                case 2:
                    drawable = f.i.d.a.c.b(this, R.drawable.ic_circle_green);
                    break;
                case 3:
                    drawable = f.i.d.a.c.b(this, R.drawable.ic_circle_red);
                    break;
                default:
                    drawable = f.i.d.a.c.b(this, R.drawable.ic_circle_red);
              }
              iv_status.setImageDrawable(drawable);
          }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.activity_connect_vpn);

        TextView tv_title = (TextView) findView(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(getString(R.string.vpn_status));
        }

        ImageView ivBack = (ImageView) findView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new ConnectVpnBackClickListener(this));
        }

        RelativeLayout rl_connect = (RelativeLayout) findView(R.id.rlConnect);
        if (rl_connect != null) {
            rl_connect.setOnClickListener(new ConnectClickListener(this));
        }

        Intent intent = this.getIntent();
        // Cleared first so a model from an earlier launch is not reused when this intent carries
        // none.
        selectedVpn = null;
        if (intent != null) {
            selectedVpn = (VpnModel) intent.getParcelableExtra("model");
        }
        // Without a model there is nothing to connect, so the activity closes.
        if (selectedVpn != null) {
            vpnconfig = new VPNModel();
 VPNModel    config =   vpnconfig;
 config.certificateType = selectedVpn.certificateType;
 config.userName = selectedVpn.userName;
 config.password = selectedVpn.password;

 config.filePath = selectedVpn.filePath;

 config.packageName = "com.velbevel.iptvxtreamplayer";

 config.fileName = selectedVpn.fileName;
  // Started only after every config field is filled, because the manager is built from vpnconfig.
  startVpn();
        } else {
            g.b();

            super.finish();
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    public final void setStatusText(final String text) {
        runOnUiThread(new StatusTextUpdater(text,this));
    }

    @Override
    public void onPause() {
        super.onPause();

        VpnConnectionManager m = this.vpnManager;
        if (m != null) {
            m.onPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        VpnConnectionManager manager = vpnManager;
        if (manager != null) {
            manager.onResume();
        }

    }

    public final void startVpn() {
        // Built from vpnconfig, which onCreate fills before calling this.
        vpnManager = new VpnConnectionManager(this, this.getApplicationContext(), this.vpnconfig);
        VpnConnectionManager manager = vpnManager;
        if (manager != null) {
            manager.init();
        }

          manager = this.vpnManager;
        if (manager != null) {
            manager.listener = (new VpnConnectionListener() {
                @Override
                public void onInitialized(boolean success) {
                    // Recorded before any UI work, so the flag reflects the outcome even if the UI
                    // steps fail.
                    isVpnInitialized = success;
                    if (!success) {
                     // On failure the status is first set to the touch-to-connect text and then to
                     // "FAILED"; both are posted to the UI thread in order, so "FAILED" is what
                     // remains shown.
                     String touchConnect = getString(R.string.touch_connect);
                     runOnUiThread(new StatusTextUpdater(touchConnect,ConnectVpnActivity.this));
                        RippleBackground pulsator = (RippleBackground) findView(R.id.pulsator);
                        if (pulsator != null) {
                            pulsator.b();
                        }
                        String failed = "FAILED";
                        runOnUiThread(new StatusTextUpdater(failed,ConnectVpnActivity.this));

                        String message = getString(R.string.init_fail);
                        runOnUiThread(new ErrorToaster(ConnectVpnActivity.this, message));
                    } else {
                     String touchConnect = getString(R.string.touch_connect);
                     runOnUiThread(new StatusTextUpdater(touchConnect,ConnectVpnActivity.this));
                    }

                }

                @Override
                public void onConnectionChanged(boolean connected) {
                }

                @Override
                public void onStatusChanged(@Nullable String status) {
                    // Status strings from the manager are shown as they arrive, possibly null.
                    runOnUiThread(new StatusTextUpdater(status,ConnectVpnActivity.this));
                }
            });
        }

    }
}
