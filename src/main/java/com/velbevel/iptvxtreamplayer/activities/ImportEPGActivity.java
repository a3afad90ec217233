/*
 * Runs an EPG import and shows its progress. observeData subscribes to the view model's epgSuccess
 * and epgFailure LiveData, each through an ImportEpgResultHandler with its own code. setupViews
 * fills the status texts, shows the EPG panel and starts ImportEpgAction. Results reach the
 * activity only through those observers, which LiveData ties to this activity's lifecycle.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelLazy;

import actions.ImportEpgAction;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel;

import app.ads.AdBanner;

import ui.ActivityProducer;
import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import ui.ImportM3uBindingFactory;
import app.ui.ImportEpgResultHandler;
import app.ui.LiveDataObserver;

import app.ui.binding.ActivityImportBinding;

public final class ImportEPGActivity extends BaseActivity2 {
   /**
    * Shared by observeData and setupViews. ViewModelLazy creates ImportViewModel on the first
    * getValue() and returns the same instance after that, so both methods work with one view
    * model.
    */
   public final ViewModelLazy viewModel;

   public ImportEPGActivity() {
      super(8, ImportM3uBindingFactory.INSTANCE);
      final ActivityProducer factoryProducer = new ActivityProducer(this, 18);
      final ActivityProducer ownerProducer = new ActivityProducer(this, 19);
      this.viewModel = new ViewModelLazy(KClassFactory.getOrCreate(ImportViewModel.class), ownerProducer, factoryProducer, new ExtrasProducer(this, 9));
   }

   @Override
   public final void observeData() {
      ViewModelLazy lazyViewModel = this.viewModel;
      ImportViewModel successSource = (ImportViewModel)lazyViewModel.getValue();
      ImportEpgResultHandler successHandler = new ImportEpgResultHandler(this, 0);
      LiveDataObserver successObserver = new LiveDataObserver(5, successHandler);
      successSource.epgSuccess.observe(this, successObserver);
      ImportViewModel failureSource = (ImportViewModel)lazyViewModel.getValue();
      ImportEpgResultHandler failureHandler = new ImportEpgResultHandler(this, 1);
      LiveDataObserver failureObserver = new LiveDataObserver(5, failureHandler);
      failureSource.epgFailure.observe(this, failureObserver);
   }

   @Override
   public final void setupViews() {
      ActivityImportBinding binding = (ActivityImportBinding)this.getBinding();
      String downloadingText = this.getResources().getString(R.string.downloading_tv_guide);
      // This downloading text is replaced a few lines below by the update/please-wait message.
      binding.tvImportingStreams.setText(downloadingText);
      RelativeLayout adsLayout = ((ActivityImportBinding)this.getBinding()).rlAds;
      // The banner loads only when the layout has an ads container, and it is kept in the
      // inherited banner field.
      if (adsLayout != null) {
         this.banner = AdBanner.loadBanner(this, adsLayout);
      }

      ActivityImportBinding statusBinding = (ActivityImportBinding)this.getBinding();
      String updatingText = this.getString(R.string.updating);
      statusBinding.tvEpgStatus.setText(updatingText);
      String message = this.getString(R.string.now_update) + " " + this.getString(R.string.epg) + ". \n"
              + this.getString(R.string.please_wait);
      ((ActivityImportBinding)this.getBinding()).tvImportingStreams.setText(message);
      // Hides the status bar view and shows the EPG panel (8 is GONE, 0 is VISIBLE).
      binding.statusBarView.setVisibility(8);
      binding.epgView.setVisibility(0);
      ImportViewModel importViewModel = (ImportViewModel)this.viewModel.getValue();
      c_2.U(d_2.o(importViewModel), new ImportEpgAction(importViewModel, null));
   }

   @Override
   public final void setupButtons() {
   }
}
