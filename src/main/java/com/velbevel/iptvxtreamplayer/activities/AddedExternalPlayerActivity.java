/*
 * Lists the external players the user has added, using a vertical RecyclerView and a lazily
 * created ExternalPlayerViewModel. The view model's playersLiveData is observed through a
 * CallbackDispatcher built with this activity and 3. On every resume, ads are set up first and
 * then a new ExternalPlayerJob for the view model is passed to c_2.U. The header and highlight
 * views each get an ExternalPlayerClickListener with its own int.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.viewmodels.ExternalPlayerViewModel;

import app.ui.binding.ActivityAddedExternalPlayerBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import ui.ExternalPlayerClickListener;
import ui.ActivityProducer;
import app.ui.LiveDataObserver;
import app.ui.SelectExternalPlayerBindingInflater;

import adapters.AdapterListener;
import app.ui.adapters.MixedListAdapter;

import jobs.ExternalPlayerJob;

import dispatch.app.CallbackDispatcher;

public final class AddedExternalPlayerActivity extends BaseActivity2 implements AdapterListener {
    public static final int DEFAULT_CODE = 0;
    public MixedListAdapter adapter;
    public final ViewModelLazy viewModel;

    public AddedExternalPlayerActivity() {
        super(1, SelectExternalPlayerBindingInflater.INSTANCE);
        ActivityProducer viewModelScopeProvider = new ActivityProducer(this, 2);
        // The store producer is ActivityProducer 3, the factory producer is ActivityProducer 2 and
        // the extras producer is ExtrasProducer 1; the view model is created on the first getValue
        // call.
        this.viewModel = new ViewModelLazy(KClassFactory.toKClass(ExternalPlayerViewModel.class), new ActivityProducer(this, 3), viewModelScopeProvider, new ExtrasProducer(this, 1));
    }

    @Override
    public final void setupObservers() {
        ExternalPlayerViewModel externalPlayerViewModel = (ExternalPlayerViewModel) viewModel.getValue();
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 3);
        LiveDataObserver observer = new LiveDataObserver(1, dispatcher);
        externalPlayerViewModel.playersLiveData.observe(this, observer);
    }

    @Override
    public final void setupViews() {
        ActivityAddedExternalPlayerBinding binding = (ActivityAddedExternalPlayerBinding) getBinding();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public final void onResume() {
        super.onResume();
        RelativeLayout adConsentButton = (RelativeLayout) ((ActivityAddedExternalPlayerBinding) getBinding()).includeAd.rlAds;
        RelativeLayout placeholder = (RelativeLayout) ((ActivityAddedExternalPlayerBinding) getBinding()).includeAd.rlAds2;
        setupAds(adConsentButton, placeholder);
        ExternalPlayerViewModel externalPlayerViewModel = (ExternalPlayerViewModel) viewModel.getValue();
        // A new ExternalPlayerJob, holding the view model and null, is built on each resume and
        // passed with d_2.o of the view model to c_2.U.
        c_2.U(d_2.o(externalPlayerViewModel), new ExternalPlayerJob(externalPlayerViewModel, null));
    }

    @Override
    public final void setupListeners() {
        ActivityAddedExternalPlayerBinding binding = (ActivityAddedExternalPlayerBinding) getBinding();

        SortAlertBoxBinding header = binding.includeAppBar;
        ((TextView) header.tvDate).setText(getString(R.string.external_player));

        // In this header binding, ivBack is used as a LinearLayout and tvTitle as an ImageView.
        // The listeners get ints 0 to 3 in this order: ivBack, tvTitle, ivAdd, highlightView.
        View linearLayout = (LinearLayout) header.ivBack;
        c_2.o0(linearLayout, true);
        linearLayout.setOnClickListener(new ExternalPlayerClickListener(this, 0));

        ((ImageView) header.tvTitle).setOnClickListener(new ExternalPlayerClickListener(this, 1));
        ((ImageView) header.ivAdd).setOnClickListener(new ExternalPlayerClickListener(this, 2));
        View highlightView = binding.highlightView;
        c_2.L(highlightView, true);
        highlightView.setOnClickListener(new ExternalPlayerClickListener(this, 3));
    }

}
