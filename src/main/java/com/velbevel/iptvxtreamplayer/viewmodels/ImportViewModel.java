/*
 * Drives an Xtream content import as a chain of callbacks. Each fetch method posts a progress code
 * to importStatus and hands a block holding this view model to c_2.U. Results come back through
 * handleResult, which tags, saves and marks a step done, or through onApiCompleted, which clears
 * that step's flag instead; both then call advanceStep. advanceStep reads the stored flags to pick
 * the next unfinished request, so the flags in AppPreferences are the shared state that orders the
 * chain. The backdrop pass walks recentAddedMovies by counter through loadNextBackdrop, with one
 * get_vod_info answer per item.
 */
package com.velbevel.iptvxtreamplayer.viewmodels;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import actions.FetchBackdropBlock;
import actions.FetchBackdropsBlock;
import actions.FetchCategoriesBlock;
import actions.FetchSeriesBlock;
import actions.FetchStreamsBlock;
import actions.FinishBackdropsBlock;
import actions.M3uLoader;
import actions.SaveStreamsBlock;

import app.prefs.AppPreferences;
import app.repository.StreamRepository;
import app.solnevex.ToastHelper;

import data.EpgDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Runs the content imports. The Xtream import is a chain of steps: a step is skipped once its
 * "...ApiStatus" flag is true, and the chain ends by posting true to importCompleted. The M3U
 * import downloads the playlist (m3uLoader) and reports on loadResult/loadStatus; the EPG import
 * reports on epgFailure (saving started) and epgSuccess (done).
 */
public final class ImportViewModel extends ViewModel {
   public final StreamRepository streamRepository;
   /**
    * Same object as streamRepository, just as toastHelper is the same object as toast; callers use
    * either name.
    */
   public final StreamRepository importRepository;
   public final ToastHelper toast;
   public final ToastHelper toastHelper;
   public final EpgDatabase epgDatabase;

   /** Above 0 when the import refreshes data already loaded (a "Refreshed" toast at the end). */
   public int refreshMode;

   /** Step codes posted to importStatus while the step runs. */
   public final String movieCategoryStatus = "0";
   /**
    * The progress codes do not line up with advanceStep's codes: movie data posts "1" here while
    * its finished code is "2", and "2" is never posted as a progress code.
    */
   public final String movieDataStatus = "1";
   public final String seriesCategoryStatus = "3";
   public final String seriesDataStatus = "4";
   public final String liveCategoryStatus = "5";
   public final String liveDataStatus = "6";

   /** Step codes advanceStep receives when a step has ended. */
   public final String stepStart = "0";
   /**
    * advanceStep recognises only "1" to "6", so passing stepStart's "0" makes it post true to
    * importCompleted at once.
    */
   public final String vodCategoriesDone = "1";
   public final String vodStreamsDone = "2";
   public final String seriesCategoriesDone = "3";
   public final String seriesDone = "4";
   public final String liveCategoriesDone = "5";
   public final String liveStreamsDone = "6";

   public final MutableLiveData<String> importStatus = new MutableLiveData<>();
   public final MutableLiveData<Boolean> importCompleted = new MutableLiveData<>();
   public int progressCount;
   public int stepCount;

   /**
    * Filled by handleResult's get_vod_info case with the movies that have at least one image field
    * set.
    */
   public final ArrayList<StreamDataModel> backdropList = new ArrayList<>();
   /**
    * Index of the next item in recentAddedMovies; it is incremented after each get_vod_info
    * answer, whether or not that answer was usable.
    */
   public int counter;
   public int total;
   public ArrayList<StreamDataModel> recentAddedMovies = new ArrayList<>();

   public final M3uLoader m3uLoader;
   public final MutableLiveData loadResult = new MutableLiveData();
   /**
    * An alias of loadResult, just as messageLiveData is an alias of loadStatus; posting to either
    * name reaches the same observers.
    */
   public final MutableLiveData resultLiveData = loadResult;
   public final MutableLiveData loadStatus = new MutableLiveData();
   public final MutableLiveData messageLiveData = loadStatus;

   public final MutableLiveData epgSuccess = new MutableLiveData();
   public final MutableLiveData epgFailure = new MutableLiveData();

   public ImportViewModel(StreamRepository streamRepository, EpgDatabase epgDatabase, ToastHelper toast) {
      this.epgDatabase = epgDatabase;
      this.streamRepository = streamRepository;
      this.importRepository = streamRepository;
      this.toast = toast;
      this.toastHelper = toast;
      // The field is final and set only here, so every M3U download goes through this one
      // instance.
      this.m3uLoader = new M3uLoader();
   }

   /** Starts a category request; its step code goes to importStatus first. */
   public final void fetchCategories(String mode) {
      // Any mode other than the movie or series category request is reported as the live category
      // step.
      this.importStatus.postValue(mode.equals("get_vod_categories") ? this.movieCategoryStatus
              : mode.equals("get_series_categories") ? this.seriesCategoryStatus : this.liveCategoryStatus);
      c_2.U(d_2.o(this), new FetchCategoriesBlock(this, mode, null));
   }

   public final void fetchStreams(String mode) {
      // Only get_vod_streams counts as movie data; every other mode, including get_live_streams,
      // reports the live data code.
      this.importStatus.postValue(mode.equals("get_vod_streams") ? this.movieDataStatus : this.liveDataStatus);
      c_2.U(d_2.o(this), new FetchStreamsBlock(this, mode, null));
   }

   public final void fetchSeries() {
      this.importStatus.postValue(this.seriesDataStatus);
      c_2.U(d_2.o(this), new FetchSeriesBlock(this, null));
   }

   /**
    * The load methods only delegate, so they post the same progress code and start the same block.
    */
   public final void loadCategories(String mode) {
      fetchCategories(mode);
   }

   public final void loadStreams(String mode) {
      fetchStreams(mode);
   }

   public final void loadSeries() {
      fetchSeries();
   }

   /**
    * Unlike the other fetches, this one posts no progress code.
    */
   public final void fetchBackdrops() {
      c_2.U(d_2.o(this), new FetchBackdropsBlock(this, null));
   }

   public final void loadNextBackdrop() {
      // The flag is set at the start of every item, so once the pass begins advanceStep treats
      // backdrops as done and does not start them again, even if the pass ends early through the
      // catch below.
      AppPreferences.setBoolean("backdropApiStatus", true);

      try {
         // An empty recentAddedMovies ends the pass at once through FinishBackdropsBlock.
         if (!this.recentAddedMovies.isEmpty()) {
            // Moving past the last index ends the run after every item was fetched. With 5 movies,
            // counter 5 launches FinishBackdropsBlock.
            if (this.counter >= this.recentAddedMovies.size()) {
               c_2.U(d_2.o(this), new FinishBackdropsBlock(this, null));
            } else {
               // counter is below the list size in this branch, so get stays in range.
               StreamDataModel itemMovie = this.recentAddedMovies.get(this.counter);
               c_2.U(d_2.o(this), new FetchBackdropBlock(this, itemMovie, null));
            }
         } else {
            c_2.U(d_2.o(this), new FinishBackdropsBlock(this, null));
         }
      } catch (Exception e) {
         // Any exception while picking or starting the next item ends the whole import, rather
         // than leaving the chain waiting for an answer.
         this.importCompleted.postValue(true);
      }
   }

   // Starts the next import request that has not completed yet, after the given finished step.
   public final void advanceStep(String nextStep) {
      // The order is movie streams, series categories, series, live categories, live streams,
      // backdrops, then importCompleted. Each branch starts from the step after nextStep and skips
      // every step whose flag is already true. For example, nextStep "2" with the series category
      // flag true and the series data flag false calls fetchSeries.
      String step = this.vodCategoriesDone;
      if (Objects.equals(nextStep, step)) {
         if (!AppPreferences.getBoolean("movieDataApiStatus", false)) {
            this.fetchStreams("get_vod_streams");
         } else if (!AppPreferences.getBoolean("seriesCategoryApiStatus", false)) {
            this.fetchCategories("get_series_categories");
         } else if (!AppPreferences.getBoolean("seriesDataApiStatus", false)) {
            this.fetchSeries();
         } else if (AppPreferences.getBoolean("hideLiveTv", false) || AppPreferences.getBoolean("liveCategoryApiStatus", false)) {
            if (AppPreferences.getBoolean("hideLiveTv", false) || AppPreferences.getBoolean("liveDataApiStatus", false)) {
               if (!AppPreferences.getBoolean("backdropApiStatus", false)) {
                  this.fetchBackdrops();
               } else {
                  this.importCompleted.postValue(true);
               }
            } else {
               this.fetchStreams("get_live_streams");
            }
         } else {
            this.fetchCategories("get_live_categories");
         }
      } else {
         // The same ladder as above, one step later: the movie data flag is not checked again.
         step = this.vodStreamsDone;
         if (Objects.equals(nextStep, step)) {
            if (!AppPreferences.getBoolean("seriesCategoryApiStatus", false)) {
               this.fetchCategories("get_series_categories");
            } else if (!AppPreferences.getBoolean("seriesDataApiStatus", false)) {
               this.fetchSeries();
            } else if (AppPreferences.getBoolean("hideLiveTv", false) || AppPreferences.getBoolean("liveCategoryApiStatus", false)) {
               if (AppPreferences.getBoolean("hideLiveTv", false) || AppPreferences.getBoolean("liveDataApiStatus", false)) {
                  if (!AppPreferences.getBoolean("backdropApiStatus", false)) {
                     this.fetchBackdrops();
                  } else {
                     this.importCompleted.postValue(true);
                  }
               } else {
                  this.fetchStreams("get_live_streams");
               }
            } else {
               this.fetchCategories("get_live_categories");
            }
         } else {
            step = this.seriesCategoriesDone;
            if (Objects.equals(nextStep, step)) {
               if (!AppPreferences.getBoolean("seriesDataApiStatus", false)) {
                  this.fetchSeries();
               } else if (AppPreferences.getBoolean("hideLiveTv", false) || AppPreferences.getBoolean("liveCategoryApiStatus", false)) {
                  if (AppPreferences.getBoolean("hideLiveTv", false) || AppPreferences.getBoolean("liveDataApiStatus", false)) {
                     if (!AppPreferences.getBoolean("backdropApiStatus", false)) {
                        this.fetchBackdrops();
                     } else {
                        this.importCompleted.postValue(true);
                     }
                  } else {
                     this.fetchStreams("get_live_streams");
                  }
               } else {
                  this.fetchCategories("get_live_categories");
               }
            } else {
               step = this.seriesDone;
               if (Objects.equals(nextStep, step)) {
                  // From seriesDone onward, hideLiveTv is not checked, so the live requests
                  // still run.
                  if (!AppPreferences.getBoolean("liveCategoryApiStatus", false)) {
                     this.fetchCategories("get_live_categories");
                  } else if (!AppPreferences.getBoolean("liveDataApiStatus", false)) {
                     this.fetchStreams("get_live_streams");
                  } else {
                     boolean backdropDone = AppPreferences.getBoolean("backdropApiStatus", false);

                     if (!backdropDone) {
                        this.fetchBackdrops();
                     } else {
                        this.importCompleted.postValue(true);
                     }
                  }
               } else {
                  step = this.liveCategoriesDone;
                  if (Objects.equals(nextStep, step)) {
                     // After live categories, the live stream request runs unless its flag is
                     // already true.
                     if (!AppPreferences.getBoolean("liveDataApiStatus", false)) {
                        this.fetchStreams("get_live_streams");
                     } else {
                        boolean backdropDone = AppPreferences.getBoolean("backdropApiStatus", false);

                        if (!backdropDone) {
                           this.fetchBackdrops();
                        } else {
                           this.importCompleted.postValue(true);
                        }
                     }
                  } else {
                     // After live streams, only the backdrop pass can remain.
                     step = this.liveStreamsDone;
                     if (Objects.equals(nextStep, step)) {
                        boolean backdropDone = AppPreferences.getBoolean("backdropApiStatus", false);

                        if (!backdropDone) {
                           this.fetchBackdrops();
                        } else {
                           this.importCompleted.postValue(true);
                        }
                     } else {
                        // Reached by stepStart's "0", by null and by any other unknown code.
                        this.importCompleted.postValue(true);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Handles an answer for mode. Items get category "-2" when the matching flag says no categories
    * are available, the step's flag is set true, the list is saved with true as the final
    * argument, and the chain moves on. Modes not listed, such as the category requests, are
    * ignored here. Each case compares the string again, because different modes can share a hash
    * code.
    */
   public static final void handleResult(ImportViewModel model, ArrayList<StreamDataModel> list, String mode) {
      switch (mode.hashCode()) {
         case 1174839168: {
            if (mode.equals("get_series")) {
               if (list != null && !list.isEmpty()) {
                  SharedPreferences prefs = AppPreferences.prefs;
                  // A missing store or an unset flag counts as no categories, so every series gets
                  // "-2".
                  if (prefs == null || !prefs.getBoolean("isSeriesCategoryAvailable", false)) {
                     Iterator<StreamDataModel> iterator = list.iterator();
                     while (iterator.hasNext()) {
                        iterator.next().setCategoryId("-2");
                     }
                  }
               }

               // The flag is written only when the editor exists; with no editor, the step is not
               // recorded as done.
               SharedPreferences.Editor editor = AppPreferences.editor;
               if (editor != null) {
                  editor.putBoolean("seriesDataApiStatus", true);
                  editor.apply();
               }

               boolean hideLiveTv = false;
               if (AppPreferences.prefs != null) {
                  hideLiveTv = AppPreferences.prefs.getBoolean("hideLiveTv", false);
               }

               // With live TV hidden, passing liveStreamsDone skips both live requests and goes
               // straight to backdrops.
               if (hideLiveTv) {
                  if (list != null) {
                     c_2.U(d_2.o(model), new SaveStreamsBlock(model, list, "series", true, null));
                  }

                  model.advanceStep(model.liveStreamsDone);
               } else {
                  if (list != null) {
                     c_2.U(d_2.o(model), new SaveStreamsBlock(model, list, "series", true, null));
                  }

                  // Otherwise seriesDone leads on to live categories, live streams and backdrops,
                  // whose flags are checked in turn.
                  model.advanceStep(model.seriesDone);
               }
            }
            break;
         }
         case -965365226: {
            if (mode.equals("get_vod_streams")) {
               SharedPreferences.Editor editor = AppPreferences.editor;
               if (editor != null) {
                  editor.putBoolean("movieDataApiStatus", true);
                  editor.apply();
               }

               if (list != null && !list.isEmpty()) {
                  SharedPreferences prefs = AppPreferences.prefs;
                  // Unlike series and live, movies keep their category ids when the store is
                  // null or the flag is unset, because the default here is true.
                  if (prefs != null && !prefs.getBoolean("isMovieCategoryAvailable", true)) {
                     Iterator<StreamDataModel> iterator = list.iterator();
                     while (iterator.hasNext()) {
                        iterator.next().setCategoryId("-2");
                     }
                  }
               }

               if (list != null) {
                  c_2.U(d_2.o(model), new SaveStreamsBlock(model, list, "movie", true, null));
               }

               model.advanceStep(model.vodStreamsDone);
            }
            break;
         }
         case -1772272919: {
            if (mode.equals("get_live_streams")) {
               if (list != null && !list.isEmpty()) {
                  SharedPreferences prefs = AppPreferences.prefs;
                  if (prefs == null || !prefs.getBoolean("isLiveCategoryAvailable", false)) {
                     Iterator<StreamDataModel> iterator = list.iterator();
                     while (iterator.hasNext()) {
                        iterator.next().setCategoryId("-2");
                     }
                  }
               }

               SharedPreferences.Editor editor = AppPreferences.editor;
               if (editor != null) {
                  editor.putBoolean("liveDataApiStatus", true);
                  editor.apply();
               }

               // A null list skips the save, but the flag stays set and the chain still moves on.
               if (list != null) {
                  c_2.U(d_2.o(model), new SaveStreamsBlock(model, list, "live", true, null));
               }

               model.advanceStep(model.liveStreamsDone);
            }
            break;
         }
         case 252681835: {
            if (mode.equals("get_vod_info")) {
               try {
                  if (list != null && !list.isEmpty()) {
                     // Only the first item of the answer is looked at; an empty or null answer
                     // adds nothing.
                     StreamDataModel itemMovie = list.get(0);
                     // keep the movie if it has a backdrop, a big cover or at least a poster
                     String backdropPath = itemMovie.getBackdropPath();
                     // Example: an empty backdrop path and a null big cover with a movie image
                     // "a.jpg" still add the movie; with all three empty, the movie is dropped.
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

                  // Both the normal path and the catch move counter on and ask for the next item,
                  // so one unusable answer does not stall the pass.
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
    * Unlike in handleResult, the chain advances before the save starts, no status flag is written,
    * and the save gets false as its final argument.
    */
   public final void onStreamsLoaded(ArrayList<StreamDataModel> list, String stepType, String nextStep) {
      this.advanceStep(nextStep);
      if (list != null) {
         c_2.U(d_2.o(this), new SaveStreamsBlock(this, list, stepType, false, null));
      }

   }

   /**
    * Each case stores false for its step's flag, so a later run of the chain starts that request
    * again. It still advances from the same step handleResult would, so the current run goes on.
    * The category modes, which handleResult ignores, are handled here.
    */
   public final void onApiCompleted(String mode) {
      switch (mode.hashCode()) {
         case -1554065306: {
            if (mode.equals("get_live_categories")) {
               SharedPreferences.Editor editor = AppPreferences.editor;
               if (editor != null) {
                  editor.putBoolean("liveCategoryApiStatus", false);
                  editor.apply();
               }

               boolean hideLiveTv = false;
               if (AppPreferences.prefs != null) {
                  hideLiveTv = AppPreferences.prefs.getBoolean("hideLiveTv", false);
               }

               // Hidden live TV skips the live stream request too.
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
               SharedPreferences.Editor editor = AppPreferences.editor;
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
               SharedPreferences.Editor editor = AppPreferences.editor;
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
               SharedPreferences.Editor editor = AppPreferences.editor;
               if (editor != null) {
                  editor.putBoolean("seriesDataApiStatus", false);
                  editor.apply();
               }

               boolean hideLiveTv = false;
               if (AppPreferences.prefs != null) {
                  hideLiveTv = AppPreferences.prefs.getBoolean("hideLiveTv", false);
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
               SharedPreferences.Editor editor = AppPreferences.editor;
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
               SharedPreferences.Editor editor = AppPreferences.editor;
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
               // No movie is added to backdropList; the pass just moves on to the next item.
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
