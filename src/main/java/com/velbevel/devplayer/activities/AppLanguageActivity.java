/*
 * Lets the user pick the app language from a fixed list of codes, showing one radio button per
 * code with the stored choice already checked. onCreate reads the "language" preference, builds
 * the buttons into the bound radio group and hands the same code array to LanguageCheckedListener.
 * Back navigation goes to the dashboard when openedFromDashboard is set, and to the default
 * behaviour otherwise.
 */
package com.velbevel.devplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.velbevel.iptvxtreamplayer.R;

import g4.ClickListener;

import hh.Prefs;

import v7.FocusScaleListener;

import w6.ActivityAppLanguageBinding;
import w6.AppBarBinding;

import x6.AppLanguageLayouts;
import x6.BaseActivity;
import x6.LanguageCheckedListener;

import z.AppColors;
import z.AppDrawables;

public final class AppLanguageActivity extends BaseActivity {

    /**
     * When true, back starts DashboardActivity and finishes this screen instead of using the
     * default back behaviour.
     */
    public boolean openedFromDashboard;
    public static final int defaultRequestCode = 0;

    public AppLanguageActivity() {
        super(AppLanguageLayouts.INSTANCE);
    }

    @Override
    public final void setupClickListeners() {

    }

    @Override
    public final void onSetupComplete() {

    }

    @Override
    public final void onCreate() {
        // Supported language codes
        String[] languages = {"en", "ar", "fr", "fi", "de", "el", "it", "pl", "pt", "ro", "es", "sv", "tr"};
        SharedPreferences preferences = Prefs.preferences;
        // Falls back to "en" when preferences are not loaded or the stored value is null.
        String selectedLanguage = "en";
        if (preferences != null) {
            String savedLanguage = preferences.getString("language", "en");
            if (savedLanguage != null) {
                selectedLanguage = savedLanguage;
            }
        }

        // Dynamically create RadioButtons for each language
        int index = 0;
        // Each button's id is its position in languages, so "fr" gets id 2. The listener receives
        // the same array, so reordering it changes which id maps to which code.
        for (String lang : languages) {
            // The visible label comes from this call on the code, not from the code string itself.
            String languageName = com.google.android.play.core.appupdate.b_2.G(lang);
            RadioButton radioButton = new RadioButton(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            radioButton.setText(languageName);
            radioButton.setId(index++);
            // setMargins and setPadding take pixels, while setTextSize with a bare float uses
            // scaled pixels.
            layoutParams.setMargins(20, 0, 0, 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setTextColor(AppColors.getColor(this, R.color.white));
            radioButton.setButtonDrawable(AppDrawables.getDrawable(this, R.drawable.radio_selector));
            radioButton.setPadding(50,10,20,20);
            radioButton.setTextSize(20f);
            // Only the button whose code equals the stored value starts checked, so a stored code
            // outside the list leaves no button checked.
            radioButton.setChecked(lang.equals(selectedLanguage));
            // Grows the focused button by 9 percent, which shows where focus is when moving
            // through the list with focus navigation.
            radioButton.setOnFocusChangeListener(new FocusScaleListener(radioButton,
                    1.09f, this));
            ((ActivityAppLanguageBinding) getBinding()).radioGroup.addView(radioButton);
        }

        // Set listener for changes in language selection
        ((ActivityAppLanguageBinding) getBinding()).radioGroup.setOnCheckedChangeListener(new LanguageCheckedListener(this, languages));

        // Handle back button
        AppBarBinding appBar = ((ActivityAppLanguageBinding) getBinding()).appBar;
        ((ImageView) appBar.ivBack).setOnClickListener(new ClickListener(3,this));

        appBar.tvTitle.setText(getString(R.string.app_language));
    }

    @Override
    public final void onBackPressed() {
        if (openedFromDashboard) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupBackground(((ActivityAppLanguageBinding) getBinding()).background,
                ((ActivityAppLanguageBinding) getBinding()).rootLayout);
    }
}
