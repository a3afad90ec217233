package com.velbevel.devplayer.viewmodels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.StreamDataModel;

import common.AppUtils;

import ui.ToastMaker;

import storage.Prefs;

import viewmodel.FetchBackdropBlock;
import viewmodel.FetchBackdropsBlock;
import viewmodel.FetchCategoriesBlock;
import viewmodel.FetchSeriesBlock;
import viewmodel.FetchStreamsBlock;
import viewmodel.FinishBackdropsBlock;
import viewmodel.SaveStreamsBlock;
import viewmodel.SaveTypedStreamsBlock;

import java.util.ArrayList;
import java.util.Iterator;

import data.LocalDataSource;
import data.PlaybackRepository;

/**
 * Runs the content import as a chain of steps. A step is skipped once its "...ApiStatus" flag in
 * Prefs is true, and the chain ends by posting true to finished.
 */
public final class ImportViewModel extends ViewModel {
   public final PlaybackRepository playbackRepository;
   public final LocalDataSource localDataSource;
   public final ToastMaker toastMaker;

   /**
    * advanceStep compares step codes by value with areEqual, not by reference.
    */
   public final String stepStart = "0";

   public final String vodCategoriesDone = "1";

   public final String vodStreamsDone = "2";
   public final String seriesCategoriesDone = "3";
   public final String seriesDone = "4";

   public final String liveCategoriesDone = "5";

   public final String liveStreamsDone = "6";

   public final MutableLiveData moviesLive;
   public final MutableLiveData<String> stepLive;

   public final MutableLiveData seriesLive;
   public final MutableLiveData liveStreamsLive;
   public final MutableLiveData<Boolean> finished;

   public final ArrayList<StreamDataModel> backdropList;
   /**
    * Index into recentAddedMovies while backdrops load. It is raised once per get_vod_info result,
    * whether the request succeeded or failed.
    */
   public int counter;
   public int total;
   public ArrayList<StreamDataModel> recentAddedMovies;

   public ImportViewModel(PlaybackRepository playbackRepository, LocalDataSource localDataSource, ToastMaker toastMaker) {
      this.localDataSource = localDataSource;
      this.playbackRepository = playbackRepository;
      this.toastMaker = toastMaker;
      this.moviesLive = new MutableLiveData();
      this.stepLive = new MutableLiveData<>();
      this.seriesLive = new MutableLiveData();
      this.liveStreamsLive = new MutableLiveData();
      this.finished = new MutableLiveData<>();
      this.backdropList = new ArrayList<>();
      this.recentAddedMovies = new ArrayList<>();
   }

   public final void fetchCategories(String mode) {
      AppUtils.launch(d_2.M(this), new FetchCategoriesBlock(this, mode, null));
   }

   public final void fetchStreams(String mode) {
      AppUtils.launch(d_2.M(this), new FetchStreamsBlock(this, mode, null));
   }

   public final void fetchSeries() {
      AppUtils.launch(d_2.M(this), new FetchSeriesBlock(this, null));
   }

   public final void fetchBackdrops() {
      AppUtils.launch(d_2.M(this), new FetchBackdropsBlock(this, null));
   }

   /**
    * Loads backdrop info for one movie. Each get_vod_info result raises counter and calls back
    * here, so the list is walked one request at a time.
    */
   public final void loadNextBackdrop() {
      // Marks backdrops as done before any request. A later advanceStep then skips the backdrop
      // step even if this run stops partway.
      SharedPreferences.Editor editor = Prefs.editor;
      if (editor != null) {
         editor.putBoolean("backdropApiStatus", true);
         editor.apply();
      }

      try {
         if (!this.recentAddedMovies.isEmpty()) {
            // Reaching the last index ends the run and does not fetch that item. With 5 movies,
            // counter 4 launches FinishBackdropsBlock.
            if (this.counter == this.recentAddedMovies.size() - 1) {
               AppUtils.launch(d_2.M(this), new FinishBackdropsBlock(this, null));
            } else if (this.recentAddedMovies.size() > this.counter) {
               StreamDataModel itemMovie = this.recentAddedMovies.get(this.counter);
               AppUtils.launch(d_2.M(this), new FetchBackdropBlock(this, itemMovie, null));
            }
         } else {
            // With no recent movies, the backdrop step finishes at once.
            AppUtils.launch(d_2.M(this), new FinishBackdropsBlock(this, null));
         }
      } catch (Exception e) {
         // Any failure here ends the import so the screen does not wait forever.
         this.finished.postValue(true);
      }
   }

   // Starts the next import request that has not completed yet, after the given finished step.
   public final void advanceStep(String nextStep) {
      // Every branch checks the remaining steps in the same fixed order: movie streams, series
      // categories, series, live categories, live streams, backdrops. The first step whose flag is
      // false is fetched, so completed steps are skipped on a rerun.
      String step = this.vodCategoriesDone;
      if (AppUtils.areEqual(nextStep, step)) {
         if (!Prefs.getFlag("movieDataApiStatus", false)) {
            this.fetchStreams("get_vod_streams");
         } else if (!Prefs.getFlag("seriesCategoryApiStatus", false)) {
            this.fetchCategories("get_series_categories");
         } else if (!Prefs.getFlag("seriesDataApiStatus", false)) {
            this.fetchSeries();
         } else if (Prefs.isMultiUser() || Prefs.getFlag("liveCategoryApiStatus", false)) {
            if (Prefs.isMultiUser() || Prefs.getFlag("liveDataApiStatus", false)) {
               if (!Prefs.getFlag("backdropApiStatus", false)) {
                  this.fetchBackdrops();
               } else {
                  this.finished.postValue(true);
               }
            } else {
               this.fetchStreams("get_live_streams");
            }
         } else {
            this.fetchCategories("get_live_categories");
         }
      } else {
         step = this.vodStreamsDone;
         if (AppUtils.areEqual(nextStep, step)) {
            // Only this branch and later ones publish the finished step to stepLive;
            // vodCategoriesDone does not.
            this.stepLive.postValue(step);
            if (!Prefs.getFlag("seriesCategoryApiStatus", false)) {
               this.fetchCategories("get_series_categories");
            } else if (!Prefs.getFlag("seriesDataApiStatus", false)) {
               this.fetchSeries();
            } else if (Prefs.isMultiUser() || Prefs.getFlag("liveCategoryApiStatus", false)) {
               if (Prefs.isMultiUser() || Prefs.getFlag("liveDataApiStatus", false)) {
                  if (!Prefs.getFlag("backdropApiStatus", false)) {
                     this.fetchBackdrops();
                  } else {
                     this.finished.postValue(true);
                  }
               } else {
                  this.fetchStreams("get_live_streams");
               }
            } else {
               this.fetchCategories("get_live_categories");
            }
         } else {
            step = this.seriesCategoriesDone;
            if (AppUtils.areEqual(nextStep, step)) {
               this.stepLive.postValue(step);
               if (!Prefs.getFlag("seriesDataApiStatus", false)) {
                  this.fetchSeries();
               } else if (Prefs.isMultiUser() || Prefs.getFlag("liveCategoryApiStatus", false)) {
                  if (Prefs.isMultiUser() || Prefs.getFlag("liveDataApiStatus", false)) {
                     if (!Prefs.getFlag("backdropApiStatus", false)) {
                        this.fetchBackdrops();
                     } else {
                        this.finished.postValue(true);
                     }
                  } else {
                     this.fetchStreams("get_live_streams");
                  }
               } else {
                  this.fetchCategories("get_live_categories");
               }
            } else {
               step = this.seriesDone;
               if (AppUtils.areEqual(nextStep, step)) {
                  this.stepLive.postValue(step);
                  // From seriesDone onward, the multi-user bypass is not applied. A null
                  // Prefs.prefs counts as not done, so the live requests still run.
                  if (Prefs.prefs == null || !Prefs.prefs.getBoolean("liveCategoryApiStatus", false)) {
                     this.fetchCategories("get_live_categories");
                  } else if (Prefs.prefs == null || !Prefs.prefs.getBoolean("liveDataApiStatus", false)) {
                     this.fetchStreams("get_live_streams");
                  } else {
                     boolean backdropDone = false;
                     if (Prefs.prefs != null) {
                        backdropDone = Prefs.prefs.getBoolean("backdropApiStatus", false);
                     }

                     if (!backdropDone) {
                        this.fetchBackdrops();
                     } else {
                        this.finished.postValue(true);
                     }
                  }
               } else {
                  step = this.liveCategoriesDone;
                  if (AppUtils.areEqual(nextStep, step)) {
                     this.stepLive.postValue(step);
                     if (Prefs.prefs == null || !Prefs.prefs.getBoolean("liveDataApiStatus", false)) {
                        this.fetchStreams("get_live_streams");
                     } else {
                        boolean backdropDone = false;
                        if (Prefs.prefs != null) {
                           backdropDone = Prefs.prefs.getBoolean("backdropApiStatus", false);
                        }

                        if (!backdropDone) {
                           this.fetchBackdrops();
                        } else {
                           this.finished.postValue(true);
                        }
                     }
                  } else {
                     step = this.liveStreamsDone;
                     if (AppUtils.areEqual(nextStep, step)) {
                        boolean backdropDone = false;
                        if (Prefs.prefs != null) {
                           backdropDone = Prefs.prefs.getBoolean("backdropApiStatus", false);
                        }

                        if (!backdropDone) {
                           this.fetchBackdrops();
                        } else {
                           this.finished.postValue(true);
                        }
                     } else {
                        // Any step value not matched above, stepStart included, ends the import.
                        this.finished.postValue(true);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Handles a successful fetch. It marks the mode's flag true, saves a non-null list and advances
    * the chain. A null list still counts as done and still advances. The hashCode switch is paired
    * with equals, so a colliding string falls through to break.
    */
   public static final void handleResult(ImportViewModel model, ArrayList<StreamDataModel> list, String mode) {
      switch (mode.hashCode()) {
         case 1174839168: {
            if (mode.equals("get_series")) {
               if (list != null && !list.isEmpty()) {
                  SharedPreferences prefs = Prefs.prefs;
                  // If series categories are unavailable, or the prefs are missing, every series
                  // goes under category "-2".
                  if (prefs == null || !prefs.getBoolean("isSeriesCategoryAvailable", false)) {
                     Iterator<StreamDataModel> iterator = list.iterator();
                     while (iterator.hasNext()) {
                        iterator.next().setCategoryId("-2");
                     }
                  }
               }

               // The flag is set before advancing, so advanceStep below sees series as done and
               // does not request it again.
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("seriesDataApiStatus", true);
                  editor.apply();
               }

               boolean hideLiveTv = false;
               if (Prefs.prefs != null) {
                  hideLiveTv = Prefs.prefs.getBoolean("hideLiveTv", false);
               }

               // With hideLiveTv on, the chain jumps to liveStreamsDone, which skips both live
               // steps.
               if (hideLiveTv) {
                  if (list != null) {
                     AppUtils.launch(d_2.M(model), new SaveStreamsBlock(model, list, "series", true, null));
                  }

                  model.advanceStep(model.liveStreamsDone);
               } else {
                  if (list != null) {
                     AppUtils.launch(d_2.M(model), new SaveStreamsBlock(model, list, "series", true, null));
                  }

                  model.advanceStep(model.seriesDone);
               }
            }
            break;
         }
         case -965365226: {
            if (mode.equals("get_vod_streams")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("movieDataApiStatus", true);
                  editor.apply();
               }

               if (list != null && !list.isEmpty()) {
                  SharedPreferences prefs = Prefs.prefs;
                  // Unlike series and live, movies keep their category ids when Prefs.prefs is
                  // null or the flag is unset, because the default here is true.
                  if (prefs != null && !prefs.getBoolean("isMovieCategoryAvailable", true)) {
                     Iterator<StreamDataModel> iterator = list.iterator();
                     while (iterator.hasNext()) {
                        iterator.next().setCategoryId("-2");
                     }
                  }
               }

               if (list != null) {
                  AppUtils.launch(d_2.M(model), new SaveStreamsBlock(model, list, "movie", true, null));
               }

               // Advances even when list is null, so an empty response does not stop the chain.
               model.advanceStep(model.vodStreamsDone);
            }
            break;
         }
         case -1772272919: {
            if (mode.equals("get_live_streams")) {
               // If live categories are unavailable, or the prefs are missing, every channel goes
               // under category "-2".
               if (list != null && !list.isEmpty()) {
                  SharedPreferences prefs = Prefs.prefs;
                  if (prefs == null || !prefs.getBoolean("isLiveCategoryAvailable", false)) {
                     Iterator<StreamDataModel> iterator = list.iterator();
                     while (iterator.hasNext()) {
                        iterator.next().setCategoryId("-2");
                     }
                  }
               }

               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("liveDataApiStatus", true);
                  editor.apply();
               }

               if (list != null) {
                  AppUtils.launch(d_2.M(model), new SaveStreamsBlock(model, list, "live", true, null));
               }

               model.advanceStep(model.liveStreamsDone);
            }
            break;
         }
         case 252681835: {
            // One movie's info per call; only list.get(0) is looked at.
            if (mode.equals("get_vod_info")) {
               try {
                  if (list != null && !list.isEmpty()) {
                     StreamDataModel itemMovie = list.get(0);
                     // keep the movie if it has a backdrop, a big cover or at least a poster
                     String backdropPath = itemMovie.getBackdropPath();
                     if (backdropPath == null || backdropPath.length() == 0) {
                        String coverBig = itemMovie.getCoverBig();
                        if (coverBig == null || coverBig.length() == 0) {
                           String movieImage = itemMovie.getMovieImage();
                           if (movieImage != null && movieImage.length() != 0) {
                              model.backdropList.add(itemMovie);
                           }
                        } else {
                           model.backdropList.add(itemMovie);
                        }
                     } else {
                        model.backdropList.add(itemMovie);
                     }
                  }

                  // counter is raised on both paths, so one bad item cannot stall the backdrop
                  // loop.
                  ++model.counter;
                  model.loadNextBackdrop();
               } catch (Exception e) {
                  ++model.counter;
                  model.loadNextBackdrop();
               }
            }
            break;
         }
         default:
            break;
      }
   }

   /**
    * The next step is started before the save is launched.
    */
   public final void onStreamsLoaded(ArrayList<StreamDataModel> list, String stepType, String nextStep) {
      this.advanceStep(nextStep);
      if (list != null) {
         AppUtils.launch(d_2.M(this), new SaveTypedStreamsBlock(this, list, stepType, false, null));
      }

   }

   /**
    * Handles a request that ended without a usable result. It sets that mode's flag to false, so a
    * later import requests it again, and still advances the chain as if the step were complete.
    */
   public final void onApiCompleted(String mode) {
      switch (mode.hashCode()) {
         case -1554065306: {
            if (mode.equals("get_live_categories")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("liveCategoryApiStatus", false);
                  editor.apply();
               }

               boolean hideLiveTv = false;
               if (Prefs.prefs != null) {
                  hideLiveTv = Prefs.prefs.getBoolean("hideLiveTv", false);
               }

               // With hideLiveTv on, the chain skips live streams as well as live categories.
               if (hideLiveTv) {
                  this.advanceStep(this.liveStreamsDone);
               } else {
                  this.advanceStep(this.liveCategoriesDone);
               }
            }
            break;
         }
         case -1898938855: {
            if (mode.equals("get_vod_categories")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("movieCategoryApiStatus", false);
                  editor.apply();
               }

               this.advanceStep(this.vodCategoriesDone);
            }
            break;
         }
         case -1763161029: {
            if (mode.equals("get_series_categories")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("seriesCategoryApiStatus", false);
                  editor.apply();
               }

               this.advanceStep(this.seriesCategoriesDone);
            }
            break;
         }
         case 1174839168: {
            if (mode.equals("get_series")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("seriesDataApiStatus", false);
                  editor.apply();
               }

               boolean hideLiveTv = false;
               if (Prefs.prefs != null) {
                  hideLiveTv = Prefs.prefs.getBoolean("hideLiveTv", false);
               }

               if (hideLiveTv) {
                  this.advanceStep(this.liveStreamsDone);
                  break;
               }

               this.advanceStep(this.seriesDone);
            }
            break;
         }
         case -965365226: {
            if (mode.equals("get_vod_streams")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("movieDataApiStatus", false);
                  editor.apply();
               }

               this.advanceStep(this.vodStreamsDone);
            }
            break;
         }
         case -1772272919: {
            if (mode.equals("get_live_streams")) {
               SharedPreferences.Editor editor = Prefs.editor;
               if (editor != null) {
                  editor.putBoolean("liveDataApiStatus", false);
                  editor.apply();
               }

               this.advanceStep(this.liveStreamsDone);
            }
            break;
         }
         case 252681835: {
            if (mode.equals("get_vod_info")) {
               // A failed info request still moves on to the next movie.
               ++this.counter;
               this.loadNextBackdrop();
            }
            break;
         }
         default:
            break;
      }
   }
}
