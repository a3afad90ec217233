/*
 * Lets the user choose an app theme from radio buttons. initViews reads the "themes" preference (4
 * when unset), checks the matching button, then attaches ThemeCheckedListener to the group. It
 * also adds scale-on-focus listeners, sets up the bottom container and makes rbTheme5 visible.
 */
package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.velbevel.iptvxtreamplayer.R;

import utils.ViewExtensionsKt;

import listeners.ClickListener;

import prefs.Prefs;

import focus.ScaleFocusListener;

import databinding.AppBarBinding;
import databinding.ThemeBinding;

import ui.BaseActivity;
import ui.ThemeCheckedListener;
import ui.ThemeInflater;

public final class ThemeActivity extends BaseActivity {
    public ThemeActivity() {
        super(ThemeInflater.INSTANCE);
    }



    @Override
    public final void initViews() {
        AppBarBinding appBar = ((ThemeBinding) this.getBinding()).appBar;
        appBar.title.setText(this.getString(R.string.app_themes));
        ((ImageView) appBar.backButton).setOnClickListener((new ClickListener(11, this)));

        SharedPreferences pref = Prefs.preferences;
        // When preferences are unset the default 4 checks rbTheme4.
        int appTheme = 4;


        if (pref != null) {
            appTheme = pref.getInt("themes", 4);
        }


        // Values 2 to 5 map to their own buttons, and any other value checks rbThemeDefault. The
        // check happens before the group listener is attached, so this first selection does not
        // reach ThemeCheckedListener.
        switch (appTheme) {
            case 2:
                ((ThemeBinding) this.getBinding()).rbTheme2.setChecked(true);
                break;
            case 3:
                ((ThemeBinding) this.getBinding()).rbTheme3.setChecked(true);
                break;
            case 4:
                ((ThemeBinding) this.getBinding()).rbTheme4.setChecked(true);
                break;
            case 5:
                ((ThemeBinding) this.getBinding()).rbTheme5.setChecked(true);
                break;
            default:
                ((ThemeBinding) this.getBinding()).rbThemeDefault.setChecked(true);
        }


        ((ThemeBinding) this.getBinding()).themeGroup.setOnCheckedChangeListener((new ThemeCheckedListener(0, this)));
        ThemeBinding binding = (ThemeBinding) this.getBinding();

        // Each option given a listener here scales to 1.09 times its size while it has focus.
        View option = binding.rbThemeDefault;
        option.setOnFocusChangeListener(new ScaleFocusListener(option, 1.09F, null));
        option = binding.rbTheme2;
        option.setOnFocusChangeListener(new ScaleFocusListener(option, 1.09F, null));
        option = binding.rbTheme3;
        option.setOnFocusChangeListener(new ScaleFocusListener(option, 1.09F, null));
        option = binding.rbTheme4;
        option.setOnFocusChangeListener(new ScaleFocusListener(option, 1.09F, null));
        binding = (ThemeBinding) this.getBinding();

        setupBottomContainer(binding.bottomView, ((ThemeBinding) this.getBinding()).bottomContainer);
        // rbTheme5 is made visible here, after the bottom container is set up.
        ViewExtensionsKt.setVisible(((ThemeBinding) this.getBinding()).rbTheme5, true);

    }


    @Override
    public final void setupListeners() {

    }

    @Override
    public final void observeViewModel() {

    }
}
