package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.library.actions.SaveUserTask;
import app.repository.AuthRepository;
import app.solnevex.ToastHelper;

import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import datasource.UserDataSource;

/**
 * State holder for the profile screens (profile list, M3U login). The callers name some streams
 * twice; both names are the same LiveData.
 */
public final class MultiUserViewModel extends ViewModel {
   public final UserDataSource userRepository;
   public final ToastHelper toast;

   /** The saved profiles (ArrayList of MultiUserDBModel). */
   public final MutableLiveData usersLiveData = new MutableLiveData();

   /** True while a login or save runs. */
   public final MutableLiveData progressLiveData = new MutableLiveData();
   public final MutableLiveData errorLiveData = progressLiveData;
   public final MutableLiveData loadingState = progressLiveData;

   /** An Xtream login succeeded; the value is the remember choice. */
   public final MutableLiveData rememberLiveData = new MutableLiveData();
   public final MutableLiveData messageLiveData = rememberLiveData;

   /** An M3U profile was saved and chosen. */
   public final MutableLiveData addLiveData = new MutableLiveData();
   public final MutableLiveData selectedLiveData = addLiveData;
   public final MutableLiveData addUserResult = addLiveData;

   /** An M3U profile was saved to the list only (true), or its URL was refused (false). */
   public final MutableLiveData updateLiveData = new MutableLiveData();
   public final MutableLiveData errorState = updateLiveData;

   /** The app version answer when this version must be updated (AppVersionModel). */
   public final MutableLiveData deleteLiveData = new MutableLiveData();

   /** The other version's M3U login names the progress and its error text so. */
   public final MutableLiveData<Boolean> getIsLoading = progressLiveData;
   public final MutableLiveData<String> getErrorString = new MutableLiveData<>();

   public MultiUserViewModel(AuthRepository userRepository, ToastHelper toast) {
      this.userRepository = userRepository;
      this.toast = toast;
   }

   /** Saves the M3U profile and makes it the current one, as the add-profile form does. */
   public final void addUser(MultiUserDBModel user, boolean isLogin) {
      com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(this), new SaveUserTask(this, user, false, true, null));
   }
}
