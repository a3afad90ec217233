package com.velbevel.ndplayer.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import data.ControlsBinding;

public final class AppViewModel extends ViewModel {
    public final ControlsBinding repository;

    public final b0_2 firstState;
    public final b0_2 secondState;

    /**
     * Each instance gets its own two fresh state holders; the repository reference is stored as
     * passed.
     */
    public AppViewModel(ControlsBinding controlsBinding) {
        this.repository = controlsBinding;
        this.firstState = new b0_2();
        this.secondState = new b0_2();

        new b0_2();
    }

}
