/*
 * Shows the splash branding and, after 2000 ms, runs a posted action. onCreate sets fullscreen
 * flags, inflates the layout and checks its four required views, then sets fingerprintRequired
 * from the "lockLol", "appFingerprintLock" and "userLogin" preferences. resetStaleApiStatus marks
 * the cached API data stale when the saved "date" is at least a whole day from today, then opens
 * the dashboard or the import screen and finishes. onResume may clear the cache, and onDestroy
 * drops the pending delayed action.
 */
package com.velbevel.devplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.e_2;
import com.velbevel.iptvxtreamplayer.R;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import databinding.SplashBinding;

import ui.BaseActivity2;

public final class SplashActivity extends BaseActivity2 {

    public SplashBinding binding;
    /**
     * Bound to the main looper, so the delayed action runs on the UI thread.
     */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());


    /**
     * Stays false unless all three lock preferences are true and canAuthenticate returns 0, the
     * success code.
     */
    public boolean fingerprintRequired;

    /**
     * Treats unset preferences as auto-update on.
     */
    public final void resetStaleApiStatus() {
        boolean autoUpdate = true;
        SharedPreferences pref = Prefs.preferences;

        if (pref != null)
            autoUpdate = pref.getBoolean("autoDataUpdateEnable", true);

        if (autoUpdate) {
            SharedPreferences prefs = Prefs.preferences;

            String date = "";

            // A missing or unparseable date ends in the catch below with 0 days, so no status flag
            // is reset.
            if (prefs != null) {
                String savedDate = prefs.getString("date", "");
                if (savedDate != null) {
                    date = savedDate;
                }
            }

            // Whole days between today's midnight and the last saved update date
            long resultDate;

            try {
                Calendar calendar = Calendar.getInstance();
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so currentDate
                // is today at local midnight.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                Date currentDate = calendar.getTime();
                Date lastLoadDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).parse(date);
                // Example: a date two days before today gives 172800000 ms, divided by 86400000 is
                // 2. The same day gives 0, and abs makes a future date count as well.
                resultDate = (Math.abs(currentDate.getTime() - lastLoadDate.getTime()) / 86400000);
            } catch (Exception e) {
                e.printStackTrace();
                resultDate = 0L;
            }

            // Requires at least one whole day and AppUtils.canRefreshData(true). When both hold,
            // every category, data, backdrop and EPG status flag is set to false.
            if (resultDate > 0L && AppUtils.canRefreshData(true)) {

                Prefs.putBoolean("movieCategoryApiStatus", false);
                Prefs.putBoolean("movieDataApiStatus", false);

                Prefs.putBoolean("seriesCategoryApiStatus", false);
                Prefs.putBoolean("seriesDataApiStatus", false);

                Prefs.putBoolean("backdropApiStatus", false);

                Prefs.putBoolean("liveCategoryApiStatus", false);
                Prefs.putBoolean("liveDataApiStatus", false);

                Prefs.putBoolean("epg_api_status", false);

            }
        }

        // Runs whether or not anything was reset; finish closes the splash so Back does not return
        // to it.
        Intent intent = new Intent(SplashActivity.this, (AppUtils.hasImportedData() ? DashboardActivity.class : ImportActivity.class));
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The window flags are set before super.onCreate and before any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        com.google.android.play.core.appupdate.b_2.b0(this);
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // missingId always names the view about to be looked up, so a null lookup leaves the
        // exception pointing at that view.
        int missingId = R.id.companyName;
        TextView companyName = (TextView) e_2.z(view, R.id.companyName);
        if (companyName != null) {
            missingId = R.id.ivAppLogo;
            ImageView appLogo = (ImageView) e_2.z(view, R.id.ivAppLogo);
            if (appLogo != null) {
                missingId = R.id.textDevBy;
                TextView textDevBy = (TextView) e_2.z(view, R.id.textDevBy);
                if (textDevBy != null) {
                    missingId = R.id.tvPre;
                    TextView tvPre = (TextView) e_2.z(view, R.id.tvPre);
                    if (tvPre != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        this.binding = new SplashBinding(layout, companyName, appLogo, textDevBy, tvPre);
                        this.setContentView(layout);
                        this.lockChecked = false;

                        SplashBinding splashBinding = this.binding;
                        TextView companyNameView = splashBinding.companyName;
                        ViewExtensionsKt.setVisible(companyNameView, true);
                        ViewExtensionsKt.setVisible(splashBinding.textDevBy, true);
                        companyNameView.setText(getString(R.string.velbevel));

                        ImageView logo = (ImageView) this.binding.ivAppLogo;
                        if (logo != null) {
                            logo.setColorFilter(com.google.android.play.core.appupdate.b_2.B(this));
                        }

                        SharedPreferences pref = Prefs.preferences;
                        // tvPre shows only when "lockLol" is true; unset preferences count as
                        // false.
                        boolean showPre = pref != null ? pref.getBoolean("lockLol", false) : false;
                        ViewExtensionsKt.setVisible(splashBinding.tvPre, showPre);

                        boolean lockEnabled;
                        pref = Prefs.preferences;
                        // All three preferences must be true; any false or unset one leaves
                        // lockEnabled false.
                        if (pref != null ? pref.getBoolean("lockLol", false) : false) {
                            pref = Prefs.preferences;
                            if (pref != null ? pref.getBoolean("appFingerprintLock", false) : false) {
                                pref = Prefs.preferences;
                                lockEnabled = pref != null ? pref.getBoolean("userLogin", false) : false;
                            } else {
                                lockEnabled = false;
                            }
                        } else {
                            lockEnabled = false;
                        }

                        if (lockEnabled) {
                            this.fingerprintRequired = BiometricManager.from(this).canAuthenticate() == 0;
                        }

                        // Moves on after a fixed 2000 ms, on the main thread, unless destroyed first.
                        splashHandler.postDelayed(new androidx.activity.b_2(24, this), 2000L);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the required views is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.google.android.play.core.appupdate.b_2.c0(this);
        SharedPreferences pref = Prefs.preferences;
        // Unset preferences mean the cache is cleared on every resume.
        boolean autoClearCache = true;

        if (pref != null)
            autoClearCache = pref.getBoolean("isAutoClearCache", true);

        if (autoClearCache)
            AppUtils.clearCache(this, false);
    }

    @Override
    public final void onDestroy() {
        // Removing every callback stops the delayed action from running after the activity is
        // destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
