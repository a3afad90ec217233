/*
 * Imports an M3U playlist and shows its progress. observeData subscribes to loadResult and
 * loadStatus on ImportViewModel through ImportM3uResultHandler codes 0 and 1. setupViews shows the
 * status panel, starts ImportM3uAction, and then calls the view model's m3uLoader directly with a
 * DownloadCallback. Any failure thrown by that call becomes a toast plus a false loadResult, so
 * the observer receives it like any other result.
 */
package com.velbevel.iptvxtreamplayer.activities;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import actions.DownloadCallback;
import actions.ImportM3uAction;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.ImportViewModel;

import app.solnevex.ToastHelper;

import ui.ActivityProducer;
import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import ui.ImportM3uBindingFactory;
import ui.ImportM3uResultHandler;
import app.ui.LiveDataObserver;

import app.ui.binding.ActivityImportBinding;

import app.util.app.AppUtils;

import java.net.ProtocolException;

public final class ImportM3uActivity extends BaseActivity2 {
   public final ViewModelLazy viewModel;

   public ImportM3uActivity() {
      super(9, ImportM3uBindingFactory.INSTANCE);
      final ActivityProducer factoryProducer = new ActivityProducer(this, 20);
      final ActivityProducer ownerProducer = new ActivityProducer(this, 21);
      this.viewModel = new ViewModelLazy(KClassFactory.getOrCreate(ImportViewModel.class), ownerProducer, factoryProducer, new ExtrasProducer(this, 10));
   }

   @Override
   public final void observeData() {
      ViewModelLazy lazyViewModel = this.viewModel;
      ImportViewModel resultSource = (ImportViewModel)lazyViewModel.getValue();
      ImportM3uResultHandler resultHandler = new ImportM3uResultHandler(this, 0);
      LiveDataObserver resultObserver = new LiveDataObserver(6, resultHandler);
      resultSource.loadResult.observe(this, resultObserver);
      ImportViewModel statusSource = (ImportViewModel)lazyViewModel.getValue();
      ImportM3uResultHandler statusHandler = new ImportM3uResultHandler(this, 1);
      LiveDataObserver statusObserver = new LiveDataObserver(6, statusHandler);
      statusSource.loadStatus.observe(this, statusObserver);
   }

   @Override
   public final void setupViews() {
      ActivityImportBinding binding = (ActivityImportBinding)this.getBinding();
      this.showBanner(binding.rlAds, null);
      this.getIntent().getAction();
      // Shows the status panel and hides the EPG panel.
      binding.llStatus.setVisibility(0);
      binding.epgView.setVisibility(8);
      ViewModelLazy lazyViewModel = this.viewModel;
      ImportViewModel importViewModel = (ImportViewModel)lazyViewModel.getValue();
      c_2.U(d_2.o(importViewModel), new ImportM3uAction(importViewModel, null));
      String downloadingText = this.getString(R.string.downloading_file);
      binding.tvLoading.setText(downloadingText);
      ImportViewModel loaderViewModel = (ImportViewModel)lazyViewModel.getValue();
      MutableLiveData loadResult = loaderViewModel.loadResult;
      ToastHelper toastHelper = loaderViewModel.toastHelper;
      try {
         // Keeps the ProtocolException handler below reachable for the compiler
         if (false) {
            throw (ProtocolException)null;
         }

         // postValue delivers the false result to the loadResult observer on the main thread.
         // ProtocolException has to be caught before the general Exception, and OutOfMemoryError
         // needs its own catch because it is an Error, not an Exception.
         loaderViewModel.m3uLoader.load(new DownloadCallback(loaderViewModel, 0));
      } catch (OutOfMemoryError e) {
         e.printStackTrace();
         // Low memory shows a literal message rather than a string resource.
         AppUtils.makeToast(toastHelper.context, 2000, 1, "Low Memory").show();
         loadResult.postValue(Boolean.FALSE);
      } catch (ProtocolException e) {
         e.printStackTrace();
         toastHelper.showErrorToast(R.string.something_went_wrong);
         loadResult.postValue(Boolean.FALSE);
      } catch (Exception e) {
         e.printStackTrace();
         toastHelper.showErrorToast(R.string.unable_load_file);
         loadResult.postValue(Boolean.FALSE);
      }
   }

   @Override
   public final void setupButtons() {
   }
}
