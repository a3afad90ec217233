package com.zenvizo.xtreamproiptv.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbhs;
import com.google.android.gms.internal.ads.zzbim;
import com.google.android.gms.internal.ads.zzbjd;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbuz;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.android.gms.internal.ads.zzcgt;
import com.zenvizo.xtreamproiptv.utils.UploadWorker;
import com.zenvizo.xtreamproiptv.vpn.activties.VPNConnectActivity;

import d.d.a.a;
import d.h.b.c.f.a.w9;
import app.iptv.player.prefs.AppPrefs;
import app.iptv.player.prefs.LoginPrefs;
import app.iptv.player.util.ActivityUtils;
import app.iptv.player.storage.prefs.AppPreferences;

import f.b.c.l_2;
import f.b.h.h1;
import f.f.c;
import f.l0.p_2;
import f.l0.w;

import java.lang.ref.WeakReference;

import l.q.b.e_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xyz.velbevel.openvpn.VPNModel;

/**
 * Application entry point. It keeps a static handle to itself so that code without a Context can
 * still reach the application context.
 */
public final class AppActivity extends a {
    @Nullable
    public static AppActivity currentInstance;

    /**
     * This only works after onCreate has run. Before that, currentInstance is null.
     */
    @NotNull
    public static final Context getAppContext() {
        Application app = currentInstance;
        e_2.c(app);
        Context applicationContext = app.getApplicationContext();
        e_2.d(applicationContext, "mApp!!.applicationContext");
        return applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first so that getAppContext works for everything called later in this
        // method.
        currentInstance = this;
        e_2.e(this, "context");
        // Initialize the Mobile Ads SDK
        zzbhs settingManager = zzbhs.a();
        Object lock = settingManager.c;
        // The work runs under the shared lock only while neither flag is set, and it sets e
        // straight away, so a second pass skips the whole block.
        synchronized (lock) {
            if (!settingManager.e && !settingManager.f) {
                settingManager.e = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (zzbuz.a == null) {
                        zzbuz.a = new zzbuz();
                    }
                    zzbuz.a.a(this, null);
                    settingManager.c(this);
                    settingManager.d_4.V0(new zzbvd());
                    settingManager.d_4.a();
                    settingManager.d_4.J1(null, new ObjectWrapper<>(null));
                    RequestConfiguration requestConfiguration = settingManager.g;
                    if (requestConfiguration.b != -1 || requestConfiguration.c != -1) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            settingManager.d_4.Y1(new zzbim(requestConfiguration));
                        } catch (RemoteException exception) {
                            // A failure here is only logged, and the rest of the initialization
                            // still runs.
                            zzcgt.d("Unable to set request configuration parcel.", exception);
                        }
                    }
                    zzbjl.a(this);
                    zzbjd<Boolean> initializationFlag = zzbjl.i3;
                    if (!zzbet.a.d.a(initializationFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        zzcgt.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new w9(settingManager);
                    }
                } catch (RemoteException exception) {
                    // Any remote failure above is logged and not rethrown, so app startup
                    // continues without ad initialization.
                    zzcgt.g("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }

        c<WeakReference<l_2>> delegates = l_2.a_4;
        h1.a = true;
        // The three preference stores are bound only when this package-name check passes.
        // Otherwise they keep their prior values, which may be null.
        if (l.v.e_2.e("com.example.iptvxtreamplayer", "iptvxtreamplayer", false, 2)) {
            e_2.e(this, "context");
            SharedPreferences helperPreferences = getSharedPreferences("xtreamplayerPreference_helper", 0);
            AppPrefs.sharedPreferences = helperPreferences;
            AppPrefs.editor = helperPreferences == null ? null : helperPreferences.edit();
            e_2.e(this, "context");
            SharedPreferences playerPreferences = getSharedPreferences("xtreamplayerPreference", 0);
            LoginPrefs.sharedPreferences = playerPreferences;
            LoginPrefs.editor = playerPreferences == null ? null : playerPreferences.edit();
            e_2.e(this, "context");
            SharedPreferences myPreferences = getSharedPreferences("MyPref", 0);
            AppPreferences.sharedPreferences = myPreferences;
            AppPreferences.editor = myPreferences == null ? null : myPreferences.edit();
        }
        // Defaults are applied whenever the "lol" flag is false or the store is unbound.
        SharedPreferences appPreferences = AppPrefs.sharedPreferences;
        if (appPreferences == null || !appPreferences.getBoolean("lol", false)) {
            ActivityUtils.applyDefaultSettings(this);
        }
        // VPN settings come from their own store. Missing keys fall back to login type 1 and empty
        // strings.
        VPNModel vpnModel = new VPNModel();
        SharedPreferences vpnPreferences = getSharedPreferences("vpn_sharedpref", 0);
        vpnModel.loginType = vpnPreferences.getInt("login_type", 1);
        vpnModel.username = vpnPreferences.getString("username", "");
        vpnModel.password = vpnPreferences.getString("password", "");
        vpnModel.path = vpnPreferences.getString("path", "");
        vpnModel.certificateType = vpnPreferences.getString("certificateType", "");
        vpnModel.packageName = "com.example.iptvxtreamplayer";
        VPNConnectActivity.vpnModel = vpnModel;

        SharedPreferences datePreferences = AppPrefs.sharedPreferences;
        String savedDate;
        // A missing key or an unbound store yields "0". Only an explicitly stored empty string
        // triggers the reset below.
        if (datePreferences == null || (savedDate = datePreferences.getString("detail_api_date", "0")) == null) {
            savedDate = "0";
        }

        if (savedDate.length() == 0) {
            String date = ActivityUtils.getCurrentDate();
            e_2.e(date, "date");
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putString("detail_api_date", date);
                editor.apply();
            }
        }

        // This is read again so that the date written just above counts. apply() updates the
        // in-memory values immediately.
        datePreferences = AppPrefs.sharedPreferences;
        String lastDate = "0";
        if (datePreferences != null) {
            String storedDate = datePreferences.getString("detail_api_date", "0");
            if (storedDate != null) {
                lastDate = storedDate;
            }
        }

        // Refresh the stored date and schedule the upload worker once it is older than six days
        if (ActivityUtils.daysSince(lastDate) > 6L) {
            // For example, 7 days elapsed is greater than 6, so the date is rewritten first, and
            // the next launch waits at least another seven days.
            String date = ActivityUtils.getCurrentDate();
            e_2.e(date, "date");
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putString("detail_api_date", date);
                editor.apply();
            }
            e_2.e(this, "context");
            SharedPreferences statusPreferences = AppPrefs.sharedPreferences;
            // The worker is queued only while statusChecked is not true. The date above is
            // refreshed either way.
            if (statusPreferences == null || !statusPreferences.getBoolean("statusChecked", false)) {
                w request = new p_2.a(UploadWorker.class).a();
                e_2.d(request, "Builder(UploadWorker::class.java).build()");
                p_2 uploadRequest = (p_2) request;
                f.l0.z.l_2.b(this).a(uploadRequest);
            }
        }

    }
}
