package com.velbevel.iptvxtreamplayer.viewmodels;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import actions.LoadCategoryStreamsBlock;

import app.prefs.AppPreferences;
import app.repository.StreamRepository;
import app.solnevex.ToastHelper;

import java.util.ArrayList;

/**
 * Supplies category and stream lists to the category and stream screens. Results are published
 * through the LiveData fields below; some callers name the repository and the toast helper
 * differently, both names are the same object.
 */
public final class StreamCatViewModel extends ViewModel {
   public final StreamRepository repository;
   public final StreamRepository repositoryRef;
   public final StreamRepository streamRepository;
   public final ToastHelper toast;
   public final ToastHelper toastHelper;

   /** The streams loaded last. */
   public ArrayList<StreamDataModel> streams = new ArrayList<>();

   // What the stream screen's observers read (the names are not what they carry).
   /** The categories of a type (ArrayList of CategoryModel); the screen picks one and loads its streams. */
   public final MutableLiveData loadingState = new MutableLiveData();
   /** A stream load ended (ArrayList of StreamDataModel, also in streams); the screen shows streams. */
   public final MutableLiveData errorState = new MutableLiveData();
   /** A list for the stream adapter alone (ArrayList of StreamDataModel). */
   public final MutableLiveData streamsState = new MutableLiveData();
   /** True shows the loading dialog, false dismisses it. */
   public final MutableLiveData categoryState = new MutableLiveData();
   /** A list for the EPG adapter alone (ArrayList of StreamDataModel). */
   public final MutableLiveData emptyState = new MutableLiveData();
   /** Set when the shown lists should be loaded again. */
   public final MutableLiveData<Boolean> reloadRequested = new MutableLiveData<>();

   public StreamCatViewModel(StreamRepository repository, ToastHelper toast) {
      this.repository = repository;
      this.repositoryRef = repository;
      this.streamRepository = repository;
      this.toast = toast;
      this.toastHelper = toast;
   }

   /**
    * Loads the stored streams of one category: categoryId "-1" is every category, categoryType the
    * list ("favourite", "playlist", ...) or empty for the type's own streams; search filters by name.
    */
   public final void loadCategoryStreams(String type, String categoryId, String categoryType, String search) {
      c_2.U(d_2.o(this), new LoadCategoryStreamsBlock(this, type, categoryId, categoryType, search, false, null));
   }

   /** Loads the categories of type; a type without categories (favourites, playlists) loads all its streams. */
   public final void loadAllStreams(String type) {
      c_2.U(d_2.o(this), new LoadCategoryStreamsBlock(this, type, "-1", "", "", true, null));
   }

   /**
    * Loads type's categories and streams from the panel again ("all" = movie, series and live):
    * their status flags are cleared and the import screen of the login type opens.
    */
   public final void refreshData(Context context, String type) {
      boolean all = "all".equals(type);
      if (all || "movie".equals(type)) {
         AppPreferences.setBoolean("movieCategoryApiStatus", false);
         AppPreferences.setBoolean("movieDataApiStatus", false);
         AppPreferences.setBoolean("backdropApiStatus", false);
      }
      if (all || "series".equals(type)) {
         AppPreferences.setBoolean("seriesCategoryApiStatus", false);
         AppPreferences.setBoolean("seriesDataApiStatus", false);
      }
      if (all || "live".equals(type)) {
         AppPreferences.setBoolean("liveCategoryApiStatus", false);
         AppPreferences.setBoolean("liveDataApiStatus", false);
      }
      com.google.android.play.core.appupdate.b_2.c();
      boolean m3u = com.google.android.play.core.appupdate.b_2.D();
      context.startActivity(new Intent(context, m3u ? ImportM3uActivity.class : ImportActivity.class));
   }
}
