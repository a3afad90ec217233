/*
 * Downloads and imports an M3U playlist. initialize shows the download layout, launches
 * ImportM3uJob on the ImportViewModel and attaches observers to m3uResult and importStatus. It
 * then asks the view model's m3uLoader to load with an ImportM3uCallback. Any failure thrown
 * synchronously by that call is shown as a toast and reported by posting false to m3uResult, whose
 * observer is M3uEventListener case 0.
 */
package com.velbevel.devplayer.activities;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.viewmodels.ImportViewModel;
import com.velbevel.iptvxtreamplayer.R;

import messages.ToastMaker;

import java.net.ProtocolException;

import toast.ToastCompat;

import views.MemoryConfig;

import databinding.ActivityImportBinding;

import kotlin.jvm.internal.Reflection;

import utils.AppUtils;

import tasks.ImportM3uCallback;
import tasks.ImportM3uJob;

import common.ActivityLambda;
import common.BaseViewBindingActivity;
import common.LiveDataObserver;
import common.M3uBindingFactory;
import common.M3uEventListener;
import common.ViewModelProducer;

public final class ImportM3uActivity extends BaseViewBindingActivity {
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ImportViewModel.class),
            new ViewModelProducer(this, 21),
            new ViewModelProducer(this, 20),
            new ActivityLambda(this, 10)
    );

    public ImportM3uActivity() {
        super(9, M3uBindingFactory.INFLATER);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void observeViewModel() {
        ImportViewModel viewModel = (ImportViewModel) viewModelDelegate.getValue();
        viewModel.m3uResult.observe(this, new LiveDataObserver(6, new M3uEventListener(this, 0)));
        ImportViewModel viewModel2 = (ImportViewModel) viewModelDelegate.getValue();
        viewModel2.importStatus.observe(this, new LiveDataObserver(6, new M3uEventListener(this, 1)));
    }

    @Override
    public final void initialize() {
        ActivityImportBinding importBinding = (ActivityImportBinding) getBinding();
        prepareLayout(importBinding.container, null);
        getIntent().getAction();
        // Download layout visible and progress layout gone, the reverse of the EPG import screen.
        importBinding.layoutDownload.setVisibility(0);
        importBinding.layoutProgress.setVisibility(8);
        ImportViewModel viewModel = (ImportViewModel) viewModelDelegate.getValue();
        AppUtils.launchCoroutine(d_2.M(viewModel), new ImportM3uJob(viewModel, null));
        importBinding.tvDownloadStatus.setText(getString(R.string.downloading_file));
        // Observers are registered before load() is called, so a false posted from the catch
        // blocks below reaches M3uEventListener.
        observeViewModel();
        ImportViewModel viewModel1 = (ImportViewModel) viewModelDelegate.getValue();
        MutableLiveData<Boolean> mutableLiveData = viewModel1.m3uResult;
        ToastMaker toastMaker = viewModel1.toastMaker;
        // Only exceptions raised synchronously by load() land here; each handler prints the trace,
        // shows a message and posts false to m3uResult so observers see the failure.
        try {
            if (false) {
                throw new ProtocolException();
            }
            viewModel1.m3uLoader.load(new ImportM3uCallback(viewModel1, 0));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            int memoryLevel = MemoryConfig.level;
            ToastCompat.make(2000, 1, toastMaker.context, "Low Memory").show();
            // postValue delivers the value on the main thread later, not within this call.
            mutableLiveData.postValue(false);
        } catch (ProtocolException e2) {
            e2.printStackTrace();
            toastMaker.showMessage(R.string.something_went_wrong);
            mutableLiveData.postValue(false);
        } catch (Exception e) {
            e.printStackTrace();
            toastMaker.showMessage(R.string.unable_load_file);
            mutableLiveData.postValue(false);
        }
    }
}
