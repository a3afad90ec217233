/*
 * Shows a screen with a back control and two entries that each hand their clicks to a listener
 * built with this activity. onCreate sets the layout, fills in the title and attaches the
 * listeners, looking up each view through findCachedViewById.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.iptvxtreamplayer.R;

import app.player.core.activities.InstallDiaryClickListener;
import app.player.core.activities.InstallMediaPlayerClickListener;
import app.player.core.activities.OtherAppBackClickListener;
import app.player.core.helpers.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OtherAppActivity extends AppCompatActivity {

    public static final int zeroValue = 0;

    /**
     * Maps view ids to views already found in the current layout.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view or searches the layout, and stores only a non-null result, so a
     * missing id is searched again on the next call.
     */
    @Nullable
    public View findCachedViewById(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View found = getDelegate().findViewById(viewId);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(viewId), found);
            view = found;
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The layout has to be set before the lookups below; before setContentView every lookup
        // returns null and nothing gets a listener.
        super.onCreate(bundle);
        ActivityUtils.configureActivity(this);
        setContentView(R.layout.activity_other_app);
        ImageView imageView = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new OtherAppBackClickListener(this));
        }
        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.other_application));
        }
        TextView textView2 = (TextView) findCachedViewById(R.id.tvInstallMediaPlayer);
        if (textView2 != null) {
            textView2.setOnClickListener(new InstallMediaPlayerClickListener(this));
        }
        TextView textView3 = (TextView) findCachedViewById(R.id.tvInstallDiary);
        if (textView3 != null) {
            textView3.setOnClickListener(new InstallDiaryClickListener(this));
        }
    }
}
