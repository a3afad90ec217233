package com.velbevel.devplayer.players.viewmodels;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.b_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

public final class AutoPlayViewModel extends ViewModel {
    public final b0_2 loadState;
    public final b0_2 errorMessage;
    public int autoPlayCount;
    public b_2 autoPlayRunnable;
    public final Handler handler;

    public AutoPlayViewModel() {
        super();
        this.loadState = new b0_2();
        this.errorMessage = new b0_2();
        // Bound to the main looper, so posted runnables run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Unschedules any pending auto-play runnable and clears the field, so repeated calls, or calls
     * with nothing scheduled, do nothing.
     */
    public final void cancelAutoPlay() {
        b_2 runnable = this.autoPlayRunnable;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            this.autoPlayRunnable = null;
        }
    }

    @Override
    public final void onCleared() {
        cancelAutoPlay();
    }
}
