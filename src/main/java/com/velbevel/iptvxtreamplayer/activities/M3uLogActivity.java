/*
 * Hosts the add-user screen: setupViews puts a new AddUserFragment into the fragment container,
 * and the other members handle dependency-injection plumbing. The constructor registers a
 * context-available listener. onCreate and onDestroy route through helpers that attach and detach
 * view-model creation extras on a SavedStateHolder. Both that holder and generatedComponent come
 * from one lazily built ActivityComponentManager. When not running on TV, a configuration change
 * recreates the activity and onResume calls setupPhoneLayout.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.m_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.iptvxtreamplayer.R;

import app.di.components.ActivityComponentManager;
import app.di.components.SavedStateHolder;

import app.ui2.AddUserFragment;

import app.util.CollectionUtils;

import app.di.GeneratedComponent;

import app.prefs.AppPreferences;

import app.ui.BaseBindingActivity;
import app.ui.EnterActivityBindingInflater;

public final class M3uLogActivity extends BaseBindingActivity implements GeneratedComponent {
    /**
     * Assigned in createWithViewModelHolder only when the Application implements
     * GeneratedComponent, and stays null otherwise; destroyViewModelHolder checks for null before
     * clearing its extras.
     */
    public SavedStateHolder viewModelHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public M3uLogActivity() {
        super(EnterActivityBindingInflater.INSTANCE);
        // Injection is triggered once the context becomes available
        addOnContextAvailableListener(new m_2(this, 13));
    }

    @Override
    public final void setupObservers() {}

    @Override
    public final void setupViews() {
        AddUserFragment addUserFragment = new AddUserFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // replace rather than add, so when setupViews runs again the container holds one
        // AddUserFragment instead of a stack of them.
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.replace(R.id.fragmentContainer, addUserFragment);
        // The transaction is not added to the back stack, so back leaves the activity instead of
        // popping the fragment.
        backStackRecord.commit();
    }

    /**
     * Double-checked lazy creation. The volatile field and the lock make sure only one
     * ActivityComponentManager is ever built. The second null check inside the lock stops a thread that
     * waited on the lock from replacing the instance another thread just created.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void createWithViewModelHolder(Bundle bundle) {
        super.onCreate(bundle);
        // The && short-circuits, so the component manager is not consulted at all when the
        // Application is not a GeneratedComponent, and extras are only set when needsExtras
        // reports true.
        if (getApplication() instanceof GeneratedComponent
                && (viewModelHolder = componentManager().getViewModelHolder()).needsExtras()) {
            viewModelHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    public final void destroyViewModelHolder() {
        super.onDestroy();
        // Clearing the extras on destroy keeps the creation extras from outliving this activity
        // instance.
        SavedStateHolder viewModelHolder = this.viewModelHolder;
        if (viewModelHolder != null) {
            viewModelHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CollectionUtils.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SharedPreferences preferences = AppPreferences.sharedPreferences;
        // Missing preferences count as not running on TV, so the activity is recreated; on TV it
        // keeps the same instance across configuration changes.
        if (preferences != null ? !preferences.getBoolean("isAppRunningInTV", false) : true) {
            recreate();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        createWithViewModelHolder(bundle);
    }

    @Override
    public final void onDestroy() {
        destroyViewModelHolder();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences preferences = AppPreferences.sharedPreferences;
        // Same TV test as onConfigurationChanged: setupPhoneLayout runs unless the
        // isAppRunningInTV flag is true.
        if (preferences != null ? !preferences.getBoolean("isAppRunningInTV", false) : true) {
            setupPhoneLayout();
        }
    }

    @Override
    public final void setupListeners() {}
}
