/*
 * Refreshes the TV guide. initialize sets the title and "please wait" message, hides the import
 * layout, shows the progress layout and registers observers on the view model's epgStatus and
 * epgResult. It then starts a ControlsBinder coroutine with that view model. The two observers go
 * through EpgEventListener cases 0 and 1, which react to what the job posts.
 */
package com.velbevel.devplayer.activities;

import android.content.res.Resources;

import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.viewmodels.ImportViewModel;
import com.velbevel.iptvxtreamplayer.R;

import tasks.ControlsBinder;

import databinding.ActivityImportBinding;

import kotlin.jvm.internal.Reflection;

import utils.AppUtils;

import common.ActivityLambda;
import common.BaseViewBindingActivity;
import common.EpgBindingFactory;
import common.EpgEventListener;
import common.LiveDataObserver;
import common.ViewModelProducer;

public final class ImportEPGActivity extends BaseViewBindingActivity {
    /**
     * The ImportViewModel is created on the first getValue() and the same instance comes back
     * after that, so every getValue() call in this class works with one view model.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(ImportViewModel.class),
            new ViewModelProducer(this, 19),
            new ViewModelProducer(this, 18),
            new ActivityLambda(this, 9)
    );

    public ImportEPGActivity() {
        super(8, EpgBindingFactory.INFLATER);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void observeViewModel() {
        ImportViewModel viewModel = (ImportViewModel) viewModelDelegate.getValue();
        viewModel.epgStatus.observe(this, new LiveDataObserver(5, new EpgEventListener(this, 0)));
        ImportViewModel viewModel2 = (ImportViewModel) viewModelDelegate.getValue();
        viewModel2.epgResult.observe(this, new LiveDataObserver(5, new EpgEventListener(this, 1)));
    }

    @Override
    public final void initialize() {
        ActivityImportBinding importBinding = (ActivityImportBinding) getBinding();
        Resources resources = getResources();
        importBinding.tvMessage.setText(resources.getString(R.string.downloading_tv_guide));
        setupLayout(((ActivityImportBinding) getBinding()).container, null);
        ((ActivityImportBinding) getBinding()).tvTitle.setText(getString(R.string.updating));
        ((ActivityImportBinding) getBinding()).tvMessage.setText(getString(R.string.now_update) + " " + getString(R.string.epg) + ". \n" + getString(R.string.please_wait));
        // Observers are attached before the coroutine is launched, so they are already in place
        // when the job posts its first value.
        observeViewModel();
        // 8 is GONE and 0 is VISIBLE: the import form hides and the progress view shows while the
        // job runs.
        importBinding.layoutImport.setVisibility(8);
        importBinding.layoutProgress.setVisibility(0);
        ImportViewModel viewModel2 = (ImportViewModel) viewModelDelegate.getValue();

        AppUtils.launchCoroutine(d_2.M(viewModel2), new ControlsBinder(viewModel2, null));
    }
}
