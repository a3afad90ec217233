package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.AuthRepository;

/** Saves the edits of a stored profile. */
public final class EditProfileViewModel extends ViewModel {
   public final AuthRepository repository;

   public EditProfileViewModel(AuthRepository repository) {
      this.repository = repository;
   }
}
