/*
 * Shows a fixed screen that sets a message produced by AppUtils.convertText from a constant string
 * and a store-link text, with no user interaction.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.lib.core.extensions.CommonExtensions;
import app.lib.core.utils.AppUtils;

import f.b.c.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Check123Activity extends j_2 {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches a view only when the lookup finds it, so an absent id is looked up again on each
     * call.
     */
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.U().e(id);
            if (found != null) {
                cache.put(id, found);
                view = found;
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonExtensions.setupActivity(this);
        this.setContentView(R.layout.check123);
        // The message view is null-checked, but the link view below is cast and used directly, so
        // the layout must contain tv_app_link or onCreate throws.
        TextView checkFailed = (TextView)this.getCachedView(R.id.tv_checkfailed);
        if (checkFailed != null) {
            checkFailed.setText(AppUtils.convertText("VGhpcyBhcHAgaXMgbm90IG9yaWduYWwgQXBwbGljYXRpb24="));
        }
        ((TextView)this.getCachedView(R.id.tv_app_link)).setText("https://play.google.com/store/apps/details?id=com.example.mediaapp&hl=en");
    }
}
