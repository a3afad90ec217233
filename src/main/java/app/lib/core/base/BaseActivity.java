package app.lib.core.base;

import android.widget.RelativeLayout;

import app.ads.AdBanner;
import app.iptv.permission.app.AppUtils;

/**
 * The other versions' screen base: the app's base activity plus its window, banner, progress and
 * toast helpers.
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

    public final void loadPopAd(RelativeLayout container) {
        loadAds(container);
    }

    public final void showProgress() {
        AppUtils.showLoadingDialog(this);
    }

    public final void hideProgress() {
        AppUtils.dismissLoadingDialog();
    }

    /** Shows message as an error toast. */
    public final void showToast(String message) {
        app.util.app.AppUtils.makeToast(this, 3000, 3, message).show();
    }
}
