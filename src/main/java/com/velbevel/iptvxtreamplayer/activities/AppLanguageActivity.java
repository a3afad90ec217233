/*
 * Lets the user choose the app language from a fixed list of thirteen codes. It builds one
 * RadioButton per code in the layout's RadioGroup and checks the one that matches the stored
 * language preference. The group's change listener receives the code array. A back-press callback
 * and a header click handler are also registered in setupViews, and ads are set up on each resume.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.o0_2;

import androidx.core.content.ContextCompat;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityAppLanguageBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.view.UiUtils;

import app.ui.BaseBindingActivity;
import app.ui.AppLanguageBindingInflater;
import app.ui.LanguageSelectionListener;

import app.prefs.AppPreferences;

import app.util3.app.CoreUtils;

import app.playerui.app.ClickHandler;

import app.iptv.focus.ViewFocusListener;

public final class AppLanguageActivity extends BaseBindingActivity {
    public static final int DEFAULT_FLAG = 0;
    public boolean changed;

    public AppLanguageActivity() {
        super(AppLanguageBindingInflater.INSTANCE);
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new o0_2(this, 1));

        String[] languageCodes = new String[]{"en", "ar", "fr", "fi", "de", "el", "it", "pl", "pt", "ro", "es", "sv", "tr"};
        SharedPreferences preferences = AppPreferences.preferences;
        // Falls back to en when there is no preferences object or the stored value is null; a
        // stored code that is not in the list leaves every button unchecked.
        String selectedLang = "en";

        if (preferences != null) {
            String langPref = preferences.getString("language", "en");
            if (langPref != null) {
                selectedLang = langPref;
            }
        }

        // radioId and index advance together, so each button's id equals its position in
        // languageCodes; for example, the button for fr has id 2.
        int radioId = 0;
        int index = 0;
        while (index < languageCodes.length) {
            String langCode = languageCodes[index];
            String languageName = UiUtils.languageName(langCode);

            RadioButton radioButton = new RadioButton(this);
            ViewGroup.MarginLayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            radioButton.setText(languageName);
            radioButton.setId(radioId);
            // Margins and padding are raw pixel values, not dp, so their on-screen size changes
            // with screen density; the text size of 20 is in sp, the unit setTextSize(float) uses.
            params.setMargins(20, 0, 0, 0);
            radioButton.setLayoutParams(params);
            radioButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            radioButton.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.radio_selector));

            radioButton.setPadding(50, 10, 20, 20);
            radioButton.setTextSize(20f);
            // Only the button whose code equals the selected code starts checked, and RadioGroup
            // records that checked child when it is added.
            radioButton.setChecked(CoreUtils.areEqual(langCode, selectedLang));

            ViewFocusListener focusListener = new ViewFocusListener(radioButton, 1.09F, this);
            radioButton.setOnFocusChangeListener(focusListener);

            ActivityAppLanguageBinding binding = (ActivityAppLanguageBinding) getBinding();

            RadioGroup radioGroup = binding.radioGroup;
            radioGroup.addView(radioButton);

            index++;
            radioId++;
        }

        ActivityAppLanguageBinding binding = (ActivityAppLanguageBinding) getBinding();

        // The listener is attached after all buttons are added, so checking the initial button
        // does not fire it.
        LanguageSelectionListener changeListener =
                new LanguageSelectionListener(this, languageCodes);
        binding.radioGroup.setOnCheckedChangeListener(changeListener);

        // The header's ivAdd view gets a ClickHandler built with this activity and 4, and tvDate
        // shows the screen title.
        SortAlertBoxBinding header = ((ActivityAppLanguageBinding) getBinding()).includeAppBar;

        ((ImageView) header.ivAdd).setOnClickListener(new ClickHandler(this, 4));

        ((TextView) header.tvDate).setText(getString(R.string.app_language));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityAppLanguageBinding binding = (ActivityAppLanguageBinding) getBinding();
        RelativeLayout view = (RelativeLayout) binding.includeAd.rlAds;
        RelativeLayout adLayout = (RelativeLayout) binding.includeAd.rlAds2;
        setupAds(view, adLayout);
    }

    /**
     * Views and listeners for this screen are all set up in setupViews, so nothing is left to do
     * here.
     */
    @Override
    public final void setupListeners() {
    }
}
