package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.LocalDataSource;
import app.repository.StreamRepository;
import app.solnevex.ToastHelper;

/**
 * Holds the LiveData for the movie, series and cast screens. The loads are the jobs in tasks.*,
 * actions.* and app.library.actions.*, which post here. Each screen observes its own names: the
 * series screen reads favouriteState as its loading flag, seriesInfo as its favourite flag and
 * episodeList as the fetched series.
 */
public final class MovieSeriesViewModel extends ViewModel {
   public final StreamRepository repository;
   public final StreamRepository streamRepository;
   public final LocalDataSource dataSource;
   public final ToastHelper toastHelper;
   public final MutableLiveData loadingState;
   public final MutableLiveData favouriteState;
   public final MutableLiveData loading;
   public final MutableLiveData streamData;
   public final MutableLiveData episodeList;
   public final MutableLiveData streamInfo;
   public final MutableLiveData relatedStreams;
   public final MutableLiveData seasonList;
   public final MutableLiveData seriesInfo;
   public final MutableLiveData personInfo;
   public final MutableLiveData playbackData;
   public final MutableLiveData infoLiveData;

   /**
    * Every LiveData starts with no value, so observers get nothing until something posts to it.
    */
   public MovieSeriesViewModel(StreamRepository repository, LocalDataSource dataSource, ToastHelper toast) {
      this.repository = repository;
      this.streamRepository = repository;
      this.dataSource = dataSource;
      this.toastHelper = toast;
      this.loadingState = new MutableLiveData();
      this.favouriteState = new MutableLiveData();
      this.loading = favouriteState;
      this.streamData = new MutableLiveData();
      this.episodeList = streamData;
      this.streamInfo = new MutableLiveData();
      this.relatedStreams = new MutableLiveData();
      this.seasonList = new MutableLiveData();
      this.seriesInfo = new MutableLiveData();
      this.personInfo = new MutableLiveData();
      this.playbackData = new MutableLiveData();
      this.infoLiveData = new MutableLiveData();
   }
}
