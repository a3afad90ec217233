package com.velbevel.iptvxtreamplayer.vpn.activties;

import app.binding.VpnConnectBindingInflater;
import app.ui.BaseBindingActivity;
import app.ui.binding.ActivityVpnConnectBinding;

/**
 * Every lifecycle hook from BaseBindingActivity is left empty, so this screen sets up no toolbar,
 * observers or app info.
 */
public final class VPNConnectActivity extends BaseBindingActivity<ActivityVpnConnectBinding> {

    public VPNConnectActivity() {
        super(VpnConnectBindingInflater.INSTANCE);
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupObservers() {

    }

    @Override
    public final void setupListeners() {

    }
}
