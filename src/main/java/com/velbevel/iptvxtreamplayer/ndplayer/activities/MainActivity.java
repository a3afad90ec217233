/*
 * Hosts a two-tab screen that puts a FoldersFragment into R.id.container for either video or audio
 * folders, with the active tab held in the static ViewBindings.selectedTab. On every start, if
 * b_2.b() returns true, showRateUsPrompt runs; otherwise the activity opens Check123Activity and
 * finishes. showRateUsPrompt continues only when AppUtils.requestStoragePermissions returns true.
 * It then adjusts the layout, counts passes in the "RateUsCount" preference, may show a rating
 * dialog, and calls restoreSelectedTab to put the saved tab back. Permission results go to
 * AppUtils along with a launcher registered in the constructor, and the screen orientation is
 * passed to b_2.z on resume and on configuration change.
 */
package com.velbevel.iptvxtreamplayer.ndplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.Check123Activity;
import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.MainBinding;
import app.ui.binding.NavigationBinding;

import app.ui.BaseActivity2;
import app.ui.DialogDismissClickListener;

import app.main.MainBindingInflater;
import app.main.MainClickListener;

import app.folders.FoldersFragment;

import app.iptv.focus.ButtonFocusListener;

import app.iptv.permission.app.AppUtils;

import app.ui2.app.DispatchAdapter;

import app.util3.app.CoreUtils;

import app.util.ViewBindings;

import rateus.RateUsClickListener;

import androidx.activity.result.contract.ActivityResultContracts;

public final class MainActivity extends BaseActivity2 {

    public static final int initialTab = 0;
    public static final int STABLE = 0;

    /**
     * Final and set once in the constructor; passed to AppUtils.onPermissionResult, while its
     * results go to the DispatchAdapter given at registration.
     */
    public final ActivityResultLauncher permissionLauncher;

    /**
     * The tab index is static, so it outlives a recreated activity within the same process; 0
     * loads video folders, 1 audio folders, and any other value leaves the screen untouched.
     */
    public final void restoreSelectedTab() {
        int selectedTab = ViewBindings.selectedTab;
        if (selectedTab != 0) {
            if (selectedTab == 1) {
                MainBinding bind = (MainBinding) getBinding();
                // Stores the value just read again; the icons set next are set once more by
                // updateTabSelection below.
                ViewBindings.selectedTab = 1;
                NavigationBinding navigation = bind.navigation;
                navigation.ivAudio.setImageResource(R.drawable.ic_audio_selected);
                navigation.ivVideo.setImageResource(R.drawable.ic_video_unselected);
                FoldersFragment fragment = new FoldersFragment();
                Bundle bundle = new Bundle();
                // The folder type reaches the fragment as its "type" argument: "type_audio" here,
                // "type_video" in the default branch.
                bundle.putString("type", "type_audio");
                fragment.setArguments(bundle);
                showFragment(fragment);
                updateTabSelection(false, true);
                return;
            }
            return;
        }
        MainBinding bind2 = (MainBinding) getBinding();
        ViewBindings.selectedTab = 0;
        NavigationBinding navigation2 = bind2.navigation;
        navigation2.ivAudio.setImageResource(R.drawable.ic_audio_unselected);
        navigation2.ivVideo.setImageResource(R.drawable.ic_video_selected);
        FoldersFragment fragment2 = new FoldersFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "type_video");
        fragment2.setArguments(bundle2);
        showFragment(fragment2);
        updateTabSelection(true, false);
    }

    /**
     * Each flag drives its own tab's icon, text color and background, so passing false for both
     * leaves both tabs unselected. Example (true, false): video gets the selected icon, white text
     * and the solid left shape, while audio gets the unselected icon, accent text and the plain
     * right shape.
     */
    public final void updateTabSelection(boolean isVideoSelected, boolean isAudioSelected) {
        MainBinding bind = (MainBinding) getBinding();
        int iconWhite = ContextCompat.getColor(this, R.color.colorWhite);
        int iconAccent = ContextCompat.getColor(this, R.color.colorAccent);
        NavigationBinding navigation = bind.navigation;
        navigation.ivVideo.setImageDrawable(ContextCompat.getDrawable(this, isVideoSelected ? R.drawable.ic_video_selected : R.drawable.ic_video_unselected));
        navigation.ivAudio.setImageDrawable(ContextCompat.getDrawable(this, isAudioSelected ? R.drawable.ic_audio_selected : R.drawable.ic_audio_unselected));
        navigation.tvAudio.setTextColor(isAudioSelected ? iconWhite : iconAccent);
        TextView textView = navigation.tvVideo;
        // iconWhite is reused as the video text color and is swapped for the accent when video is
        // not selected.
        if (!isVideoSelected) {
            iconWhite = iconAccent;
        }
        textView.setTextColor(iconWhite);
        navigation.linearVideo.setBackground(ContextCompat.getDrawable(this, isVideoSelected ? R.drawable.shape_drawer_left_sold : R.drawable.shape_drawer_left));
        navigation.linearAudio.setBackground(ContextCompat.getDrawable(this, isAudioSelected ? R.drawable.shape_drawer_right_sold : R.drawable.shape_drawer_right));
    }

    /**
     * Replaces whatever fragment sits in R.id.container, so one tab's list is hosted at a time;
     * slide animations apply on enter and exit, and the pop animations are 0.
     */
    public final void showFragment(FoldersFragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        CoreUtils.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_to_right, R.anim.slide_from_right, 0, 0);
        beginTransaction.replace(R.id.container, fragment);
        // commitAllowingStateLoss does not throw if state was already saved, but the change may
        // then be missing when the activity is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        CoreUtils.checkParameterNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Same orientation hand-off as in onResume, so b_2.z also receives each later rotation.
        b_2.z(this, newConfig.orientation);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CoreUtils.checkParameterNotNull(permissions, "permissions");
        CoreUtils.checkParameterNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The launcher is passed along so AppUtils can start an activity whose result comes back
        // through it.
        AppUtils.onPermissionResult(requestCode, permissions, grantResults, this, this.permissionLauncher);
    }

    @Override
    public final void onResume() {
        super.onResume();
        b_2.z(this, getResources().getConfiguration().orientation);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so returning from another screen repeats the
        // check and, when it passes, the prompt logic and the counter.
        if (b_2.b()) {
            showRateUsPrompt();
            return;
        }
        // After sending the user to Check123Activity this activity finishes, so back does not
        // return to it.
        startActivity(new Intent(this, Check123Activity.class));
        finish();
    }

    @Override
    public final void setupListeners() {
        // Each tab and button gets its own MainClickListener, told apart by the index passed with
        // it.
        MainBinding bind = (MainBinding) getBinding();
        NavigationBinding navigation = bind.navigation;
        navigation.linearVideo.setOnClickListener(new MainClickListener(this, 0));
        navigation.linearAudio.setOnClickListener(new MainClickListener(this, 1));
        MainClickListener mainClickListener2 = new MainClickListener(this, 2);
        bind.btnRescan.setOnClickListener(mainClickListener2);
        MainClickListener mainClickListener3 = new MainClickListener(this, 3);
        bind.btnSettings.setOnClickListener(mainClickListener3);
    }

    @Override
    public final void setupIntentData() {
    }

    @Override
    public final void setupObservers() {
    }

    public final void showRateUsPrompt() {
        // If this returns false, nothing on screen changes and neither the counter nor the tab is
        // touched.
        if (AppUtils.requestStoragePermissions(this)) {
            MainBinding bind = (MainBinding) getBinding();
            View ivRateUs = bind.ivRateUs;
            // 8 is View.GONE and 0 is View.VISIBLE, so the rate-us icon and the permission layout
            // disappear and the settings entry appears.
            ivRateUs.setVisibility(8);
            View layoutPermission = bind.layoutPermission;
            layoutPermission.setVisibility(8);
            View linearSetting = bind.navigation.linearSetting;
            linearSetting.setVisibility(0);
            // Stays 0 when preferences are missing.
            int rateUsCount = 0;
            SharedPreferences sharedPreferences2 = b_2.b;
            if (sharedPreferences2 != null) {
                rateUsCount = sharedPreferences2.getInt("RateUsCount", 0);
            }
            // The rating dialog only appears once the counter has passed 80
            if (rateUsCount > 80) {
                // Example: the first passing start reads 0 and stores 1, so the value read first
                // exceeds 80 on the 82nd passing start, when 81 is read.
                Dialog dialogQuit = new Dialog(this);
                Window dialogWindow = dialogQuit.getWindow();
                WindowManager.LayoutParams attributes = (dialogWindow != null ? dialogWindow.getAttributes() : null);
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                }
                // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                // setContentView.
                dialogQuit.requestWindowFeature(1);
                dialogQuit.setContentView(R.layout.app_rateus_alert);
                // Touches outside the dialog do not cancel it.
                dialogQuit.setCanceledOnTouchOutside(false);
                Window window = dialogQuit.getWindow();
                if (window != null) {
                    Button buttonPositive = (Button) dialogQuit.findViewById(R.id.buttonPositive);
                    if (buttonPositive != null) {
                        buttonPositive.setText(getString(R.string.ok));
                    }
                    // The positive button hands the dialog to RateUsClickListener, and the
                    // negative one dismisses it through DialogDismissClickListener; both buttons
                    // get the same focus listener.
                    buttonPositive.setOnClickListener(new RateUsClickListener(this, dialogQuit, 0));
                    Button buttonNegative = (Button) dialogQuit.findViewById(R.id.buttonNegative);
                    buttonNegative.setOnClickListener(new DialogDismissClickListener(dialogQuit, 1));
                    buttonPositive.setOnFocusChangeListener(new ButtonFocusListener(buttonPositive, this, false));
                    buttonNegative.setOnFocusChangeListener(new ButtonFocusListener(buttonNegative, this, false));
                    Window backgroundWindow = dialogQuit.getWindow();
                    if (backgroundWindow != null) {
                        // ColorDrawable(0) is fully transparent, so only the layout's own drawing
                        // shows around the content.
                        backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialogQuit.show();
                }
            }
            // Incremented on every passing start, whether or not the dialog appeared; with no
            // editor the count never grows.
            SharedPreferences.Editor editor = b_2.c;
            if (editor != null) {
                editor.putInt("RateUsCount", rateUsCount + 1);
            }
            SharedPreferences.Editor editor2 = b_2.c;
            if (editor2 != null) {
                editor2.apply();
            }
            // Runs after the counter is saved, so the tab fragment is swapped in on each start
            // that passes the permission check.
            restoreSelectedTab();
        }
    }

    public MainActivity() {
        // registerForActivityResult must be called before the activity is started, which
        // registering in the constructor ensures.
        super(18, MainBindingInflater.INSTANCE);
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchAdapter(this, 3));
        CoreUtils.checkExpressionValueIsNotNull(registerForActivityResult, "this.registerForActivity…PermissionGranted()\n    }");
        this.permissionLauncher = registerForActivityResult;
    }
}
