package com.velbevel.devplayer.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ui.ToastMaker;

import data.UserDataSource;

import repository.MultiUserRepository;

/**
 * State holder for the user list screens. The UserDataSource passed in is kept as the
 * MultiUserRepository.
 */
public final class MultiUserViewModel extends ViewModel {
   public final MultiUserRepository multiUserRepository;
   public final ToastMaker toastMaker;
   public final MutableLiveData usersLive;
   public final MutableLiveData addUserLive;
   public final MutableLiveData deleteUserLive;
   public final MutableLiveData loginLive;
   public final MutableLiveData errorLive;

   /**
    * All LiveData start empty; no users are loaded when the object is built.
    */
   public MultiUserViewModel(UserDataSource multiUserRepository, ToastMaker toast) {
      this.multiUserRepository = multiUserRepository;
      this.toastMaker = toast;
      this.usersLive = new MutableLiveData();
      this.addUserLive = new MutableLiveData();
      this.deleteUserLive = new MutableLiveData();
      this.loginLive = new MutableLiveData();
      this.errorLive = new MutableLiveData();
   }
}
