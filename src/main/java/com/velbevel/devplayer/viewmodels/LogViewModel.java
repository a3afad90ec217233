/*
 * Turns the URL at currentIndex in urls into a base URL, stores it and the login type on
 * userModel, and starts CheckCredentialsBlock with this view model so the credential check can use
 * that state. When urls has no entry at currentIndex, it posts false to resultLive and shows the
 * validation toast instead.
 */
package com.velbevel.devplayer.viewmodels;

import android.support.v4.media.a_2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.R;

import common.AppUtils;

import strings.StringUtils;

import ui.ToastMaker;

import java.util.ArrayList;
import java.util.regex.Pattern;

import data.UserDataSource;

import repository.AuthRepository;

import viewmodel.CheckCredentialsBlock;

public final class LogViewModel extends ViewModel implements s_2 {
   public final AuthRepository authRepository;
   public final ToastMaker toastMaker;
   public final MultiUserDBModel userModel;
   public ArrayList<String> urls;
   public final MutableLiveData loadingLive;
   public final MutableLiveData messageLive;
   public final MutableLiveData navigationLive;
   public final MutableLiveData<Boolean> resultLive;
   public int currentIndex;

   public LogViewModel(UserDataSource authRepository, ToastMaker toast) {
      this.authRepository = authRepository;
      this.toastMaker = toast;
      this.userModel = new MultiUserDBModel();
      this.loadingLive = new MutableLiveData();
      this.messageLive = new MutableLiveData();
      this.navigationLive = new MutableLiveData();
      this.resultLive = new MutableLiveData<>();
      this.urls = new ArrayList<>();
   }

   public final void submitXtreamCode(boolean isEdit) {
      // urls starts empty and currentIndex at 0, so until a caller fills urls every call takes the
      // else branch, posting false and showing the toast.
      if (this.urls.size() > this.currentIndex) {
         String url = this.urls.get(this.currentIndex);
         // strip all whitespace, then make sure the url has a scheme and a trailing slash
         Pattern pattern = Pattern.compile("\\s");
         String cleanUrl = pattern.matcher(url).replaceAll("");
         if (StringUtils.startsWith(cleanUrl, "http", false) && !StringUtils.endsWith(cleanUrl, "/", false)) {
            cleanUrl = cleanUrl.concat("/");
         } else if (!StringUtils.startsWith(cleanUrl, "http", false) || !StringUtils.endsWith(cleanUrl, "/", false)) {
            if (!StringUtils.startsWith(cleanUrl, "http", false) && StringUtils.endsWith(cleanUrl, "/", false)) {
               cleanUrl = "http://".concat(cleanUrl);
            } else {
               // Both are missing, as for "host", and a_2.h receives the scheme, the URL and the
               // slash.
               cleanUrl = a_2.h("http://", cleanUrl, "/");
            }
         }

         this.userModel.setP3(cleanUrl);
         this.userModel.setType("xtream code api");
         AppUtils.launch(d_2.M(this), new CheckCredentialsBlock(this, null, isEdit));
      } else {
         this.resultLive.postValue(false);
         this.toastMaker.show(R.string.validation_un_pw_error);
      }

   }
}
