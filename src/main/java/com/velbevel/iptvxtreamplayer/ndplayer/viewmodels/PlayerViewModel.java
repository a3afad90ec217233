package com.velbevel.iptvxtreamplayer.ndplayer.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.MediaRepository;

public final class PlayerViewModel extends ViewModel {
    public final MediaRepository repository;

    public final MutableLiveData resultLiveData;

    /**
     * The given repository is stored as is; resultLiveData starts new for every ViewModel instance.
     */
    public PlayerViewModel(MediaRepository mediaRepository) {
        this.repository = mediaRepository;
        this.resultLiveData = new MutableLiveData();
    }

}
