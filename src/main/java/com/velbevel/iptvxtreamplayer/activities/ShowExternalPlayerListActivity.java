/*
 * Lists external player apps loaded through ExternalPlayerViewModel. setupViews sets the header,
 * gives the recycler a vertical list layout, shows only the loading layout and then launches a
 * PlayersLoadJob with the view model and the package manager. Results come back through the
 * playerList and statusData observers registered in setupObservers, each wrapped in a
 * LiveDataObserver with an ExternalPlayerStateHandler. Choosing a player leads to
 * confirmAddPlayer, which asks for confirmation before a CastActionDispatcher acts on the app and
 * package name.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.viewmodels.ExternalPlayerViewModel;

import app.ui.binding.SortAlertBoxBinding;
import app.ui.binding.ShowExternalPlayerBinding;

import app.ui.BaseActivity2;
import app.ui.CastActionDispatcher;
import ui.ExternalPlayerStateHandler;
import ui.ActivityProducer;
import ui.ExtrasProducer;
import app.ui.LiveDataObserver;
import app.ui.ShowExternalPlayerBindingInflater;

import listeners.PlayerSelectionListener;

import app.util3.app.CoreUtils;

import jobs.PlayersLoadJob;

import app.playerui.app.ClickHandler;

import app.iptv.dialog.ViewUtils;

public final class ShowExternalPlayerListActivity extends BaseActivity2 implements PlayerSelectionListener {
    public static final int NONE = 0;
    public final ViewModelLazy viewModel;

    public ShowExternalPlayerListActivity() {
        super(16, ShowExternalPlayerBindingInflater.INSTANCE);
        // Per the ViewModelLazy signature, the ActivityProducer arguments give the store (code 1)
        // and the factory (code 0), and ExtrasProducer gives the creation extras; the view model
        // is created on first getValue.
        this.viewModel = new ViewModelLazy(KClassFactory.create(ExternalPlayerViewModel.class), new ActivityProducer(this, 1), new ActivityProducer(this, 0), new ExtrasProducer(this, 15));
    }

    /**
     * Static, taking the activity as an argument so callers outside an instance method can use it.
     * hasData goes to both the no-data container and the recycler calls, while the loading layout
     * call always gets true.
     */
    public static final void updateListVisibility(ShowExternalPlayerListActivity activity, boolean hasData) {
        c_2.L((LinearLayout) ((ShowExternalPlayerBinding) activity.getBinding()).loadingBinding.content, true);
        c_2.L((LinearLayout) ((ShowExternalPlayerBinding) activity.getBinding()).noDataBinding.container, hasData);
        c_2.o0(((ShowExternalPlayerBinding) activity.getBinding()).recyclerView, hasData);
    }

    @Override
    public final void setupObservers() {
        ViewModelLazy lazyViewModel = this.viewModel;
        ((ExternalPlayerViewModel) lazyViewModel.getValue()).playerList.observe(this, new LiveDataObserver(10, new ExternalPlayerStateHandler(this, 0)));
        ((ExternalPlayerViewModel) lazyViewModel.getValue()).statusData.observe(this, new LiveDataObserver(10, new ExternalPlayerStateHandler(this, 1)));
    }

    @Override
    public final void setupViews() {
        ShowExternalPlayerBinding thisBinding = (ShowExternalPlayerBinding) getBinding();
        SortAlertBoxBinding header = thisBinding.header;
        ((TextView) header.tvDate).setText(getString(R.string.external_player));
        ((ImageView) header.ivAdd).setOnClickListener(new ClickHandler(this, 11));
        RecyclerView recycler = thisBinding.recyclerView;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recycler.setLayoutManager(layoutManager);

        ((LinearLayout) ((ShowExternalPlayerBinding) getBinding()).noDataBinding.container).setVisibility(8);
        ((ShowExternalPlayerBinding) getBinding()).recyclerView.setVisibility(8);
        ((LinearLayout) ((ShowExternalPlayerBinding) getBinding()).loadingBinding.content).setVisibility(0);

        ExternalPlayerViewModel viewModel = (ExternalPlayerViewModel) this.viewModel.getValue();
        PackageManager packageManager = getPackageManager();
        CoreUtils.checkNotNullWithSuffix(packageManager, "this.packageManager");
        // The package manager is checked for null before it is handed to the job.
        c_2.U(d_2.o(viewModel), new PlayersLoadJob(viewModel, packageManager, null));
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void confirmAddPlayer(String appName, String packageName) {
        String title = "";
        String message = getString(R.string.are_you_sure_you_want_add_player);
        CastActionDispatcher onPrimaryAction = new CastActionDispatcher(this, appName, packageName, 1);

        // The title is empty, and only the primary action is supplied; it carries both names to
        // CastActionDispatcher with code 1.
        ViewUtils.showDialog(this, title, message, onPrimaryAction, null, null, 112);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ShowExternalPlayerBinding thisBinding = (ShowExternalPlayerBinding) getBinding();
        // Ad views are set up again on every resume.
        setupAdView((RelativeLayout) thisBinding.adBinding.container, (RelativeLayout) thisBinding.adBinding.innerLayout);
    }
}
