/*
 * Lists the external players that LoadPlayersBlock finds through the package manager. initViews
 * sets the app bar and a vertical list, hides the list and the empty state, shows progress, and
 * launches the load in the view model's scope. observeViewModel attaches lifecycle-bound observers
 * to playerStatus and errorStatus. confirmAddPlayer handles a selection by asking for
 * confirmation, and setContentVisible swaps the progress view for either the list or the empty
 * state.
 */
package com.velbevel.devplayer.activities;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel;
import com.velbevel.iptvxtreamplayer.R;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import listeners.ClickListener;

import externalplayers.LoadPlayersBlock;

import databinding.AppBarBinding;
import databinding.ExternalPlayerListBinding;

import reflection.ClassReferences;

import ui.ActivityLambda;
import ui.BaseViewBindingActivity;
import ui.ConfirmActionLambda;
import ui.ExternalPlayerListInflater;
import ui.ExternalPlayerObserverLambda;
import ui.LiveDataObserver;
import ui.ViewModelFactoryLambda;

import interfaces.PlayerSelectionListener;

public final class ShowExternalPlayerListActivity extends BaseViewBindingActivity implements PlayerSelectionListener {
    /**
     * The producer built with index 1 goes in the store slot and the one built with index 0 in the
     * factory slot.
     */
    public final ViewModelLazy viewModel;

    public ShowExternalPlayerListActivity() {
        super(15, ExternalPlayerListInflater.INSTANCE);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 0);
        ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(this, 1);
        this.viewModel = new ViewModelLazy(ClassReferences.get(ExternalPlayerViewModel.class), storeProducer, factoryProducer,
                new ActivityLambda(this, 15));
    }

    @Override
    public final void initViews() {
        ExternalPlayerListBinding binding = (ExternalPlayerListBinding) this.getBinding();
        AppBarBinding appBar = binding.appBar;
        appBar.title.setText(this.getString(R.string.external_player));
        ((ImageView) appBar.backButton).setOnClickListener(new ClickListener(9, ShowExternalPlayerListActivity.this));
        LinearLayoutManager manager = new LinearLayoutManager(1);
        binding.recyclerView.setLayoutManager(manager);
        ((ExternalPlayerListBinding) this.getBinding()).emptyState.emptyLayout.setVisibility(8);
        ((ExternalPlayerListBinding) this.getBinding()).recyclerView.setVisibility(8);
        ((LinearLayout) ((ExternalPlayerListBinding) this.getBinding()).loading.progressLayout).setVisibility(0);

        // The list and empty state start GONE (8) and the progress layout VISIBLE (0), so nothing
        // stale shows while the players load.
        ExternalPlayerViewModel viewModel = (ExternalPlayerViewModel) this.viewModel.getValue();
        PackageManager packageManager = this.getPackageManager();
        // The package manager is handed to the block, which scans for players inside the view
        // model's scope.
        AppUtils.launchInScope(d_2.M(viewModel), new LoadPlayersBlock(viewModel, packageManager, null));

    }

    /**
     * Shows a confirmation dialog with an empty title; the chosen name and status travel only
     * inside ConfirmActionLambda.
     */
    @Override
    public final void confirmAddPlayer(String name, String status) {
        AppUtils.showConfirmDialog(this, "",
                getString(R.string.are_you_sure_you_want_add_player),
                new ConfirmActionLambda(this, name, status, 1), null, null, 112);
    }

    /**
     * Both observers are bound to this activity's lifecycle, and each callback is wrapped in its
     * own LiveDataObserver.
     */
    @Override
    public final void observeViewModel() {
        ViewModelLazy lazyViewModel = this.viewModel;
        ExternalPlayerViewModel statusViewModel = (ExternalPlayerViewModel) lazyViewModel.getValue();
        ExternalPlayerObserverLambda statusCallback = new ExternalPlayerObserverLambda(this, 0);
        LiveDataObserver statusObserver = new LiveDataObserver(10, statusCallback);
        statusViewModel.playerStatus.observe(this, statusObserver);
        ExternalPlayerViewModel errorViewModel = (ExternalPlayerViewModel) lazyViewModel.getValue();
        ExternalPlayerObserverLambda errorCallback = new ExternalPlayerObserverLambda(this, 1);
        LiveDataObserver errorObserver = new LiveDataObserver(10, errorCallback);
        errorViewModel.errorStatus.observe(this, errorObserver);
    }

    @Override
    public final void setupListeners() {

    }

    /**
     * Always hides progress. visible=true shows the recycler and hides the empty layout, and false
     * does the reverse; because it is static, a caller needs only a reference to the activity.
     */
    public static final void setContentVisible(ShowExternalPlayerListActivity activity, boolean visible) {
        LinearLayout progressLayout = (LinearLayout) ((ExternalPlayerListBinding) activity.getBinding()).loading.progressLayout;
        ViewExtensionsKt.setGone(progressLayout, true);
        ViewExtensionsKt.setGone(((ExternalPlayerListBinding) activity.getBinding()).emptyState.emptyLayout, visible);
        ViewExtensionsKt.setVisible(((ExternalPlayerListBinding) activity.getBinding()).recyclerView, visible);
    }

    /**
     * Rebuilds the bottom container on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ExternalPlayerListBinding binding = (ExternalPlayerListBinding) this.getBinding();
        RelativeLayout container = ((ExternalPlayerListBinding) this.getBinding()).bottomContainer;
        this.setupBottomContainer(binding.bottomView, container);
    }


}
