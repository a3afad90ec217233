/*
 * Hosts the M3U log screen: initialize puts a new M3uLogFragment into fragmentContainer. The class
 * also provides the Hilt component and wraps the default view model factory. Off TV, a
 * configuration change recreates the activity and onResume reapplies the navigation bar color; on
 * TV neither happens.
 */
package com.velbevel.devplayer.activities;

import android.content.res.Configuration;

import androidx.appcompat.app.m_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import fragments.M3uLogFragment;

import com.velbevel.iptvxtreamplayer.R;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import dagger.hilt.internal.GeneratedComponentManager;

import common.BaseActivity;
import common.LogBindingFactory;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class M3uLogActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully built manager from any
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Lock held only while componentManager is being created.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public M3uLogActivity() {
        super(LogBindingFactory.INFLATER);
        addOnContextAvailableListener(new m_2(this, 13));
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips synchronization once the manager exists,
        // and the second check inside the lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void initialize() {
        M3uLogFragment logFragment = new M3uLogFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, so any fragment already in the container is removed before the new one
        // goes in.
        transaction.replace(R.id.fragmentContainer, logFragment);
        // commit is asynchronous; the fragment is attached when the transaction runs, not by the
        // time initialize returns.
        transaction.commit();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed through ViewExtensionsKt.wrapFactory and the wrapped
        // factory is returned.
        return ViewExtensionsKt.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On TV the configuration change is absorbed without a restart.
        if (!AppUtils.isTv(this)) {
            recreate();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!AppUtils.isTv(this)) {
            applyNavigationBarColor();
        }
    }
}
