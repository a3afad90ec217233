/*
 * Gives screens built on a view binding a common lifecycle. onCreate calls the factory passed to
 * the constructor with the activity's inflater, stores the result in _binding and makes its root
 * the content view. Only then does it run the subclass hooks, in the order setupViews,
 * setupListeners, setupObservers. The class also manages the system bars, adjusting them by
 * orientation on resume and on configuration change, and it leaves them alone whenever the
 * isAppRunningInTV preference is set. setupAds creates banner ads in one or two containers,
 * onDestroy destroys them, and the TV flag suppresses them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.b_2;

import app.ads.AdBanner;
import app.util.CollectionUtils;
import app.context.AppContextProvider;
import app.messaging.InsetsController;
import app.messaging.InsetsHelper;
import app.prefs.AppPreferences;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Set once in onCreate and read through getBinding, which throws until then.
     */
    public ViewBinding _binding;

    /**
     * Holds the most recently created banner; with two ad containers this is the second one.
     */
    public AdView adView;
    /**
     * Keeps the banner made for the first container, so onDestroy can still destroy it after
     * adView has been overwritten by the second.
     */
    private AdView firstAdView;
    public final Function1<? super LayoutInflater, ? extends ViewBinding> bindingFactory;
    /**
     * Both flags are final and true, so onStart always takes the clear-flag branch and onResume
     * always reapplies the bars.
     */
    public final boolean fullscreen = true;
    public final boolean restoreOnResume = true;

    public BaseBindingActivity(Function1<? super LayoutInflater, ? extends ViewBinding> function1) {
        super();
        this.bindingFactory = function1;
    }

    public abstract void setupListeners();

    public abstract void setupObservers();

    public abstract void setupViews();

    /**
     * Hides the bars in landscape and shows them in any other orientation. From API 30 this goes
     * through the insets controller; older versions use window flags and system UI visibility
     * bits. When preferences is null the TV check is false, and the bars are still adjusted.
     */
    public final void updateSystemBars(int orientation) {
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null && preferences.getBoolean("isAppRunningInTV", false)) {
            return;
        }
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            if (Build.VERSION.SDK_INT >= 30) {
                View decorView = getWindow().getDecorView();
                InsetsController windowInsetsController = InsetsHelper.getInsetsController(decorView);
                if (windowInsetsController != null) {
                    windowInsetsController.prepare();
                    windowInsetsController.impl.hide(7);
                }
            } else {
                // Before API 30, landscape combines FLAG_FULLSCREEN with immersive-sticky,
                // layout-fullscreen and hide-navigation bits, so bars the user swipes in hide
                // again on their own.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                View decorView2 = getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView2, "window.decorView");
                decorView2.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } else {
            Window window = getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 30) {
                    View decorView3 = getWindow().getDecorView();
                    InsetsController windowInsetsController2 = InsetsHelper.getInsetsController(decorView3);
                    // Without a controller the method returns and the bars are left as they are.
                    if (windowInsetsController2 == null) {
                        return;
                    }
                    windowInsetsController2.prepare();
                    windowInsetsController2.impl.show(7);
                } else {
                    // Undoes the landscape flags and resets the visibility bits to 0 before
                    // recolouring the status bar.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(0);
                    window.setStatusBarColor(b_2.t(this));
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * Any exception while reading or changing the window is printed and swallowed, so a failed
     * colour change never stops the caller.
     */
    public final void applyBarColors() {
        try {
            Window window = getWindow();
            if (window != null) {
                window.setNavigationBarColor(b_2.k(this));
                window.setStatusBarColor(b_2.k(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The translucent-status flag is first cleared through the window attributes and then added
     * again with addFlags, so the window ends with it set. The visibility is reset to 0 before the
     * layout-fullscreen and layout-stable bits are applied.
     */
    public final void setupTransparentBars() {
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = getWindow().getAttributes();
                Intrinsics.checkNotNullExpressionValue(windowParams, "window.attributes");
                windowParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                Window window2 = getWindow();
                if (window2 != null) {
                    window2.setAttributes(windowParams);
                }
                Window window3 = getWindow();
                if (window3 != null) {
                    window3.setNavigationBarColor(b_2.t(this));
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(0);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // The activity attaches the context returned by AppContextProvider.wrap rather than
        // newBase itself.
        super.attachBaseContext(AppContextProvider.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // Reapplies the bar rules for the new orientation whenever the system delivers the change
        // to this activity instead of recreating it.
        updateSystemBars(configuration.orientation);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CollectionUtils.prepareActivity(this);
        // The factory must return a non-null binding; null fails the check below with an exception
        // before _binding is set.
        ViewBinding inflate = bindingFactory.invoke(getLayoutInflater());

        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this._binding = inflate;
        setContentView(getBinding().getRoot());
        // The hooks run only after setContentView, so each may call getBinding and work with views
        // already in the window.
        setupViews();
        setupListeners();
        setupObservers();
    }

    @Override
    public void onDestroy() {
        // Destroys the current banner first, then the first one only if it is a different object.
        // With a single container both fields refer to the same banner, so it is destroyed once.
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        AdView firstAdView = this.firstAdView;
        if (firstAdView != null && firstAdView != adView) {
            firstAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.restoreOnResume) {
                updateSystemBars(getResources().getConfiguration().orientation);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's colorPrimary on every start and uses its raw data as the status
            // bar colour.
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }
        if (this.fullscreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Returns the stored binding with an unchecked cast to VB, so a factory producing the wrong
     * binding type fails only where the caller uses the result. Before onCreate sets _binding, it
     * throws an uninitialized-property exception.
     */
    @SuppressWarnings("unchecked")
    public final VB getBinding() {
        ViewBinding bindingHolder = this._binding;
        if (bindingHolder != null) {
            return (VB) bindingHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Example: with both containers and no TV flag, the first call sets firstAdView and adView to
     * banner A, and the second replaces adView with banner B, leaving firstAdView on A. A null
     * container is skipped. On a TV, both non-null containers are set to GONE and no banner is
     * loaded.
     */
    public final void setupAds(RelativeLayout adLayout1, RelativeLayout adLayout2) {
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null && preferences.getBoolean("isAppRunningInTV", false)) {
            if (adLayout1 != null) {
                adLayout1.setVisibility(View.GONE);
            }
            if (adLayout2 != null) {
                adLayout2.setVisibility(View.GONE);
            }
        } else {
            if (adLayout1 != null) {
                this.firstAdView = this.adView = AdBanner.loadBanner(this, adLayout1);
            }
            if (adLayout2 != null) {
                this.adView = AdBanner.loadBanner(this, adLayout2);
            }
        }
    }

    /** On a phone (not a TV) the system bars take the theme's colour. */
    public final void setupPhoneLayout() {
        if (!AppPreferences.getBoolean("isAppRunningInTV", false)) {
            applyBarColors();
        }
    }

    public final void setupAdView(RelativeLayout adLayout1, RelativeLayout adLayout2) {
        setupAds(adLayout1, adLayout2);
    }
}
