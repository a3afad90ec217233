/*
 * Screen that collects VPN login details, restores them from the "vpn_sharedpref" preferences and
 * drives a VpnConnectionManager built from the static vpnModel. onCreate fills the fields from
 * preferences, wires the click, focus and check listeners, selects the saved login-type radio and
 * creates a manager whose stateCallback is this activity. startVpn replaces that manager with a
 * fresh one, starts it, and attaches a listener that shows status messages on the UI thread and
 * updates the connect button. The connected flag and the button label change together through
 * updateConnectButton, reached both from that listener and from onConnectionStateChanged. Pause,
 * resume and stop are forwarded to whichever manager the field currently holds.
 */
package com.zenvizo.xtreamproiptv.vpn.activties;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velbevel.iptvxtreamplayer.R;
import com.skyfishjy.library.RippleBackground;

import iptv.app.core.base.BaseActivity;
import iptv.app.core.extensions.ActivityUtils;
import iptv.app.core.utils.AppUtils;
import iptv.app.core.utils.ButtonFocusListener;
import iptv.app.core.vpn.listeners.AutoConnectCheckedListener;
import iptv.app.core.vpn.listeners.BrowseClickListener;
import iptv.app.core.vpn.listeners.CancelClickListener;
import iptv.app.core.vpn.listeners.FilePickerResultCallback;
import iptv.app.core.vpn.listeners.LoginTypeCheckedListener;
import iptv.app.core.vpn.listeners.ShowMessageRunnable;
import iptv.app.core.vpn.listeners.VpnBackClickListener;
import iptv.app.core.vpn.listeners.VpnConnectClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vpn.client.core.VpnConnectionListener;
import vpn.client.core.VpnConnectionManager;
import vpn.client.core.VpnStateCallback;

import xyz.velbevel.openvpn.VPNModel;

/**
 * Implements VpnStateCallback so the manager created in onCreate can report state changes back
 * through onConnectionStateChanged.
 */
public final class VPNConnectActivity extends BaseActivity implements VpnStateCallback {
	/**
	 * Static, so one profile is shared by every instance and must be set before onCreate or
	 * startVpn builds a manager from it; a null is handed to the manager as is.
	 */
	@Nullable
    public static VPNModel vpnModel;
    /**
     * Reassigned by both onCreate and startVpn: only the manager from onCreate gets this activity
     * as stateCallback, and only the one from startVpn gets the connection listener.
     */
    @Nullable
    public VpnConnectionManager vpnManager;
    /**
     * Mirrors the connect button's label and is written only by updateConnectButton.
     */
    public boolean connected;
    @Nullable
    public Uri certificateUri;

    public VPNConnectActivity() {
        // Registered in the constructor because result launchers must be registered before the
        // activity reaches the started state; the callback gets this activity so it can act on the
        // picked file.
        ActivityResultLauncher<Intent> launcherForActivityResult = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickerResultCallback(this));

        this.filePickerLauncher = launcherForActivityResult;
        // Insertion-ordered map backing findCachedViewById; entries are kept for the life of the
        // activity.
        this.viewCache = new LinkedHashMap();
    }

    @NotNull
    public ActivityResultLauncher<Intent> filePickerLauncher;
    @NotNull
    public Map<Integer, View> viewCache;

    // Looks a view up through the delegate once and caches it by id.
    @Override
    @Nullable
    public View findCachedViewById(int i) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(i);
        if (view == null) {
            View found = this.getDelegate().findViewById(i);
            view = found;
            // Misses are not cached, so an id absent from the layout is looked up again on every
            // call.
            if (found == null) {
                view = null;
            } else {
                cache.put(i, found);
            }
        }

        return view;
    }

    /**
     * Each call drops the previous manager reference and builds a new one, so from then on the
     * lifecycle methods act on this new manager, not on the one from onCreate that carries the
     * stateCallback.
     */
    public final void startVpn() {
        RippleBackground ripple = (RippleBackground)this.findCachedViewById(R.id.pulsator);
        if (ripple != null) {
            ripple.a();
        }

        String loading = this.getString(R.string.loading);
        // Posted with runOnUiThread so showing the message works even when this method runs off
        // the main thread.
        this.runOnUiThread(new ShowMessageRunnable(loading, this));
        this.vpnManager = new VpnConnectionManager(this, this.getApplicationContext(), vpnModel);
        VpnConnectionManager manager = this.vpnManager;
        if (manager != null) {
            manager.start();
        }


        // The listener is attached to the manager held in the field after start() has already been
        // called on it.
        manager = this.vpnManager;
        if (manager != null) {
            manager.connectionListener = new VpnConnectionListener() {
                @Override
                public void onConnectionResult(boolean status) {
                	// Only failures produce a message here; success shows up through
                	// onConnectedChanged instead.
                	if (!status) {
                        String message = "FAILED";
                        VPNConnectActivity.this.runOnUiThread(new ShowMessageRunnable(message, VPNConnectActivity.this));
                    }

                }

                @Override
                public void onStatusMessage(@Nullable String message) {
                    // The message may be null and is passed to ShowMessageRunnable unchanged.
                    VPNConnectActivity.this.runOnUiThread(new ShowMessageRunnable(message, VPNConnectActivity.this));
                }

                @Override
                public void onConnectedChanged(boolean connected) {
                    // Goes through updateConnectButton so the flag and the button label stay in
                    // step.
                    VPNConnectActivity.this.updateConnectButton(connected);
                }
            };
        }

    }

    /**
     * Example: connected = true sets the label to the disconnect string and the flag to true; the
     * flag is stored even when btn_positive is missing from the layout.
     */
    public final void updateConnectButton(boolean connected) {
        Button button = (Button)this.findCachedViewById(R.id.btn_positive);
        if (button != null) {
            button.setText(this.getText(connected ? R.string.disconnect : R.string.connect));
        }

        this.connected = connected;
    }


    /**
     * Each step checks for null on its own, so a null field does nothing; otherwise the field gets
     * the required error, a shake, and focus both normally and from touch mode so focus also lands
     * while the device is in touch mode.
     */
    public final void showFieldError(@Nullable EditText editText) {
        if (editText != null) {
            editText.setError(this.getString(R.string.required));
        }

        if (editText != null) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            editText.startAnimation(shake);
        }

        if (editText != null) {
            editText.requestFocus();
        }

        if (editText != null) {
            editText.requestFocusFromTouch();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.configureActivity(this);
        this.setContentView(R.layout.activity_v_p_n_connect);
        TextView textTitle = (TextView)this.findCachedViewById(R.id.tv_title);
        if (textTitle != null) {
            textTitle.setText(this.getString(R.string.vpn_profile));
        }

        // The label starts as connect; updateConnectButton switches it later.
        Button btnCon = (Button)this.findCachedViewById(R.id.btn_positive);
        if (btnCon != null) {
            btnCon.setText(this.getString(R.string.connect));
        }

        ImageView imgBack = (ImageView)this.findCachedViewById(R.id.ivBack);
        if (imgBack != null) {
            imgBack.setOnClickListener(new VpnBackClickListener(this));
        }

        // btn_positive is the connect button: its click goes to VpnConnectClickListener.
        Button button = (Button)this.findCachedViewById(R.id.btn_positive);
        if (button != null) {
            button.setOnClickListener(new VpnConnectClickListener(this));
        }

        button = (Button)this.findCachedViewById(R.id.btn_negative);
        if (button != null) {
            button.setOnClickListener(new CancelClickListener(this));
        }

        button = (Button)this.findCachedViewById(R.id.button_browse);
        if (button != null) {
            button.setOnClickListener(new BrowseClickListener(this));
        }

        // Each ButtonFocusListener is given the same button it is attached to.
        button = (Button)this.findCachedViewById(R.id.btn_positive);
        if (button != null) {
            button.setOnFocusChangeListener(new ButtonFocusListener((Button)this.findCachedViewById(R.id.btn_positive), this));
        }

        button = (Button)this.findCachedViewById(R.id.btn_negative);
        if (button != null) {
            button.setOnFocusChangeListener(new ButtonFocusListener((Button)this.findCachedViewById(R.id.btn_negative), this));
        }

        Button browseButton = (Button)this.findCachedViewById(R.id.button_browse);
        if (browseButton != null) {
            browseButton.setOnFocusChangeListener(new ButtonFocusListener((Button)this.findCachedViewById(R.id.button_browse), this));
        }
 
        // The saved path is restored only when certificate files are unsupported or the stored
        // certificateType is "url" (also the default when unset); otherwise editTextUrl keeps its
        // layout content.
        if (!AppUtils.isCertificateFileSupported() || Intrinsics.areEqual(this.getSharedPreferences("vpn_sharedpref", 0).getString("certificateType", "url"), "url")) {
            EditText etPath = (EditText)this.findCachedViewById(R.id.editTextUrl);
            if (etPath != null) {
                String path = this.getSharedPreferences("vpn_sharedpref", 0).getString("path", "");
                etPath.setText(path);
            }
        }

        // Username and password fall back to empty strings when nothing is stored.
        EditText editText = (EditText)this.findCachedViewById(R.id.editTextUsername);
        if (editText != null) {
            editText.setText(this.getSharedPreferences("vpn_sharedpref", 0).getString("username", ""));
        }

        editText = (EditText)this.findCachedViewById(R.id.editTextPassword);
        if (editText != null) {
            editText.setText(this.getSharedPreferences("vpn_sharedpref", 0).getString("password", ""));
        }

        CheckBox checkBox = (CheckBox)this.findCachedViewById(R.id.checkbox);
        Boolean autoConnect;
        if (checkBox != null) {
            // Auto-connect defaults to false when never saved.
            autoConnect = this.getSharedPreferences("vpn_sharedpref", 0).getBoolean("auto_connect", false);
            checkBox.setChecked(autoConnect);
        }

        // The listener is attached after setChecked, so restoring the saved value does not fire
        // AutoConnectCheckedListener.
        checkBox = (CheckBox)this.findCachedViewById(R.id.checkbox);
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new AutoConnectCheckedListener(this));
        }

        // Set before the saved radio is clicked below, so that performClick can reach
        // LoginTypeCheckedListener just as a user tap would.
        RadioGroup radioGroupFile = (RadioGroup)this.findCachedViewById(R.id.radioGroupFile);
        if (radioGroupFile != null) {
            radioGroupFile.setOnCheckedChangeListener(new LoginTypeCheckedListener(this));
        }

        // Stored login_type maps as: 2 clicks radio_yes, 3 clicks radioPrivateKey, and any other
        // value, including the default 1, clicks radio_no.
        int loginType = this.getSharedPreferences("vpn_sharedpref", 0).getInt("login_type", 1);
        RadioButton clickRadio;
        if (loginType != 2) {
            if (loginType != 3) {
                clickRadio = (RadioButton)this.findCachedViewById(R.id.radio_no);
                if (clickRadio != null) {
                    clickRadio.performClick();
                }
            } else {
                clickRadio = (RadioButton)this.findCachedViewById(R.id.radioPrivateKey);
                clickRadio.performClick();
            }
        } else {
            clickRadio = (RadioButton)this.findCachedViewById(R.id.radio_yes);
            if (clickRadio != null) {
                clickRadio.performClick();
            }
        }

        // Built before any connect attempt so pause, resume and stop have a manager to act on;
        // vpnModel may still be null at this point.
        this.vpnManager = new VpnConnectionManager(this, this.getApplicationContext(), vpnModel);

        VpnConnectionManager vpnManager = this.vpnManager;
        if (vpnManager != null) {
            // Makes onConnectionStateChanged the receiver of this manager's state updates.
            vpnManager.stateCallback = this;
        }

        TextView textView = (TextView)this.findCachedViewById(R.id.tv_time);
        if (textView != null) {
            // 8 is View.GONE, removing the time and date views from this screen's layout.
            textView.setVisibility(8);
        }

        textView = (TextView)this.findCachedViewById(R.id.tv_date);
        if (textView != null) {
            textView.setVisibility(8);
        }

        this.showAds((RelativeLayout)this.findCachedViewById(R.id.rl_ads));
    }

    @Override
    public void onPause() {
        super.onPause();
        VpnConnectionManager vpnManager = this.vpnManager;
        if (vpnManager != null) {
            vpnManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The try covers both the resume and the orientation handling; an exception from either is
        // printed and not rethrown.
        try {
            VpnConnectionManager vpnManager = this.vpnManager;
            if (vpnManager != null) {
                vpnManager.resume();
            }

            AppUtils.handleOrientation(this.getResources().getConfiguration().orientation, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Skipped when no manager exists.
        VpnConnectionManager vpnManager = this.vpnManager;
        if (vpnManager != null) {
            i.a.a.g.r_2.t(vpnManager);
            i.a.a.g.r_2.s(vpnManager);
        }

    }

    /**
     * Callback from the manager created in onCreate; delegates to updateConnectButton.
     */
    @Override
    public void onConnectionStateChanged(boolean connected) {
        this.updateConnectButton(connected);
    }
}
