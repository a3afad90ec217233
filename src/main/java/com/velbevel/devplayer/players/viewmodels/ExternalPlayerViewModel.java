package com.velbevel.devplayer.players.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import utils.AppUtils;

import toast.ToastMaker;

import data.Repository;

public final class ExternalPlayerViewModel extends ViewModel {

    public final Repository repository;
    public final ToastMaker toastMaker;

    public final b0_2 playerStatus;
    public final b0_2 errorStatus;

    public final b0_2 loadingStatus;

    public ExternalPlayerViewModel(Repository repository, ToastMaker toastMaker) {
        super();
        // Only toastMaker is null-checked; a null repository is stored as given.
        AppUtils.checkNotNullParameter(toastMaker, "toastMaker");
        this.repository = repository;
        this.toastMaker = toastMaker;
        new b0_2();
        playerStatus = new b0_2();
        errorStatus = new b0_2();
        loadingStatus = new b0_2();
    }
}
