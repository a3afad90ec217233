/*
 * Entry screen that hosts LoginFragment in fragmentContainer. onCreate styles the window's status
 * and navigation bars, calls CollectionUtils.initApp, and adds the fragment only on a fresh start.
 * onResume recolours both bars and onConfigurationChanged recreates the activity. Both of those
 * skip their work when the "isAppRunningInTV" preference is true.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.m_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.appupdate.b_2;

import app.ui.BaseActivity;
import ui.EnterActivityComponent;

import app.ui2.LoginFragment;

import app.util.CollectionUtils;

import app.prefs.AppPreferences;

public final class EnterActivity extends BaseActivity {
   /**
    * Guards injectIfNecessary so its body runs at most once per instance.
    */
   public boolean initialized = false;

   public EnterActivity() {
      this.addOnContextAvailableListener(new m_2(this, 9));
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      SharedPreferences prefs = AppPreferences.prefs;
      // If preferences are not loaded yet, the device counts as not a TV and the activity is
      // recreated.
      if (prefs != null ? !prefs.getBoolean("isAppRunningInTV", false) : true) {
         this.recreate();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      this.onCreateBase(savedInstanceState);
      // Failures while styling the window are printed and ignored, so the activity still finishes
      // creating.
      try {
         Window window = this.getWindow();
         if (window != null) {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // Clears the translucent-status flag and applies it together with the navigation bar
            // colour. The flag is then set again, system UI visibility is reset to 0, and content
            // is laid out fullscreen and stable behind the bars.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            Window attributesWindow = this.getWindow();
            if (attributesWindow != null) {
               attributesWindow.setAttributes(attributes);
            }

            Window colorWindow = this.getWindow();
            if (colorWindow != null) {
               colorWindow.setNavigationBarColor(b_2.t(this));
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(0);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      CollectionUtils.initApp(this);
      this.setContentView(R.layout.activity_enter);
      // On recreation the fragment manager restores the existing LoginFragment, so adding one here
      // would stack a duplicate.
      if (savedInstanceState == null) {
         LoginFragment fragment = new LoginFragment();
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.replace(R.id.fragmentContainer, fragment);
         transaction.commit();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      SharedPreferences prefs = AppPreferences.prefs;
      if (prefs != null ? !prefs.getBoolean("isAppRunningInTV", false) : true) {
         try {
            Window window = this.getWindow();
            if (window != null) {
               // Both bars take the colour from b_2.k(this), and any failure is printed and
               // ignored.
               window.setNavigationBarColor(b_2.k(this));
            }

            Window statusWindow = this.getWindow();
            if (statusWindow != null) {
               statusWindow.setStatusBarColor(b_2.k(this));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final void injectIfNecessary() {
      if (!this.initialized) {
         this.initialized = true;
         ((EnterActivityComponent)this.generatedComponent()).getClass();
      }

   }
}
