/*
 * Holds external-player screen state: a repository and toast helper passed in, plus four LiveData
 * holders that start with no value, so observers get nothing until something posts to them.
 */
package com.velbevel.iptvxtreamplayer.players.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;

import java.util.ArrayList;

import app.repository.ExternalPlayerRepository;
import app.solnevex.ToastHelper;

public final class ExternalPlayerViewModel extends ViewModel {

    /**
     * Public and final, so callers use these dependencies directly, and they cannot be swapped
     * after construction.
     */
    public final ExternalPlayerRepository repository;
    public final ToastHelper toastHelper;

    // The added players (AddedExternalPlayerActivity).
    public final MutableLiveData<ArrayList<ExternalPlayerModelClass>> playersLiveData;
    // The installed apps that can be added, and whether any were found.
    public final MutableLiveData<ArrayList<ExternalPlayerModelClass>> playerList;
    public final MutableLiveData<Boolean> statusData;

    public final MutableLiveData<Boolean> addedResult;

    /**
     * With no no-argument constructor, a ViewModelProvider needs a factory that supplies both
     * dependencies.
     */
    public ExternalPlayerViewModel(ExternalPlayerRepository repository, ToastHelper toastHelper) {
        super();
        this.repository = repository;
        this.toastHelper = toastHelper;
        playersLiveData = new MutableLiveData<>();
        playerList = new MutableLiveData<>();
        statusData = new MutableLiveData<>();
        addedResult = new MutableLiveData<>();
    }
}
