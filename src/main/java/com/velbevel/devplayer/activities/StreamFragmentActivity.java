/*
 * Hosts a StreamFragment in fragmentContainer, passing it the intent extras with
 * "is_from_activity" set to true. generatedComponent creates a component object once under
 * componentLock and returns its result. j wraps the superclass result with
 * ViewExtensionsKt.createViewModelFactory. Configuration changes recreate the activity except on
 * TV devices, and permission results are forwarded to AppUtils with no launcher.
 */
package com.velbevel.devplayer.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.m_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;
import androidx.fragment.app.w_2;
import androidx.lifecycle.w0_2;

import fragments.StreamFragment;

import com.velbevel.iptvxtreamplayer.R;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import components.ComponentHolder;

import ui.BaseActivity;
import ui.StreamFragmentInflater;

public final class StreamFragmentActivity extends BaseActivity implements ComponentHolder {
    /**
     * volatile so the unlocked null check in generatedComponent sees a fully built instance.
     */
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public StreamFragmentActivity() {
        super(StreamFragmentInflater.INSTANCE);
        this.M(new m_2(this, 21));
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void initViews() {
        Bundle extras = this.getIntent().getExtras();
        w_2 fragmentA = new StreamFragment();
        // With null extras nothing is marked, and null is passed to the fragment.
        if (extras != null) {
            extras.putBoolean("is_from_activity", true);
        }

        fragmentA.m0(extras);
        o0_2 fragmentManager = this.W();
        a_2 transaction = new a_2(fragmentManager);
        int containerId = R.id.fragmentContainer;

        transaction.h(containerId, fragmentA);
        transaction.d(false);
    }

    @Override
    public final w0_2 j() {
        return ViewExtensionsKt.createViewModelFactory(this, super.j());
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // TV devices keep the running activity; on other devices any configuration change, such as
        // rotation, rebuilds it.
        if (!AppUtils.isTvDevice(this)) {
            this.recreate();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes no launcher and ignores the boolean result.
        AppUtils.handlePermissionResult(requestCode, permissions, grantResults, this, null);
    }


    @Override
    public final Object generatedComponent() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2((Activity) this);
                }
            }
        }
        return componentManager.g();
    }

}
