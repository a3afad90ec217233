/*
 * Hosts StreamCatFragment in fragmentContainer and passes on the intent extras with an
 * is_from_activity flag. onCreate and onDestroy go through initInjection and releaseInjection.
 * Both call the superclass first, then attach or clear view model creation extras on the
 * SavedStateHolder from the component manager. generatedComponent goes through that same manager,
 * and the default view model factory is wrapped with this activity. A configuration change
 * recreates the activity unless the isAppRunningInTV preference is true.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.m_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.BaseBindingActivity;
import app.ui.StreamFragmentBindingFactory;

import app.ui2.StreamCatFragment;

import app.util.CollectionUtils;

import app.util3.app.CoreUtils;

import app.di.components.ActivityComponentManager;
import app.di.components.SavedStateHolder;

import app.di.GeneratedComponent;

import app.prefs.AppPreferences;

import app.iptv.permission.app.AppUtils;

/**
 * Hosts StreamCatFragment and owns a lazily built ActivityComponentManager that provides the generated
 * component.
 */
public final class StreamFragmentActivity extends BaseBindingActivity implements GeneratedComponent {
    public SavedStateHolder componentRef;
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean initialized;

    public StreamFragmentActivity() {
        super(StreamFragmentBindingFactory.INSTANCE);
        this.lock = new Object();
        this.initialized = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available during onCreate.
        addOnContextAvailableListener(new m_2(this, 21));
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        // With no extras the bundle is null, so the fragment gets no arguments and no
        // is_from_activity flag.
        Bundle bundle = getIntent().getExtras();

        Fragment fragment = new StreamCatFragment();
        if (bundle != null) {
            bundle.putBoolean("is_from_activity", true);
        }

        fragment.setArguments(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        CoreUtils.checkNotNullWithSuffix(fragmentManager, "supportFragmentManager");
        // replace removes whatever the container held, and commit schedules the transaction
        // instead of running it immediately.
        fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    /**
     * Double-checked locking: the field is volatile, so the ActivityComponentManager is built at most once
     * even when called from several threads.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initInjection(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state holder is fetched only when the Application implements GeneratedComponent;
        // otherwise componentRef stays null, a case releaseInjection checks for.
        if (getApplication() instanceof GeneratedComponent) {
            this.componentRef = this.getComponentManager().getStateHolder();
            // Creation extras are attached only when the holder asks for them.
            if (this.componentRef.needsExtras()) {
                this.componentRef.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    public final void releaseInjection() {
        // super.onDestroy runs before the extras are cleared; with a null componentRef nothing
        // more happens.
        super.onDestroy();
        SavedStateHolder ref = this.componentRef;
        if (ref != null) {
            ref.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CollectionUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        CoreUtils.checkParameterNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);

        SharedPreferences prefs = AppPreferences.sharedPreferences;
        // Null preferences count as not TV, so in that case every configuration change recreates
        // the activity.
        boolean isTvMode = prefs != null ? prefs.getBoolean("isAppRunningInTV", false) : false;
        if (!isTvMode) {
            recreate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.initInjection(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        this.releaseInjection();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CoreUtils.checkParameterNotNull(permissions, "permissions");
        CoreUtils.checkParameterNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // No launcher is passed and the result is ignored, unlike in RecordingActivity.
        AppUtils.onPermissionResult(requestCode, permissions, grantResults, this, null);
    }

    @Override
    public final void setupListeners() {
    }
}
