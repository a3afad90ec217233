package com.velbevel.iptvxtreamplayer.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;
import com.velbevel.iptvxtreamplayer.utils.P5Json;

import app.iptv.permission.app.AppUtils;
import app.binding.BindingAdapters;
import app.prefs.AppPreferences;
import app.ui.BaseApplication;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Application entry point. It keeps a static handle to itself so that code without a Context can
 * still reach the application context.
 */
public final class AppActivity extends BaseApplication implements Configuration.Provider {
    @Nullable
    public static AppActivity instance;

    /**
     * This only works after onCreate has run. Before that, instance is null.
     */
    @NotNull
    public static final Context getAppContext() {
        Application app = instance;
        Intrinsics.checkNotNull(app);
        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "mApp!!.applicationContext");
        return applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first so that getAppContext works for everything called later in this
        // method.
        instance = this;
        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The preference stores are bound only when this package-name check passes. Otherwise they
        // keep their prior values, which may be null.
        if (getPackageName().contains("iptvxtreamplayer")) {
            AppPreferences.init(this);
            BindingAdapters.init(this);
        }

        SharedPreferences datePreferences = AppPreferences.sharedPreferences;
        String savedDate;
        // A missing key or an unbound store yields "0". Only an explicitly stored empty string
        // triggers the reset below.
        if (datePreferences == null || (savedDate = datePreferences.getString("detail_api_date", "0")) == null) {
            savedDate = "0";
        }

        if (savedDate.length() == 0) {
            String date = AppUtils.getCurrentDateIso();
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putString("detail_api_date", date);
                editor.apply();
            }
        }

        // This is read again so that the date written just above counts. apply() updates the
        // in-memory values immediately.
        datePreferences = AppPreferences.sharedPreferences;
        String lastDate = "0";
        if (datePreferences != null) {
            String storedDate = datePreferences.getString("detail_api_date", "0");
            if (storedDate != null) {
                lastDate = storedDate;
            }
        }

        // Refresh the stored date and schedule the upload worker once it is older than six days
        if (daysSince(lastDate) > 6L) {
            // For example, 7 days elapsed is greater than 6, so the date is rewritten first, and
            // the next launch waits at least another seven days.
            String date = AppUtils.getCurrentDateIso();
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putString("detail_api_date", date);
                editor.apply();
            }
            SharedPreferences statusPreferences = AppPreferences.sharedPreferences;
            // The worker is queued only while statusChecked is not true. The date above is
            // refreshed either way.
            if (statusPreferences == null || !statusPreferences.getBoolean("statusChecked", false)) {
                OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(P5Json.class).build();
                WorkManager.getInstance(this).enqueue(uploadRequest);
            }
        }

    }

    /** Whole days from the yyyy-MM-dd date to now; 0 when it can't be read. */
    private static long daysSince(String date) {
        try {
            Date then = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return (System.currentTimeMillis() - then.getTime()) / 86400000L;
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
