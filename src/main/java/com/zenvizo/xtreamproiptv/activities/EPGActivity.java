/*
 * Sets the EPG layout and passes a new EpgFragment, together with the epgContainer id, to a
 * transaction object built on the activity's fragment manager.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velbevel.iptvxtreamplayer.R;

import app.lib.core.fragments.EpgFragment;

import f.b.c.j_2;

import f.p.c.a;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.Nullable;

public final class EPGActivity extends j_2 {
    public EPGActivity() {
        // Allocated view cache that is never kept
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_e_p_g);
        // A new fragment is created on every onCreate, including when the activity is recreated
        // with a saved state.
        EpgFragment epgFragment = new EpgFragment();
        FragmentManager manager = this.Q();
        a transaction = new a(manager);
        transaction.h(R.id.epgContainer, epgFragment);
        transaction.d();
    }

}
