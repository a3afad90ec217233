package com.velbevel.devplayer.vpn.activties;

import j8.PlayerControlListener;

import x6.BaseActivity;

/**
 * Every lifecycle hook from BaseActivity is left empty, so this screen sets up no toolbar,
 * observers or app info.
 */
public final class VPNConnectActivity extends BaseActivity {

    public VPNConnectActivity() {
        super(PlayerControlListener.i);
    }

    @Override
    public final void setupToolbar() {

    }

    @Override
    public final void observeViewModel() {

    }

    @Override
    public final void showAppInfo() {

    }
}
