/*
 * A ViewModel that holds two LiveData holders, a counter and a Runnable that can be scheduled on a
 * main-looper Handler. cancelAutoPlay removes that Runnable from the handler and clears the field,
 * and onCleared calls it so the Runnable does not run after the ViewModel is destroyed.
 */
package com.velbevel.devplayer.players.viewmodels;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AutoPlayViewModel extends ViewModel {
    public final MutableLiveData loadState;
    public final MutableLiveData errorMessage;
    public int autoPlayCount;
    public Runnable autoPlayRunnable;
    public final Handler handler;

    public AutoPlayViewModel() {
        super();
        this.loadState = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        // Binding to the main looper means posted runnables run on the UI thread, whichever thread
        // created the ViewModel.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void cancelAutoPlay() {
        Runnable runnable = this.autoPlayRunnable;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            // Clearing the field makes a second cancel a no-op until a new Runnable is assigned.
            this.autoPlayRunnable = null;
        }
    }

    @Override
    public final void onCleared() {
        cancelAutoPlay();
    }
}
