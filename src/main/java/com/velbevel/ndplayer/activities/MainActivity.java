/*
 * Hosts a video tab and an audio tab in a drawer, putting a new ContentFragment into
 * R.id.container with "type_video" or "type_audio" according to the static TabState.selectedTab.
 * On each start it checks AppUtils.isActivated(). If that returns false, it opens Check123Activity
 * and finishes. Otherwise showRateUsDialog runs: only when the network is connected does it
 * possibly show a rate-us dialog, increment a counter in AppPrefs and then call selectTab. Screen
 * orientation is reapplied through AppUtils on resume and on configuration change, and permission
 * results are forwarded to AppUtils together with permissionLauncher.
 */
package com.velbevel.ndplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.activity.result.c_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import b.PermissionRequestContract;

import com.velbevel.devplayer.activities.Check123Activity;
import com.velbevel.iptvxtreamplayer.R;

import dc.AppUtils;

import k8.TabClickListener;
import k8.ViewBindingInflater;

import n8.ContentFragment;

import o0.PermissionCallback;

import r5.TabState;

import v7.DialogClickListener;
import v7.FocusChangeListener;

import w6.DrawerBinding;
import w6.MainBinding;

import x6.BaseViewBindingActivity;
import x6.DismissClickListener;

import yc.AppPrefs;

import z.ColorResources;
import z.DrawableResources;

public final class MainActivity extends BaseViewBindingActivity {

    /**
     * selectTab compares TabState.selectedTab with this value of 0 for the video tab, and with 1
     * for the audio tab.
     */
    public static final int DEFAULT_TAB;

    /**
     * Registered in the constructor with PermissionRequestContract and PermissionCallback, and
     * passed to AppUtils.handlePermissionResult when permission results arrive.
     */
    public final c_2 permissionLauncher;

    static {
        DEFAULT_TAB = 0;
    }

    public MainActivity() {
        super(17, ViewBindingInflater.i);
        PermissionRequestContract contract = new PermissionRequestContract();
        this.permissionLauncher = Q(
                new PermissionCallback(28, this),
                contract
        );
    }

    /**
     * selectTab passes a newly built ContentFragment on each tab selection. The slide_to_right and
     * slide_from_right animation resources are set on the transaction before it receives
     * R.id.container and the fragment.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.checkNotNullExpr(fragmentManager, "supportFragmentManager");
        a_2 transaction = new a_2(fragmentManager);

        transaction.b = R.anim.slide_to_right;
        transaction.c = R.anim.slide_from_right;
        transaction.d = 0;
        transaction.e = 0;

        transaction.h(R.id.container, fragment);
        transaction.d(true);
    }

    /**
     * Each flag independently picks the selected or unselected icon, text color and background for
     * its own tab. For example, (true, false) gives video ic_video_selected, white text and
     * shape_drawer_left_sold, and gives audio ic_audio_unselected, accent text and
     * shape_drawer_right.
     */
    public final void updateDrawerTabs(boolean isVideoSelected, boolean isAudioSelected) {
        MainBinding binding = (MainBinding) getBinding();
        int white = ColorResources.getColor(this, com.velbevel.iptvxtreamplayer.R.color.colorWhite);
        int accent = ColorResources.getColor(this, com.velbevel.iptvxtreamplayer.R.color.colorAccent);
        DrawerBinding drawerBinding = binding.drawer;

        Drawable videoIcon = DrawableResources.getDrawable(this,
                isVideoSelected ? com.velbevel.iptvxtreamplayer.R.drawable.ic_video_selected : com.velbevel.iptvxtreamplayer.R.drawable.ic_video_unselected);
        drawerBinding.ivVideo.setImageDrawable(videoIcon);

        Drawable audioIcon = DrawableResources.getDrawable(this,
                isAudioSelected ? com.velbevel.iptvxtreamplayer.R.drawable.ic_audio_selected : com.velbevel.iptvxtreamplayer.R.drawable.ic_audio_unselected);
        drawerBinding.ivAudio.setImageDrawable(audioIcon);

        drawerBinding.tvAudio.setTextColor(isAudioSelected ? white : accent);
        drawerBinding.tvVideo.setTextColor(isVideoSelected ? white : accent);

        Drawable videoBackground = DrawableResources.getDrawable(this,
                isVideoSelected ? com.velbevel.iptvxtreamplayer.R.drawable.shape_drawer_left_sold : com.velbevel.iptvxtreamplayer.R.drawable.shape_drawer_left);
        drawerBinding.llVideo.setBackground(videoBackground);

        Drawable audioBackground = isAudioSelected ?
                DrawableResources.getDrawable(this, com.velbevel.iptvxtreamplayer.R.drawable.shape_drawer_right_sold) :
                DrawableResources.getDrawable(this, com.velbevel.iptvxtreamplayer.R.drawable.shape_drawer_right);
        drawerBinding.llAudio.setBackground(audioBackground);
    }

    public final void showRateUsDialog() {
        // With no network the whole body is skipped, including the counter update and selectTab,
        // so no tab fragment is placed.
        if (AppUtils.isNetworkConnected(this)) {
            MainBinding binding = (MainBinding) getBinding();

            binding.offlineLayout.setVisibility(View.GONE);
            binding.offlineMessage.setVisibility(View.GONE);
            binding.drawer.drawerContent.setVisibility(View.VISIBLE);

            SharedPreferences prefs = AppPrefs.prefs;
            int rateUsCount = prefs != null ? prefs.getInt("RateUsCount", 0) : 0;

            // The counter is incremented on every connected call, so the dialog first appears on
            // the 82nd call, when the stored value read is 81 (81 > 80). The value 82 is then
            // saved.
            if (rateUsCount > 80) {
                Dialog alertDialog = new Dialog(this);
                Window window = alertDialog.getWindow();
                // getWindow() can return null, so the animation style is set only when window
                // attributes exist.
                WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
                if (lp != null) {
                    lp.windowAnimations = com.velbevel.iptvxtreamplayer.R.style.DialogAnimationBottomToTop;
                }
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.app_rateus_alert);
                // Touching outside does not dismiss the dialog, so the user has to press one of
                // its buttons.
                alertDialog.setCanceledOnTouchOutside(false);

                if (alertDialog.getWindow() != null) {
                    Button btnPositive = alertDialog.findViewById(R.id.buttonPositive);
                    if (btnPositive != null) {
                        btnPositive.setText(getString(R.string.ok));
                    }
                    btnPositive.setOnClickListener(new DialogClickListener(this, alertDialog, 1));

                    Button btnNegative = alertDialog.findViewById(R.id.buttonNegative);
                    btnNegative.setOnClickListener(new DismissClickListener(alertDialog, 21));

                    btnPositive.setOnFocusChangeListener(new FocusChangeListener(btnPositive, this, false));
                    btnNegative.setOnFocusChangeListener(new FocusChangeListener(btnNegative, this, false));

                    Window dialogWindow = alertDialog.getWindow();
                    if (dialogWindow != null) {
                        // A transparent window background means only the app_rateus_alert layout
                        // is drawn.
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    alertDialog.show();
                }
            }

            // Increment Rate Us Count
            rateUsCount++;
            // The incremented count is saved whether or not the dialog was shown. With a null
            // editor the stored count stays where it was.
            SharedPreferences.Editor editor = AppPrefs.prefsEditor;
            if (editor != null) editor.putInt("RateUsCount", rateUsCount);
            if (editor != null) editor.apply();

            // show() does not block, so the tab fragment is placed while the dialog is still open.
            selectTab();
        }
    }

    /**
     * Handles the tab selection UI and fragment replacement logic based on the selectedTab state.
     */
    public final void selectTab() {
        // A selectedTab value other than 0 or 1 matches neither branch, which leaves the container
        // and the drawer unchanged.
        if (TabState.selectedTab == DEFAULT_TAB) {
            MainBinding binding = (MainBinding) getBinding();
            TabState.selectedTab = DEFAULT_TAB;
            DrawerBinding drawerBinding = binding.drawer;

            drawerBinding.ivAudio.setImageResource(R.drawable.ic_audio_unselected);
            drawerBinding.ivVideo.setImageResource(R.drawable.ic_video_selected);

            // A new fragment is built on every call, so reselecting the same tab still replaces
            // the container's content.
            Fragment fragment = new ContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "type_video");
            fragment.m0(bundle);
            replaceFragment(fragment);

            updateDrawerTabs(true, false);
        } else if (TabState.selectedTab == 1) {
            MainBinding binding = (MainBinding) getBinding();
            TabState.selectedTab = 1;
            DrawerBinding drawerBinding = binding.drawer;

            drawerBinding.ivAudio.setImageResource(R.drawable.ic_audio_selected);
            drawerBinding.ivVideo.setImageResource(R.drawable.ic_video_unselected);

            Fragment fragment = new ContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "type_audio");
            fragment.m0(bundle);
            replaceFragment(fragment);

            updateDrawerTabs(false, true);
        }
    }

    @Override
    public final void setupToolbar() {
        MainBinding binding = (MainBinding) getBinding();
        // The listener receives this activity plus an index: 0 and 1 for the video and audio
        // drawer entries, and 2 and 3 for the search and settings buttons.
        binding.drawer.llVideo.setOnClickListener(new TabClickListener(this, 0));
        binding.drawer.llAudio.setOnClickListener(new TabClickListener(this, 1));
        binding.btnSearch.setOnClickListener(new TabClickListener(this, 2));
        binding.btnSettings.setOnClickListener(new TabClickListener(this, 3));
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void showAppInfo() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AppUtils.checkNotNullParam(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Orientation is applied here on a live configuration change and again in onResume, so
        // both rotation and returning to the screen pick it up.
        AppUtils.updateOrientation(newConfig.orientation, this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppUtils.checkNotNullParam(permissions, "permissions");
        AppUtils.checkNotNullParam(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework handling runs first, then the result is handed to AppUtils along with the
        // launcher for any follow-up request.
        AppUtils.handlePermissionResult(requestCode, permissions, grantResults, this, this.permissionLauncher);
    }

    @Override
    public final void onResume() {
        super.onResume();
        int orientation = getResources().getConfiguration().orientation;
        AppUtils.updateOrientation(orientation, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so each return to the activity repeats the check, the rate-us
        // count and the fragment replacement.
        if (AppUtils.isActivated()) {
            // Rate-us prompt, then tab selection
            showRateUsDialog();
        } else {
            startActivity(new Intent(this, Check123Activity.class));
            // Finishing keeps this activity off the back stack behind Check123Activity.
            finish();
        }
    }
}
