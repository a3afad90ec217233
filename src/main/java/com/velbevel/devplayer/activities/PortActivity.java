/*
 * Calls b_2.b0 on this activity after the base onCreate, then shows the activity_port layout.
 */
package com.velbevel.devplayer.activities;

import android.os.Bundle;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.appupdate.b_2;

import ui.BaseActivity2;

public final class PortActivity extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.b0(this);
        setContentView(R.layout.activity_port);
    }
}
