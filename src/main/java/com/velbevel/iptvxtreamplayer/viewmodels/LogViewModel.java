/*
 * View model for an Xtream Codes login that exposes its state through LiveData fields for results,
 * progress, messages and errors. startLogin takes the entry at index from entries, stores the
 * value that b_2.X derives from it as P3 on userModel with the type "xtream code api", and hands a
 * LogUserTask to c_2.U. When no entry exists at index, it posts false to errorLiveData and shows a
 * validation toast.
 */
package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import app.library.actions.LogUserTask;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import app.repository.AuthRepository;

import datasource.UserDataSource;

import java.util.ArrayList;

import app.solnevex.ToastHelper;

public final class LogViewModel extends ViewModel implements LifecycleObserver {

    public final MultiUserDBModel userModel = new MultiUserDBModel();

    public final MutableLiveData resultLiveData = new MutableLiveData();

    public final MutableLiveData progressLiveData = new MutableLiveData();

    public final MutableLiveData messageLiveData = new MutableLiveData();

    public final MutableLiveData errorLiveData = new MutableLiveData();

    public final UserDataSource dataSource;

    public final ToastHelper toast;

    /**
     * Candidate entries, read at position index by startLogin.
     */
    public ArrayList<String> entries = new ArrayList<>();


    public int index = 0;

    public LogViewModel(AuthRepository userRepository, ToastHelper toast) {
        // The AuthRepository is held as a UserDataSource.
        this.dataSource = userRepository;
        this.toast = toast;
    }

    public final void startLogin(boolean isFromProtectedAccount) {
        // An empty list, or an index at or past its size, takes the error branch instead of
        // starting a login.
        if (this.entries.size() > this.index) {
            String str = this.entries.get(this.index);
            String p3 = com.google.android.play.core.appupdate.b_2.X(str);
            this.userModel.setP3(p3);
            this.userModel.setType("xtream code api");
            com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(this), new LogUserTask(this, null, isFromProtectedAccount));
        } else {
            this.errorLiveData.postValue(Boolean.FALSE);
            this.toast.showErrorToast(R.string.validation_un_pw_error);
        }
    }

}
