package com.velbevel.iptvxtreamplayer.ndplayer.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.MediaRepository;

public final class AppViewModel extends ViewModel {
    public final MediaRepository repository;

    public final MutableLiveData folders;
    public final MutableLiveData mediaLiveData;
    public final MutableLiveData videoList;

    /**
     * Each instance gets its own three fresh state holders; the repository reference is stored as
     * passed.
     */
    public AppViewModel(MediaRepository mediaRepository) {
        this.repository = mediaRepository;
        this.folders = new MutableLiveData();
        this.mediaLiveData = new MutableLiveData();

        this.videoList = new MutableLiveData();
    }

}
