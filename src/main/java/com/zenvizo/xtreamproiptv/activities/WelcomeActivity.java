/*
 * Start screen with four buttons: a playlist URL, an Xtream login, local media and a VPN button.
 * onCreate gives each button a click listener and a ButtonFocusListener. The screen orientation is
 * passed to b_2.z both when a configuration change arrives and on every resume. The banner in
 * rlAds is also requested on every resume. Views are found through the AppCompat delegate and kept
 * in viewCache.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.focus.ButtonFocusListener;
import app.lib.core.base.BaseActivity;
import app.util.CollectionUtils;
import app.player.core.ui.LocalMediaClickListener;
import app.player.core.ui.UrlPlaylistClickListener;
import app.player.core.ui.VpnClickListener;
import app.player.core.ui.XtreamLoginClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.appupdate.b_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WelcomeActivity extends BaseActivity {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Ids are resolved through getDelegate().findViewById, the AppCompat delegate that holds the
     * content view. Only hits are cached, so a missing id returns null on every call.
     */
    @Nullable
    public View findCachedView(int resId) {
        Map<Integer, View> map = this.viewCache;
        View v = map.get(Integer.valueOf(resId));
        if (v == null) {
            View findViewById = getDelegate().findViewById(resId);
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
        // Throws if the configuration is null, before the superclass sees it.
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        b_2.z(this, configuration.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        // setupWindow and CollectionUtils.prepareActivity both run before the layout is inflated.
        CollectionUtils.prepareActivity(this);
       setContentView(R.layout.activity_welcome);

        Button button = (Button) findCachedView(R.id.tvLoadYourPlaylistUrl);
        if (button != null) {
            button.setOnClickListener(new UrlPlaylistClickListener(this));
        }

        Button button2 = (Button) findCachedView(R.id.tvLoginWithXtreamCodeApi);
        if (button2 != null) {
            button2.setOnClickListener(new XtreamLoginClickListener(this));
        }
        Button button3 = (Button) findCachedView(R.id.tvLocalMedia);
        if (button3 != null) {
            button3.setOnClickListener(new LocalMediaClickListener(this));
        }


                // The same three buttons are fetched again from viewCache. The focus listeners
                // therefore land on the same instances that already hold the click listeners.
                Button tvLoadPlaylistButton = (Button) findCachedView(R.id.tvLoadYourPlaylistUrl);
                 if (tvLoadPlaylistButton != null) {
            tvLoadPlaylistButton.setOnFocusChangeListener(new ButtonFocusListener(tvLoadPlaylistButton, this, false));
        }
                 Button tvXtreamButton = (Button) findCachedView(R.id.tvLoginWithXtreamCodeApi);
         if (tvXtreamButton != null) {
            tvXtreamButton.setOnFocusChangeListener(new ButtonFocusListener(tvXtreamButton, this, false));
        }
              Button tvLocalButton = (Button) findCachedView(R.id.tvLocalMedia);
               if (tvLocalButton != null) {
            tvLocalButton.setOnFocusChangeListener(new ButtonFocusListener(tvLocalButton, this, false));
        }

        // The VPN button gets a focus listener and a click listener and is then set visible,
        // whatever visibility the layout gave it. Each of these three steps is skipped if the
        // layout has no buttonVpn.
        Button buttonVpn = (Button) findCachedView(R.id.buttonVpn);

  if (buttonVpn != null) {
            buttonVpn.setOnFocusChangeListener(new ButtonFocusListener(buttonVpn, this, false));
        }

  if (buttonVpn != null) {
            buttonVpn.setOnClickListener(new VpnClickListener(this));
        }

  if (buttonVpn != null) {
            buttonVpn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The current configuration is read here so the orientation step also runs on returning to
        // the screen, not only when a change is delivered.
        Configuration configuration = getResources().getConfiguration();
        b_2.z(this, configuration.orientation);
        // The banner is requested again on every resume, not just once.
        loadBannerAd((RelativeLayout) findCachedView(R.id.rlAds));
    }
}
