package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.iptvxtreamplayer.R;

import org.jetbrains.annotations.Nullable;

public final class AddedVpnCertificateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // AppCompat sets up its window in super.onCreate, so call it before setting the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added_vpn_certificate);
    }
}
