/*
 * Hosts EnterFragment in a single container. onCreate prepares the window, calls b_2.b0 and adds
 * the fragment only on first creation. onResume tints the status and navigation bars with the
 * theme colour when dark mode is off. Any configuration change that arrives while dark mode is off
 * recreates the activity.
 */
package com.velbevel.devplayer.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.m_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import fragments.EnterFragment;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.appupdate.b_2;

import utils.AppUtils;

import base.ActivityComponent;
import base.BaseActivity2;

public final class EnterActivity extends BaseActivity2 {

    public boolean isInitialized = false;

    public EnterActivity() {
        super();
        this.M(new m_2(this, 9));
    }

    @Override
    public final void ensureInitialized() {
        // The flag makes the body run at most once per instance, however many times the base class
        // calls this method.
        if (!this.isInitialized) {
            this.isInitialized = true;
            // Only the presence of the component is checked here.
            ((ActivityComponent) this.g()).getClass();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isDarkMode = AppUtils.isDarkMode(this);
        // Recreating reloads the layout and resources for the new configuration, but only while
        // dark mode is off.
        if (!isDarkMode) {
            this.recreate();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupWindow();
        b_2.b0(this);
        this.setContentView(R.layout.activity_enter);
        // After a recreation, the FragmentManager restores the existing fragment itself, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            EnterFragment fragment = new EnterFragment();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            a_2 transaction = new a_2(fragmentManager);

            transaction.h(R.id.fragmentContainer, fragment);
            transaction.d(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean isDarkMode = AppUtils.isDarkMode(this);
        if (!isDarkMode) {
            // Any exception from the theme colour lookup or the window calls is printed and
            // swallowed, so onResume still completes.
            try {
                Window window = this.getWindow();
                if (window != null) {
                    window.setNavigationBarColor(AppUtils.getThemeColor(this));
                }

                window = this.getWindow();
                if (window != null) {
                    window.setStatusBarColor(AppUtils.getThemeColor(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
