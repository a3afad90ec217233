/*
 * Receives load results for a banner AdView. A failure is logged and, when a callback was
 * supplied, passed on through onDashboardAction. A successful load does nothing.
 */
package app.ads;

import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.callbacks.AdCallback;

import app.util3.app.CoreUtils;

public final class AdLoadListener extends AdListener {
    public final AdCallback failureCallback;
    public final RelativeLayout container;
    public final AdView adView;

    public AdLoadListener(AdCallback adCallback, RelativeLayout relativeLayout, AdView adView) {
        this.failureCallback = adCallback;
        this.container = relativeLayout;
        this.adView = adView;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError p02) {
        CoreUtils.checkParameterNotNull(p02, "p0");
        Log.e("ads", "onError ads fail to load");
        AdCallback adCallback = this.failureCallback;
        // The callback is optional; AdBanner constructs this listener with null.
        if (adCallback != null) {
            adCallback.onDashboardAction();
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
    }
}
