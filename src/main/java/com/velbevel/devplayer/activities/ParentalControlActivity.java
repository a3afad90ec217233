/*
 * Guards the parental control screen behind a PIN dialog and, when settings and hardware allow, a
 * biometric prompt, then builds content tabs for movies, series, optionally live TV and an update
 * tab. setupData reads the stored PIN from the injected database and shows the dialog at once; the
 * biometric prompt is started on top of it only when three conditions hold. Shared preferences
 * come from the static Prefs.sharedPreferences, and each read falls back to a fixed default when
 * that is null. Leaving the screen reports RESULT_OK when the static ContentTab.dataChanged flag
 * is set.
 */
package com.velbevel.devplayer.activities;

import database.ParentalControlDataBase;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ImageView;

import androidx.biometric.BiometricManager;
import androidx.biometric.t_2;
import androidx.biometric.u_2;

import fragments.ContentTab;
import fragments.UpdateTab;

import com.velbevel.iptvxtreamplayer.R;

import callbacks.PinVerifiedCallback;

import listeners.ClickListener;

import preferences.Prefs;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import security.FingerprintPrompt;

import helpers.CastDialogHelper;

import databinding.ActivityParentalControlBinding;
import databinding.AppBarBinding;

import ui.BaseViewBindingActivity;

import adapters.TabPagerAdapter;

import utils.AppUtils;
import compat.ContextCompat;

public final class ParentalControlActivity extends BaseViewBindingActivity<ActivityParentalControlBinding> {
    /**
     * Keeps the PIN dialog created in setupData reachable after it is shown.
     */
    public Dialog pinDialog;
    @Inject
    public ParentalControlDataBase parentalControlDataBase;

    public ParentalControlActivity() {
        super(11, ActivityParentalControlBinding::inflate);
    }

    /**
     * True only when BiometricManager reports BIOMETRIC_SUCCESS, and authenticate is called only
     * in that case.
     */
    public boolean canUseBiometrics;


    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupObservers() {

    }

    @Override
    public final void setupData() {
        ActivityParentalControlBinding binding = getBinding();

        // App Bar Setup
        AppBarBinding appBar = binding.appBar;
        appBar.title.setText(getString(R.string.parental_control));
        ((ImageView) appBar.leading).setOnClickListener(new ClickListener(6, this));


        String getPin = parentalControlDataBase.getPin();

        // The dialog is created and stored before any biometric check, so a PIN prompt exists even
        // when the fingerprint branch below is skipped.
        pinDialog = AppUtils.showPinDialog(this, parentalControlDataBase, getPin, new PinVerifiedCallback(1, this));
        // Get fingerprint lock setting from SharedPreferences
        SharedPreferences prefs = Prefs.sharedPreferences;
        // With no preferences the fingerprint lock counts as allowed. lockLol below defaults to
        // off, so both settings must be true before the hardware is even checked.
        boolean fingerprintSupported = prefs != null ? prefs.getBoolean("parentalFingerprintLock", true) : true;

        if (fingerprintSupported) {
            SharedPreferences preferences = Prefs.sharedPreferences;
            boolean lockEnabled = preferences != null ? preferences.getBoolean("lockLol", false) : false;
            if (lockEnabled && AppUtils.hasFingerprintSupport(ParentalControlActivity.this)) {
                canUseBiometrics = (BiometricManager.from(ParentalControlActivity.this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS);

                Executor executor = ContextCompat.getMainExecutor(this);
                FingerprintPrompt biometricPrompt = new FingerprintPrompt(this, executor, new u_2(1, this));

                t_2 promptInfoBuilder = new t_2();
                promptInfoBuilder.a = getString(R.string.scan_your_fingerprint);
                promptInfoBuilder.c = getString(R.string.fingerprint_unlock);
                promptInfoBuilder.d = getString(R.string.use_pin);
                t_2 promptInfo = promptInfoBuilder.a();

                // Start authentication
                if (this.canUseBiometrics) {
                    biometricPrompt.authenticate(promptInfo);
                }

            }
        }

    }

    public static final int initialTab = 0;

    /**
     * Tab order follows the addFragment calls: movies at 0, series at 1, live at 2 when shown, and
     * update last. The update tab therefore moves from index 3 to 2 when hideLiveTv is true.
     */
    public final void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(CastDialogHelper.newContentTab("movie"), getString(R.string.movies));
        adapter.addFragment(CastDialogHelper.newContentTab("series"), getString(R.string.series));

        SharedPreferences prefs = Prefs.sharedPreferences;
        // Missing preferences leave the live tab shown, so only an explicit hideLiveTv of true
        // removes it.
        if (prefs != null ? !prefs.getBoolean("hideLiveTv", false) : true) {
            adapter.addFragment(CastDialogHelper.newContentTab("live"), getString(R.string.live));
        }

        UpdateTab updateFragment = new UpdateTab();
        adapter.addFragment(updateFragment, getString(R.string.update));

        // Set adapter and connect tabLayout
        getBinding().viewPager.setAdapter(adapter);
        // The adapter is set before setupWithViewPager, so the tab layout is populated from this
        // adapter.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    @Override
    public final void onBackPressed() {

        // dataChanged is a static flag on ContentTab, so a change made in any content tab makes
        // the caller receive RESULT_OK. Otherwise the default back handling runs with no result
        // set.
        if (ContentTab.dataChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on every resume with the app bar layout and the container.
        applyFocusOutline(getBinding().appBarLayout, getBinding().container);
    }
}
