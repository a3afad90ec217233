package app.lib.core.base;

import android.widget.RelativeLayout;

import app.ads.AdBanner;

/**
 * The other version's screen base: the app's base activity plus its window and banner helpers.
 */
public abstract class BaseActivity extends app.ui.BaseActivity {

    /** Applies the full-screen mode of the current orientation. */
    public final void setupWindow() {
        updateFullScreenForOrientation(getResources().getConfiguration().orientation);
    }

    /** Loads a banner into the container; onDestroy destroys it. */
    public final void loadAds(RelativeLayout container) {
        adView = AdBanner.loadBanner(this, container);
    }

    public final void loadBannerAd(RelativeLayout container) {
        loadAds(container);
    }
}
