package com.velbevel.ndplayer.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import data.ControlsBinding;

public final class PlayerViewModel extends ViewModel {
    public final ControlsBinding repository;

    public final b0_2 playerState;

    /**
     * The given repository is stored as is; playerState starts new for every ViewModel instance.
     */
    public PlayerViewModel(ControlsBinding controlsBinding) {
        this.repository = controlsBinding;
        this.playerState = new b0_2();
    }

}
