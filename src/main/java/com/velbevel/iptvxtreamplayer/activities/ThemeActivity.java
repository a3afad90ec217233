/*
 * Lets the user pick an app theme from a radio group. setupViews checks the button matching the
 * saved themes preference, then attaches a ThemeChangeListener to the group and a
 * ViewFocusListener to each of the six buttons, and sets up the ad view.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityThemeBinding;

import app.ui.ThemeChangeListener;
import app.ui.ThemeBindingFactory;
import app.ui.BaseBindingActivity;

import app.prefs.AppPreferences;

import app.iptv.focus.ViewFocusListener;

import app.playerui.app.ClickHandler;

public final class ThemeActivity extends BaseBindingActivity {
    public static final int NONE = 0;

    public ThemeActivity() {
        super(ThemeBindingFactory.INSTANCE);
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        ActivityThemeBinding binding = (ActivityThemeBinding) getBinding();
        ((TextView) binding.header.tvDate).setText(getString(R.string.app_themes));
        ((ImageView) binding.header.ivAdd).setOnClickListener(new ClickHandler(this, 13));

        SharedPreferences prefs = AppPreferences.sharedPreferences;
        // A missing key and null preferences both give 4.
        int theme = prefs != null ? prefs.getInt("themes", 4) : 4;
        // Values 2 to 6 check theme2 to theme6, and any other value, such as 0, 1 or 7, checks
        // defaultTheme. With no saved value the result is 4, so theme4 is checked.
        if (theme != 2) {
            if (theme != 3) {
                if (theme != 4) {
                    if (theme != 5) {
                        if (theme != 6) {
                            binding.defaultTheme.setChecked(true);
                        } else {
                            binding.theme6.setChecked(true);
                        }
                    } else {
                        binding.theme5.setChecked(true);
                    }
                } else {
                    binding.theme4.setChecked(true);
                }
            } else {
                binding.theme3.setChecked(true);
            }
        } else {
            binding.theme2.setChecked(true);
        }

        // The change listener is attached after the initial setChecked, so restoring the saved
        // choice does not reach ThemeChangeListener.
        binding.themeGroup.setOnCheckedChangeListener(new ThemeChangeListener(this, 0));
        // Each button gets its own ViewFocusListener holding that button, all with the same 1.09f
        // argument.
        binding.defaultTheme.setOnFocusChangeListener(new ViewFocusListener(binding.defaultTheme, 1.09f, null));
        binding.theme2.setOnFocusChangeListener(new ViewFocusListener(binding.theme2, 1.09f, null));
        binding.theme3.setOnFocusChangeListener(new ViewFocusListener(binding.theme3, 1.09f, null));
        binding.theme4.setOnFocusChangeListener(new ViewFocusListener(binding.theme4, 1.09f, null));
        binding.theme5.setOnFocusChangeListener(new ViewFocusListener(binding.theme5, 1.09f, null));
        binding.theme6.setOnFocusChangeListener(new ViewFocusListener(binding.theme6, 1.09f, null));

        setupAdView((RelativeLayout) binding.adBinding.container, (RelativeLayout) binding.adBinding.innerLayout);
        c_2.o0(binding.theme5, true);
    }

    @Override
    public final void setupListeners() {
    }
}
