/*
 * Builds a banner AdView and starts loading it, or hides the given container and returns null when
 * the "lol" preference is true. Ad size and ad unit come from AppPreferences.sharedPreferences.
 * The caller gets the view back and places it. The attached AdLoadListener has no callback, so a
 * failed load is only logged.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.prefs.AppPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util3.app.CoreUtils;

public final class AdBanner {
    public static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public static AdView loadBanner(Context context, RelativeLayout containerLayout) {
        AdSize adSize;
        CoreUtils.checkParameterNotNull(context, "context");
        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
        AdView adView = null;
        // A missing preferences store counts as the flag being off, so the banner is shown and
        // loaded.
        if (sharedPreferences != null && sharedPreferences.getBoolean("lol", false)) {
            if (containerLayout != null) {
                // 8 is View.GONE and 0 below is View.VISIBLE; a null container is simply skipped
                // in both branches.
                containerLayout.setVisibility(8);
            }
        } else {
            if (containerLayout != null) {
                containerLayout.setVisibility(0);
            }
            AdView adView2 = new AdView(context);
            SharedPreferences tvPreferences = AppPreferences.sharedPreferences;
            // TV wins over tablet, so a device with both flags set gets FULL_BANNER. Neither flag,
            // or no preferences, gives BANNER.
            if (tvPreferences != null && tvPreferences.getBoolean("isAppRunningInTV", false)) {
                adSize = AdSize.FULL_BANNER;
            } else {
                SharedPreferences tabletPreferences = AppPreferences.sharedPreferences;
                if (tabletPreferences != null && tabletPreferences.getBoolean("isAppRunningInTablet", false)) {
                    adSize = com.google.android.play.core.appupdate.b_2.C(context) ? AdSize.FULL_BANNER : AdSize.LEADERBOARD;
                } else {
                    adSize = AdSize.BANNER;
                }
            }
            CoreUtils.checkNotNullExpressionValue(adSize, "when {\n                S…Size.BANNER\n            }");
            adView2.setAdSize(adSize);
            SharedPreferences idPreferences = AppPreferences.sharedPreferences;
            // This built-in unit is used when there are no preferences, when "mobAdId" is absent,
            // or when getString returns null.
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            if (idPreferences != null) {
                String string = idPreferences.getString("mobAdId", "ca-app-pub-0000000000000000/0000000000");
                if (string != null) {
                    adUnitId = string;
                }
            }
            adView2.setAdUnitId(adUnitId);
            // The callback is null, so onAdFailedToLoad only writes to the log.
            adView2.setAdListener(new AdLoadListener(null, containerLayout, adView2));
            AdRequest adRequestBuild = new AdRequest.Builder().build();
            CoreUtils.checkNotNullExpressionValue(adRequestBuild, "Builder().build()");
            // loadAd is asynchronous, so the view is returned before any load result arrives.
            adView2.loadAd(adRequestBuild);
            adView = adView2;
        }
        return adView;
    }
}
