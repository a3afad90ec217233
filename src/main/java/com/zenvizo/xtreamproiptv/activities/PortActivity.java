/*
 * Shows a static screen: after the shared screen setup it inflates the port layout and adds no
 * listeners or data of its own.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.core.ui.BaseActivity;
import app.iptv.core.utils.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PortActivity extends BaseActivity {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches each found view by id and calls U().e(id) only on a miss. Null results are not
     * stored.
     */
    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupScreen(this);
        setContentView(R.layout.activity_port);
    }
}
