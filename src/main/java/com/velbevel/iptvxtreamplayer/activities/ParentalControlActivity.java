/*
 * Guards the parental-control settings. Every setupViews shows a PIN dialog built from the stored
 * PIN. Off TV, with both "parentalFingerprintLock" (default true) and "lockLol" (default false)
 * on, it also starts a fingerprint prompt when the device check returns 0. setupViewPager fills a
 * tabbed pager with movie, series, optional live and password-update pages. The static
 * ParentalTabFragment.lockStateChanged flag decides whether finishWithUnlockResult returns
 * RESULT_OK, and parentalControlDataBase must be assigned before setupViews runs.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.o0_2;

import adapters.ParentalPagerAdapter;

import biometric.AuthCallback;
import biometric.BiometricHelper;
import biometric.PromptInfoBuilder;

import com.velbevel.iptvxtreamplayer.R;

import app.prefs.AppPreferences;
import data.ParentalControlDataBase;

import app.ui.binding.ParentalControlBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.iptv.dialog.ViewUtils;

import fingerprint.BiometricPromptWrapper;

import fragments.ParentalTabFragment;
import app.ui2.UpdateParentalPasswordFragment;

import java.util.concurrent.Executor;

import app.playerui.app.ClickHandler;

import app.context.AppContextProvider;

import app.ui.BaseActivity2;
import app.ui.CallbackDispatcher;
import app.ui.ParentalControlBindingInflater;

public final class ParentalControlActivity extends BaseActivity2<ParentalControlBinding> {

    public static final int requestCode = 0;

    public boolean canUseFingerprint;

    /**
     * Read without a fallback in setupViews; if it is still null there, a NullPointerException is
     * thrown before any dialog appears.
     */
    public ParentalControlDataBase parentalControlDataBase;

    public Dialog lockDialog;


    public ParentalControlActivity() {
        super(12, ParentalControlBindingInflater.INSTANCE);
    }

    @Override
    public final void setupViews() {
        SortAlertBoxBinding top = getBinding().c;
        ((TextView) top.tvDate).setText(getString(R.string.parental_control));
        ((ImageView) top.ivAdd).setOnClickListener(new ClickHandler(this, 8));
        
        getOnBackPressedDispatcher().addCallback(this, new o0_2(this, 4));
        
        ParentalControlDataBase db = this.parentalControlDataBase;
        if (db == null) throw null;
        
        String currentPin = db.getPin();
        ParentalControlDataBase db2 = this.parentalControlDataBase;
        if (db2 == null) throw null;
        
        // The dialog is given the database and the PIN read from it; its outcome goes to
        // CallbackDispatcher index 1.
        this.lockDialog = ViewUtils.showPinDialog(this, db2, currentPin, new CallbackDispatcher(this, 1));
        
        String str = "parentalFingerprintLock";
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        boolean booleanValue = sharedPreferences != null ? sharedPreferences.getBoolean(str, true) : true;
        
        if (booleanValue) {
            SharedPreferences sharedPreferences2 = AppPreferences.prefs;
            if (sharedPreferences2 != null && sharedPreferences2.getBoolean("lockLol", false)) {
                SharedPreferences sharedPreferences3 = AppPreferences.prefs;
                // On TV only the PIN dialog is used, and the method returns before any biometric
                // work.
                if (sharedPreferences3 != null ? sharedPreferences3.getBoolean("isAppRunningInTV", false) : false) {
                    return;
                }
                // canUseFingerprint is recomputed on each pass here, and only a check result of 0
                // makes it true.
                this.canUseFingerprint = BiometricHelper.getInstance(this).checkAvailability() == 0;
                Executor executor = ContextCompat.getMainExecutor(this);
                // Callbacks run on the main executor, so AuthCallback index 1 is invoked on the UI
                // thread.
                BiometricPromptWrapper biometricPrompt = new BiometricPromptWrapper(this, executor, new AuthCallback(this, 1));
                PromptInfoBuilder promptInfoBuilder = new PromptInfoBuilder();
                promptInfoBuilder.title = getString(R.string.scan_your_fingerprint);
                promptInfoBuilder.subtitle = getString(R.string.fingerprint_unlock);
                promptInfoBuilder.negativeText = getString(R.string.use_pin);
                PromptInfoBuilder biometricPromptInfo = promptInfoBuilder.build();
                
                // The prompt info is built either way, but the prompt is shown only when the check
                // succeeded; otherwise the PIN dialog is the only lock.
                if (this.canUseFingerprint) {
                    biometricPrompt.authenticate(biometricPromptInfo);
                }
            }
        }
    }

    @Override
    public final void setupObservers() { }

    /** The app bar's back arrow: leaves like the back key. */
    public final void onSubmitClicked() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * ParentalTabFragment.lockStateChanged is static. When it is true, RESULT_OK (-1) is returned to the
     * caller. Otherwise the activity finishes with the default result.
     */
    public final void finishWithUnlockResult() {
        if (ParentalTabFragment.lockStateChanged) {
            setResult(-1);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Tab order is movies, series, live, update. When "hideLiveTv" is true the live tab is left
     * out, giving three tabs; missing preferences count as false.
     */
    public final void setupViewPager() {
        ParentalPagerAdapter adapter = new ParentalPagerAdapter(getSupportFragmentManager());
        
        boolean unlocked = ParentalTabFragment.lockStateChanged;
        
        String string = "movie";
        ParentalTabFragment fragment1 = AppContextProvider.createTabFragment(string);
        String string2 = getString(R.string.movies);
        adapter.addFragment(fragment1, string2);

        ParentalTabFragment fragment2 = AppContextProvider.createTabFragment("series");
        String string3 = getString(R.string.series);
        adapter.addFragment(fragment2, string3);

        SharedPreferences sharedPreferences = AppPreferences.prefs;
        boolean hideLiveTv = sharedPreferences == null ? false : sharedPreferences.getBoolean("hideLiveTv", false);
        if (!hideLiveTv) {
            ParentalTabFragment fragment3 = AppContextProvider.createTabFragment("live");
            String string4 = getString(R.string.live);
            adapter.addFragment(fragment3, string4);
        }

        UpdateParentalPasswordFragment fragment4 = new UpdateParentalPasswordFragment();
        String string5 = getString(R.string.update);
        adapter.addFragment(fragment4, string5);

        getBinding().e.setAdapter(adapter);
        ParentalControlBinding tabBinding = getBinding();
        ParentalControlBinding pagerBinding = getBinding();
        // The tabs are linked after the adapter is set, so the tab layout takes its titles from
        // the names passed to addFragment.
        tabBinding.d.setupWithViewPager(pagerBinding.e);
    }

    @Override
    public final void onResume() {
        // Banner ads are set up again on each resume.
        super.onResume();
        RelativeLayout llBannerAdView = (RelativeLayout) getBinding().b.b;
        ParentalControlBinding vb = getBinding();
        setupAds(llBannerAdView, (RelativeLayout) vb.b.e);
    }

    @Override
    public final void setupListeners() { }
}
