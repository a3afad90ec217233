/*
 * Lets the user pick one of five app themes from a radio group. onCreate sets the title and back
 * button, then checks the radio button that matches the saved "themes" preference. After that it
 * attaches the group's change listener and a focus listener on each button, and loads a banner
 * into rl_ads. Every view comes through findCachedView, so repeated lookups of one id return the
 * same instance.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.player.core.common.ScaleFocusListener;
import app.player.core.prefs.AppPrefs;
import app.player.core.ui.BackClickListener;
import app.player.core.ui.BaseActivity;
import app.player.core.ui.ThemeCheckListener;
import app.player.core.util.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeActivity extends BaseActivity {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * On a miss the id is resolved through U().e(i). Only non-null results are cached, so an
     * absent id is retried on each call and returns null.
     */
    @Override
    @Nullable
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = U().e(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // ActivityUtils.prepare runs before setContentView and before any view lookup.
        ActivityUtils.prepare(this);
        setContentView(R.layout.activity_theme);
        TextView textView = (TextView) findCachedView(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.app_themes));
        }
        ImageView imageView = (ImageView) findCachedView(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new BackClickListener(this));
        }
        // Check the button of the saved theme; theme 1 for any other value
        switch (AppPrefs.sharedPreferences == null ? 4 : AppPrefs.sharedPreferences.getInt("themes",
                4)) {
            // The stored value picks the button. A value of 3, for example, checks radio_theme3.
            case 2: {
                RadioButton button = (RadioButton) findCachedView(R.id.radio_theme2);
                if (button != null) {
                    button.setChecked(true);
                }
                break;
            }

            case 3: {
                RadioButton button = (RadioButton) findCachedView(R.id.radio_theme3);
                if (button != null) {
                    button.setChecked(true);
                }
                break;
            }

            // This case is also reached when nothing is saved or AppPrefs.sharedPreferences is
            // null, because both give 4. So a fresh install starts with radio_theme4 checked.
            case 4: {
                RadioButton button = (RadioButton) findCachedView(R.id.radio_theme4);
                if (button != null) {
                    button.setChecked(true);
                }
                break;
            }


            case 5: {
                RadioButton button = (RadioButton) findCachedView(R.id.radio_theme5);
                if (button != null) {
                    button.setChecked(true);
                }
                break;
            }

            // Stored values such as 0, 1 or 6 all land here.
            default: {
                RadioButton button = (RadioButton) findCachedView(R.id.radio_theme1);
                if (button != null) {
                    button.setChecked(true);
                }
                break;
            }
        }

        // The group listener is added only after the initial check. Checking the saved theme above
        // is therefore not reported to ThemeCheckListener.
        RadioGroup group = (RadioGroup) findCachedView(R.id.radioGroup);
        if (group != null) {
            group.setOnCheckedChangeListener(new ThemeCheckListener(this));
        }
        // Each of the five buttons gets its own ScaleFocusListener with factor 1.09. The listener
        // is built with the same cached button instance it is attached to.
        RadioButton theme1 = (RadioButton) findCachedView(R.id.radio_theme1);
        if (theme1 != null) {
            theme1.setOnFocusChangeListener(new ScaleFocusListener((RadioButton) findCachedView(R.id.radio_theme1), 1.09f));
        }
        RadioButton theme2 = (RadioButton) findCachedView(R.id.radio_theme2);
        if (theme2 != null) {
            theme2.setOnFocusChangeListener(new ScaleFocusListener((RadioButton) findCachedView(R.id.radio_theme2), 1.09f));
        }
        RadioButton theme3 = (RadioButton) findCachedView(R.id.radio_theme3);
        if (theme3 != null) {
            theme3.setOnFocusChangeListener(new ScaleFocusListener((RadioButton) findCachedView(R.id.radio_theme3), 1.09f));
        }
        RadioButton theme4 = (RadioButton) findCachedView(R.id.radio_theme4);
        if (theme4 != null) {
            theme4.setOnFocusChangeListener(new ScaleFocusListener((RadioButton) findCachedView(R.id.radio_theme4), 1.09f));
        }
        RadioButton theme5 = (RadioButton) findCachedView(R.id.radio_theme5);
        if (theme5 != null) {
            theme5.setOnFocusChangeListener(new ScaleFocusListener((RadioButton) findCachedView(R.id.radio_theme5), 1.09f));
        }
        // loadBannerAd comes from BaseActivity. If the layout has no rl_ads, null is passed.
        loadBannerAd((RelativeLayout) findCachedView(R.id.rl_ads));
    }
}
