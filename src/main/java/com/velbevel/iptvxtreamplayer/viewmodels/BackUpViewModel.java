package com.velbevel.iptvxtreamplayer.viewmodels;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.BackupRepository;
import app.solnevex.ToastHelper;

/**
 * Backup and restore screen: the backup job posts to result (the screen observes it as
 * backUpStatus), the restore to restoreStatus; progressStatus starts the chosen job.
 */
public final class BackUpViewModel extends ViewModel {
    public final BackupRepository repository;
    public final ToastHelper toastHelper;
    public final ContentResolver contentResolver;
    public final MutableLiveData<Boolean> result = new MutableLiveData<>();
    public final MutableLiveData<Boolean> backUpStatus = result;
    public final MutableLiveData<Boolean> restoreStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressStatus = new MutableLiveData<>();

    public BackUpViewModel(BackupRepository repository, ToastHelper toastHelper, Context context) {
        this.repository = repository;
        this.toastHelper = toastHelper;
        this.contentResolver = context.getContentResolver();
    }
}
