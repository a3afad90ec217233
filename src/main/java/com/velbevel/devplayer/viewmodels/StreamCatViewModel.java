package com.velbevel.devplayer.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.CategoryModel;
import com.google.android.gms.internal.measurement.b0_2;

import common.AppUtils;

import logging.ErrorLogger;

import ui.ToastMaker;

import core.CoroutineJob;
import core.LiveCategories;

import movies.MovieCategories;

import series.SeriesCategories;

import viewmodel.BuildCategoriesBlock;
import viewmodel.LoadLocalBlock;
import viewmodel.LoadStreamsBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import data.LocalDataSource;

import repository.StreamRepository;

import refs.CategoryHolder;
import refs.ItemsHolder;

/**
 * Supplies category and stream lists to the category screens. Results are published through the
 * LiveData fields below.
 */
public final class StreamCatViewModel extends ViewModel {
   public final StreamRepository streamRepository;
   public final ToastMaker toastMaker;
   public final b0_2 appMeasurement;
   public final MutableLiveData categoriesLive;
   public final MutableLiveData recentLive;
   public final MutableLiveData favouritesLive;
   public final MutableLiveData seriesLive;
   public final MutableLiveData liveLive;
   public final MutableLiveData moviesLive;
   public final MutableLiveData searchLive;
   public final MutableLiveData detailsLive;
   public final MutableLiveData episodesLive;
   public final MutableLiveData progressLive;
   public final MutableLiveData errorLive;
   public final MutableLiveData emptyLive;
   public CoroutineJob currentJob;

   public StreamCatViewModel(LocalDataSource streamRepository, ToastMaker toastMaker, b0_2 appMeasurement) {
      this.streamRepository = streamRepository;
      this.toastMaker = toastMaker;
      this.appMeasurement = appMeasurement;
      this.categoriesLive = new MutableLiveData();
      this.recentLive = new MutableLiveData();
      this.favouritesLive = new MutableLiveData();
      this.seriesLive = new MutableLiveData();
      this.liveLive = new MutableLiveData();
      this.moviesLive = new MutableLiveData();
      this.searchLive = new MutableLiveData();
      this.detailsLive = new MutableLiveData();
      this.episodesLive = new MutableLiveData();
      this.progressLive = new MutableLiveData();
      new MutableLiveData();
      this.errorLive = new MutableLiveData();
      this.emptyLive = new MutableLiveData();
   }

   /**
    * Uses the cached category list for the type when it has entries. Otherwise it builds the list
    * in BuildCategoriesBlock, passing the display texts for the uncategorised, favourite, recent
    * and all entries.
    */
   public final void loadStreamCategories(String type, String unCategoryText, String recentWatchText, String favouriteText, String allText, boolean isLiveCategoryAvailable) {
      ItemsHolder categoriesHolder = new ItemsHolder();
      CategoryHolder unCategory = new CategoryHolder();
      CategoryHolder fav = new CategoryHolder();
      CategoryHolder rec = new CategoryHolder();

      try {
         Collection categories;
         if (type.equals("movie")) {
            categories = MovieCategories.items;
         } else if (type.equals("live")) {
            categories = LiveCategories.items;
         } else if (type.equals("series")) {
            categories = SeriesCategories.items;
         } else {
            // A type other than movie, live or series leaves categories null and takes the build
            // path.
            categories = null;
         }

         categoriesHolder.items = categories;
         if (categories != null && !categories.isEmpty()) {
            // The "all" entry, id "-1", is added only when isLiveCategoryAvailable is true.
            if (isLiveCategoryAvailable) {
               // add the "all" entry at the top unless it is already there
               Iterator iterator = ((Iterable) categoriesHolder.items).iterator();

               // Looks for an existing "-1" entry and inserts a new one at index 0 only if none is
               // found, so repeated calls do not add duplicates.
               while (true) {
                  Object item;
                  if (iterator.hasNext()) {
                     item = iterator.next();
                     if (!AppUtils.areEqual(((CategoryModel) item).getCategoryId(), "-1")) {
                        continue;
                     }
                  } else {
                     item = null;
                  }

                  CategoryModel itemAll = (CategoryModel) item;
                  if (itemAll == null) {
                     // The insert goes into the same cached collection the holder refers to, so
                     // the entry stays for later calls. A collection that is not an ArrayList
                     // throws here and ends in the catch below.
                     itemAll = new CategoryModel();
                     itemAll.setCategoryName(allText);
                     itemAll.setCategoryType(type);
                     itemAll.setCategoryId("-1");
                     ((ArrayList) categoriesHolder.items).add(0, itemAll);
                  }
                  break;
               }
            }

            this.postCategories((ArrayList) categoriesHolder.items);
         } else {
            AppUtils.launch(d_2.M(this), new BuildCategoriesBlock(categoriesHolder, this, type, unCategory, fav, rec, unCategoryText, favouriteText, recentWatchText, allText, isLiveCategoryAvailable, null));
         }
      } catch (Exception e) {
         e.printStackTrace();
         ErrorLogger.log(this, String.valueOf(e.getCause()));
         this.postCategories(null);
      }

   }

   public final void loadStreams(String type, String categoryId, String recentWatchText, boolean isHideAdultCategory) {
      AppUtils.launch(d_2.M(this), new LoadStreamsBlock(categoryId, this, type, isHideAdultCategory, recentWatchText, null));
   }

   public final void loadLocalStreams(Context context, String type) {
      AppUtils.launch(d_2.M(this), new LoadLocalBlock(this, context, type, null));
   }

   /**
    * Uses postValue, which LiveData accepts from any thread.
    */
   public final void postCategories(ArrayList list) {
      this.categoriesLive.postValue(list);
   }
}
