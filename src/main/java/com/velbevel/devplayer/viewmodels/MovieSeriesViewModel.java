package com.velbevel.devplayer.viewmodels;

import androidx.lifecycle.MutableLiveData;

import ui.ToastMaker;

import viewmodel.BaseViewModel;

import data.LocalDataSource;
import data.PlaybackRepository;

/**
 * Holds the LiveData for the movie and series screens. Nothing is fetched from within this class.
 */
public final class MovieSeriesViewModel extends BaseViewModel {
   public final PlaybackRepository playbackRepository;
   public final LocalDataSource localDataSource;
   public final ToastMaker toastMaker;
   public final MutableLiveData movieListLive;
   public final MutableLiveData seriesListLive;
   public final MutableLiveData movieDetailsLive;
   public final MutableLiveData seriesDetailsLive;
   public final MutableLiveData liveLive;
   public final MutableLiveData favouriteLive;
   public final MutableLiveData recentLive;
   public final MutableLiveData searchLive;
   public final MutableLiveData sortLive;

   /**
    * Every LiveData starts with no value, so observers get nothing until something posts to it.
    */
   public MovieSeriesViewModel(PlaybackRepository playbackRepository, LocalDataSource localDataSource, ToastMaker toast) {
      this.playbackRepository = playbackRepository;
      this.localDataSource = localDataSource;
      this.toastMaker = toast;
      this.movieListLive = new MutableLiveData();
      this.seriesListLive = new MutableLiveData();
      new MutableLiveData();
      this.movieDetailsLive = new MutableLiveData();
      this.seriesDetailsLive = new MutableLiveData();
      new MutableLiveData();
      this.liveLive = new MutableLiveData();
      this.favouriteLive = new MutableLiveData();
      this.recentLive = new MutableLiveData();
      this.searchLive = new MutableLiveData();
      this.sortLive = new MutableLiveData();
   }
}
