/*
 * Base activity that provides component access through ActivityComponentManager, context wrapping,
 * status bar color and orientation-driven fullscreen handling. The component manager is created
 * lazily under a lock and then shared. Subclasses call onCreateBase from onCreate, which sets up
 * the saved-state extras; onDestroy destroys the ad view and then clears them. Landscape hides the
 * system bars and other orientations show them, reapplied on every resume and configuration
 * change, unless the stored preference isAppRunningInTV is true.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.m_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.ads.AdView;

import app.context.AppContextProvider;
import app.di.GeneratedComponent;
import app.di.components.ActivityComponentManager;
import app.di.components.SavedStateHolder;
import app.messaging.InsetsController;
import app.messaging.InsetsHelper;
import app.prefs.AppPreferences;
import app.util.CollectionUtils;
import app.util3.app.CoreUtils;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponent {

    public final Object componentLock = new Object();
    public AdView adView;
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;
    public SavedStateHolder savedStateHolder;
    /**
     * When true, onStart clears FLAG_FULLSCREEN so the status bar is shown; when false, it sets
     * the flag and hides the bar.
     */
    public boolean fullScreen;


    public BaseActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new m_2(this, 4));

        fullScreen = true;
    }

    /**
     * Calls super.onCreate itself, so subclasses call this instead of a direct super call; the
     * holder is set up only when the application implements GeneratedComponent.
     */
    public final void onCreateBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof GeneratedComponent) {
            savedStateHolder = getComponentManager().getSavedStateHolder();
            if (savedStateHolder.needsExtras()) {
                savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    public final void onDestroyBase() {
        super.onDestroy();

        // The holder is null when onCreateBase skipped setup, hence the check.
        if (savedStateHolder != null) savedStateHolder.extras = null;
    }


    @Override
    public final void attachBaseContext(Context newBase) {
        CoreUtils.checkParameterIsNotNull(newBase, "newBase");
        // The incoming base context is replaced by the one AppContextProvider.wrapContext returns.
        super.attachBaseContext(AppContextProvider.wrapContext(newBase));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CollectionUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CoreUtils.checkParameterIsNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        updateFullScreenForOrientation(newConfig.orientation);
    }

    @Override
    public final void onDestroy() {
        // The ad view is destroyed before onDestroyBase runs super.onDestroy; subclasses can't
        // override this because it is final.
        if (adView != null) adView.destroy();
        onDestroyBase();
    }

    public void injectIfNecessary() {
        // The flag makes this body run once; the cast throws ClassCastException if the generated
        // component is not a BaseActivityInjector.
        if (!injected) {
            injected = true;


            ((BaseActivityInjector) generatedComponent()).getClass();


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onStart, so in landscape this reapplies fullscreen after onStart has
        // set the status bar flags.
        updateFullScreenForOrientation(
                getResources().getConfiguration().orientation
        );

    }

    @Override
    public final void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, typedValue.data holds the final colorPrimary color rather
            // than a reference.
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }

        if (fullScreen) {
            // Show the status bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Hide the status bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void updateFullScreenForOrientation(int orientation) {
        final SharedPreferences appPreferences = AppPreferences.prefs;

        // If preferences are not loaded, the orientation handling still runs; only a stored true
        // for isAppRunningInTV skips it.
        if (appPreferences == null || !appPreferences.getBoolean("isAppRunningInTV", false)) {
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {


                // On API 30 and above the insets controller hides the bars; older versions use
                // window flags and system UI visibility instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    InsetsController insetsController = InsetsHelper.getInsetsController(getWindow().getDecorView());
                    if (insetsController != null) {
                        insetsController.prepare();
                        insetsController.impl.hide(7);
                    }
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    View decorView = getWindow().getDecorView();
                    CoreUtils.checkNotNullWithSuffix(decorView, "window.decorView");
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    );
                }


            } else {
                Window window = getWindow();
                if (window != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        InsetsController insetsController = InsetsHelper.getInsetsController(getWindow().getDecorView());
                        if (insetsController == null) {
                            // With no controller on API 30 and above, nothing is changed.
                            return;
                        }
                        insetsController.prepare();
                        insetsController.impl.show(7);
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.getDecorView().setSystemUiVisibility(0);
                        // When leaving fullscreen, the status bar color is reset from b_2.t(this).
                        window.setStatusBarColor(com.google.android.play.core.appupdate.b_2.t(this));
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
        }
    }
}
