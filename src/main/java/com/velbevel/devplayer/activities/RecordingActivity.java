/*
 * Shows the recordings or downloads list, picking the title and what to load from the intent
 * action, which falls back to "Recording". initViews stores that action in recordingType before
 * anything else reads it, wires the toolbar and starts loading only if
 * AppUtils.hasStoragePermission passes. Without that permission, loading waits for
 * onRequestPermissionsResult and starts only when AppUtils.handlePermissionResult returns true.
 * loadRecordings shows the progress layout, observes the view model's recordingList and launches
 * LoadRecordingsBlock with the stored action. showRecordingList turns videoList into a linear or
 * grid list, chosen by the "videodetailviewtype" preference, and resetSearch later filters the
 * adapter it creates.
 */
package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.c_2;
import androidx.appcompat.widget.y2_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contracts.PermissionRequestContract;

import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.ndplayer.viewmodels.AppViewModel;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import animation.AnimationHelper;

import java.util.ArrayList;
import java.util.Collection;

import adapters.VideoAdapter;

import databinding.ControlsVisibilityHandler;
import databinding.DetailContentBinding;
import databinding.EmptyStateBinding;

import recordings.LoadRecordingsBlock;

import recycler.RecyclerUtils;

import reflection.ClassReferences;

import results.PermissionResultCallback;

import ui.ActivityLambda;
import ui.ActivityObserverLambda;
import ui.ActivityViewModelLambda;
import ui.BaseViewBindingActivity;
import ui.RecordingClickListener;
import ui.RecordingInflater;
import ui.ToolbarClickListener;

import settings.AppPrefs;

public final class RecordingActivity extends BaseViewBindingActivity {

    /**
     * Set once in the constructor from a PermissionResultCallback and a PermissionRequestContract,
     * then handed to AppUtils.handlePermissionResult when a permission result arrives.
     */
    public final c_2 permissionLauncher;
    /**
     * Stays null until showRecordingList runs with a non-empty list, so resetSearch checks it
     * before filtering.
     */
    public VideoAdapter adapter;
    /**
     * Read by showRecordingList: null or empty leads to the empty state instead of an adapter.
     */
    public ArrayList videoList;
    /**
     * Each getValue call returns the same AppViewModel instance, so loadRecordings observes and
     * loads on one object.
     */
    public final ViewModelLazy viewModel;
    /**
     * Replaced in initViews by the intent action. The exact value "Downloads" switches the title,
     * and the value is passed on to LoadRecordingsBlock.
     */
    public String recordingType = "Recording";

    public RecordingActivity() {
        super(13, RecordingInflater.INSTANCE);
        ActivityViewModelLambda factoryProducer = new ActivityViewModelLambda(this, 26);
        // Nothing is built here; the AppViewModel is created on the first getValue call, in
        // loadRecordings.
        this.viewModel = new ViewModelLazy(ClassReferences.get(AppViewModel.class), new ActivityViewModelLambda(this, 27), factoryProducer, new ActivityLambda(this, 13));
        this.permissionLauncher = this.Q(new PermissionResultCallback(23, this), new PermissionRequestContract());
    }

    @Override
    public final void initViews() {
        String action = this.getIntent().getAction();
        // A null action falls back to "Recording", so recordingType is never null after this.
        if (action == null) {
            action = "Recording";
        }

        this.recordingType = action;

        // Adds another search text watcher each time initViews runs.
        this.setupViewTypeAndSearch();

        DetailContentBinding toolbar = ((ControlsVisibilityHandler) this.getBinding()).toolbar;
        // Only the exact action "Downloads" selects the download title; any other action,
        // including the fallback, shows the recording title.
        toolbar.title.setText(this.getString("Downloads".equals(this.recordingType) ? R.string.download : R.string.recording));
        // setupListeners also sets a back listener on this button, and whichever of the two runs
        // later is the one kept.
        toolbar.backButton.setOnClickListener(new RecordingClickListener(this, 0));
        LinearLayout progressLayout = (LinearLayout) ((ControlsVisibilityHandler) this.getBinding()).loading.progressLayout;
        // Progress stays hidden until loadRecordings shows it, so a screen without permission
        // shows no spinner.
        ViewExtensionsKt.setGone(progressLayout, true);

        if (AppUtils.hasStoragePermission(this)) {
            this.loadRecordings();
        }

    }


    @Override
    public final void setupListeners() {
        DetailContentBinding toolbar = ((ControlsVisibilityHandler) this.getBinding()).toolbar;
        toolbar.gridModeIcon.setOnClickListener((new RecordingClickListener(this, 1)));
        RecordingClickListener listModeListener = new RecordingClickListener(this, 2);
        toolbar.listModeIcon.setOnClickListener(listModeListener);
        RecordingClickListener backListener = new RecordingClickListener(this, 3);
        toolbar.backButton.setOnClickListener((backListener));
        ((ImageView) toolbar.searchButton).setOnClickListener((new RecordingClickListener(this, 4)));
        RecordingClickListener menuListener = new RecordingClickListener(this, 5);
        toolbar.menuButton.setOnClickListener(menuListener);
        ToolbarClickListener clearListener = new ToolbarClickListener(toolbar, 0);
        toolbar.clearSearchButton.setOnClickListener(clearListener);
        ((ImageView) toolbar.closeSearchButton).setOnClickListener(new RecordingClickListener(this, 6));

    }

    @Override
    public final void observeViewModel() {

    }

    /**
     * Each call passes a new observer to ViewExtensionsKt.observe before starting the load, and
     * uses recordingType as it is at call time.
     */
    public final void loadRecordings() {
        LinearLayout progressLayout = (LinearLayout) ((ControlsVisibilityHandler) this.getBinding()).loading.progressLayout;
        ViewExtensionsKt.setVisible(progressLayout, true);
        AppViewModel appViewModel = (AppViewModel) this.viewModel.getValue();
        ActivityObserverLambda observer = new ActivityObserverLambda(this, 1);
        ViewExtensionsKt.observe(appViewModel.recordingList, this, observer);
        AppViewModel viewModel = (AppViewModel) this.viewModel.getValue();
        String action = this.recordingType;
        // The load runs in a scope obtained from the view model, not from the activity.
        AppUtils.launchInScope(d_2.M(viewModel), new LoadRecordingsBlock(viewModel, action, null));
    }

    /**
     * Makes the view-mode toggle visible and picks one icon from "videodetailviewtype", which is
     * false when preferences are unset: list mode shows listModeIcon and detail mode shows
     * gridModeIcon.
     */
    public final void setupViewTypeAndSearch() {
        DetailContentBinding toolbar = ((ControlsVisibilityHandler) this.getBinding()).toolbar;
        LinearLayout viewModeLayout = (LinearLayout) toolbar.viewModeLayout;
        viewModeLayout.setVisibility(View.VISIBLE);

        boolean detailViewType = false;

        SharedPreferences pref = AppPrefs.preferences;
        if (pref != null) {
            detailViewType = pref.getBoolean("videodetailviewtype", false);
        }

        ImageView gridModeIcon = toolbar.gridModeIcon;
        ImageView listModeIcon = toolbar.listModeIcon;

        if (!detailViewType) {
            listModeIcon.setVisibility(View.VISIBLE);
            gridModeIcon.setVisibility(View.GONE);
        } else {
            listModeIcon.setVisibility(View.GONE);
            gridModeIcon.setVisibility(View.VISIBLE);
        }

        EditText searchInput = (EditText) toolbar.searchInput;
        y2_2 watcher = new y2_2(1, this);
        searchInput.addTextChangedListener(watcher);


    }

    /**
     * Switches the toolbar back to title mode, resets any adapter filter with an empty query and
     * then empties the search input.
     */
    public final void resetSearch() {
        DetailContentBinding toolbar = ((ControlsVisibilityHandler) this.getBinding()).toolbar;
        toolbar.titleLayout.setVisibility(View.VISIBLE);
        RelativeLayout searchLayout = (RelativeLayout) toolbar.searchLayout;
        searchLayout.setVisibility(View.GONE);
        VideoAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            VideoAdapter filterAdapter = this.adapter;
            if (filterAdapter != null) {
                filterAdapter.getFilter().filter("");
            }
        }

        ((EditText) toolbar.searchInput).setText("");

    }

    /**
     * Rebuilds the bottom container on every resume, not only the first.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ControlsVisibilityHandler binding = (ControlsVisibilityHandler) this.getBinding();
        RelativeLayout container = ((ControlsVisibilityHandler) this.getBinding()).bottomContainer;
        this.setupBottomContainer(binding.bottomView, container);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Loads only on a true result; otherwise the list stays hidden and the progress layout
        // stays gone.
        if (AppUtils.handlePermissionResult(requestCode, permissions, grantResults, this, this.permissionLauncher)) {


            loadRecordings();



        }

    }

    /**
     * Hides the progress layout in every case. show=true shows the recycler and hides the empty
     * layout; false does the reverse and also plays the empty-state animation.
     */
    public final void setLoadingVisible(boolean show) {
        ControlsVisibilityHandler binding = (ControlsVisibilityHandler) this.getBinding();
        LinearLayout progressLayout = (LinearLayout) binding.loading.progressLayout;
        ViewExtensionsKt.setGone(progressLayout, true);
        RecyclerView recyclerView = binding.recyclerView;
        ViewExtensionsKt.setVisible(recyclerView, show);
        EmptyStateBinding emptyState = binding.emptyState;
        ViewExtensionsKt.setGone(emptyState.emptyLayout, show);
        if (!show) {
            AnimationHelper.play(this, emptyState.animationView);
        }
    }

    /**
     * Sets a fresh layout manager and a new VideoAdapter of type "video" on each call, and stores
     * the adapter so search can filter it.
     */
    public final void showRecordingList() {
        ControlsVisibilityHandler binding = (ControlsVisibilityHandler) this.getBinding();
        Collection recordings = this.videoList;
        boolean isEmpty = recordings == null || recordings.isEmpty();
        if (!isEmpty) {
            this.setLoadingVisible(true);

            RecyclerView recyclerView = binding.recyclerView;

            boolean detailViewType = false;
            SharedPreferences pref = AppPrefs.preferences;

            if (pref != null) {
                detailViewType = pref.getBoolean("videodetailviewtype", false);
            }

            if (!detailViewType) {
                // Orientation 1 is vertical, not reversed.
                LinearLayoutManager linearManager = new LinearLayoutManager(this, 1, false);
                recyclerView.setLayoutManager(linearManager);
            } else {
                // One column per 180dp of screen width, plus one
                DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                // Example: 1080 px at density 2.625 is about 411 dp, and 411/180 truncates to 2,
                // so the grid gets 3 columns. Screens narrower than 180 dp give 0 here, and the +1
                // still yields one column.
                int spanCount = (int) ((float) metrics.widthPixels / metrics.density / (float) 180);
                GridLayoutManager gridManager = new GridLayoutManager(this, spanCount + 1);


                recyclerView.setLayoutManager(gridManager);
            }

            RecyclerUtils.prepare(recyclerView);
            ArrayList videos = this.videoList;
            recyclerView.setAdapter(this.adapter = new VideoAdapter(this, videos, "video"));
        } else {
            this.setLoadingVisible(false);
        }

    }

}
