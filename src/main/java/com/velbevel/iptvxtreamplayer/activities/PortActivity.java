/*
 * Shows the activity_port layout after the base onCreate setup and
 * CollectionUtils.prepareActivity, with no other behavior of its own.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.os.Bundle;

import com.velbevel.iptvxtreamplayer.R;

import app.util.CollectionUtils;

import app.ui.BaseActivity;

public final class PortActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        onCreateBase(bundle);

        CollectionUtils.prepareActivity(this);

        setContentView(R.layout.activity_port);

    }
}
