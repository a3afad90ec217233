package com.zenvizo.xtreamproiptv.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;

import app.player.core.common.AppUtils;
import app.player.core.common.ButtonFocusListener;
import app.player.core.ui.BaseActivity;
import app.player.core.ui.LocalMediaClickListener;
import app.player.core.ui.UrlPlaylistClickListener;
import app.player.core.ui.VpnClickListener;
import app.player.core.ui.XtreamLoginClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

import l.q.b.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Start screen with buttons for a playlist URL, an Xtream code login, local media and a VPN entry.
 */
public final class WelcomeActivity extends BaseActivity {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    @Nullable
    public View findCachedView(int resId) {
        // Found views are cached by id; a null result is not cached, so a missing id is looked up
        // again on each call.
        Map<Integer, View> map = this.viewCache;
        View v = map.get(Integer.valueOf(resId));
        if (v == null) {
            View findViewById = U().e(resId);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(resId), findViewById);
            v = findViewById;
        }
        return v;
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        Intrinsics.e(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // Orientation is handled here and again in onResume, so the layout matches both after a
        // rotation and on returning to the screen.
        AppUtils.handleOrientation(configuration.orientation, this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        app.player.core.util.ActivityUtils.prepare(this);
       setContentView(R.layout.activity_welcome);

        Button button = (Button) findCachedView(R.id.tv_load_your_playlist_url);
        if (button != null) {
            button.setOnClickListener(new UrlPlaylistClickListener(this));
        }

        Button button2 = (Button) findCachedView(R.id.tv_login_with_xtreamcode_api);
        if (button2 != null) {
            button2.setOnClickListener(new XtreamLoginClickListener(this));
        }
        Button button3 = (Button) findCachedView(R.id.tv_local_media);
        if (button3 != null) {
            button3.setOnClickListener(new LocalMediaClickListener(this));
        }


                // These lookups come from the cache and return the same buttons that got click
                // listeners above.
                Button tvLoadPlaylistButton = (Button) findCachedView(R.id.tv_load_your_playlist_url);
                 if (tvLoadPlaylistButton != null) {
            tvLoadPlaylistButton.setOnFocusChangeListener(new ButtonFocusListener(tvLoadPlaylistButton, this));
        }
                 Button tvXtreamButton = (Button) findCachedView(R.id.tv_login_with_xtreamcode_api);
         if (tvXtreamButton != null) {
            tvXtreamButton.setOnFocusChangeListener(new ButtonFocusListener(tvXtreamButton, this));
        }
              Button tvLocalButton = (Button) findCachedView(R.id.tv_local_media);
               if (tvLocalButton != null) {
            tvLocalButton.setOnFocusChangeListener(new ButtonFocusListener(tvLocalButton, this));
        }

        // If the layout has no buttonVpn, all three VPN steps below are skipped.
        Button buttonVpn = (Button) findCachedView(R.id.buttonVpn);

  if (buttonVpn != null) {
            buttonVpn.setOnFocusChangeListener(new ButtonFocusListener(buttonVpn, this));
        }

  if (buttonVpn != null) {
            buttonVpn.setOnClickListener(new VpnClickListener(this));
        }

  if (buttonVpn != null) {
            // Visibility is set in code, so the layout's own visibility for this button does not
            // decide what is shown.
            buttonVpn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Configuration configuration = getResources().getConfiguration();
        AppUtils.handleOrientation(configuration.orientation, this);
        // The banner is loaded on every resume, not only once at creation.
        loadBannerAd((RelativeLayout) findCachedView(R.id.rl_ads));
    }
}
