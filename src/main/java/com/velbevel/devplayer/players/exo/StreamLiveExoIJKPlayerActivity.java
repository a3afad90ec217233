/*
 * Runs a live-TV player screen that binds either an ExoPlayer or an IJK layout, as
 * ControlsVisibilityHandler.isExoPlayer() decides. onCreate wires eight view-model LiveData values
 * to observer actions, reads the launch intent and asks the view model to load the live streams of
 * one category. The stream list, current index, current stream and category sit in static fields
 * of ControlsVisibilityHandler, shared with the other player classes. playCurrentStream reads the
 * indexed stream from that list, updates title and logo, starts its URL and refreshes EPG data.
 * Next, previous and id lookup only move currentIndex and then call playCurrentStream.
 */
package com.velbevel.devplayer.players.exo;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.m_2;
import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel;
import com.velbevel.iptvxtreamplayer.R;

import player.BasePlayerActivity;
import player.ControlsVisibilityHandler;
import player.PlaybackState;
import player.StreamLiveClickListener;
import player.StreamLiveObserverAction;
import player.StreamLiveRunnable;

import preferences.Prefs;

import stream.StreamUrlUtils;

import dialogs.ControlsBinder;
import dialogs.PlayerDialogFragment;

import java.util.ArrayList;

import playback.PlayerCallbacks;
import playback.SeekBarListener;
import playback.ViewModelJob;

import ui.DialogClickListener;
import ui.LiveDataObserver;

import adapters.CategoryAdapter;

import util.AppUtils;

/**
 * The activity keeps no stream list of its own; it reads and writes the static playback state in
 * ControlsVisibilityHandler and overrides the player hooks for stopping, retrying and moving
 * between streams.
 */
public final class StreamLiveExoIJKPlayerActivity extends BasePlayerActivity implements ControlsBinder {
    /**
     * Index that playNext wraps to after the last stream.
     */
    public static final int START_INDEX = 0;

    /**
     * Set from the intent's type extra in onCreate, with a playlist type stored as live.
     */
    public String streamType = "live";

    /**
     * Shown by showCategoryDialog, which does nothing while the list is empty.
     */
    public ArrayList categories = new ArrayList<>();

    /**
     * Built by playCurrentStream for the current stream, even when that stream is not started
     * directly.
     */
    public String streamUrl;

    /**
     * The live_category action switches onCreate from single-stream start to loading a whole
     * category.
     */
    public String intentAction;

    public StreamLiveExoIJKPlayerActivity() {
        super(2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.google.android.play.core.appupdate.b_2.b0(this);

        // The layout must be set before the EPG button is looked up below, since that button comes
        // from the inflated view.
        if (ControlsVisibilityHandler.isExoPlayer()) {
            this.setContentView(getExoBinding().getRoot());
        } else {
            this.setContentView(getIjkBinding().getRoot());
        }

        // Cleared here and set again in onDestroy; stopPlayback posts its follow-up runnable only
        // while this flag is false.
        com.google.android.play.core.appupdate.b_2.r = false;

        // Each LiveData gets a StreamLiveObserverAction with its own index, 0 to 7, so one action
        // class handles all eight updates registered here.
        getViewModel().channels.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 0)));

        getViewModel().audioTrack.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 1)));

        getViewModel().movieWatchTime.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 2)));

        getViewModel().isLoading.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 3)));

        getViewModel().errorMessage.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 4)));

        getViewModel().streamUrl.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 5)));
        getViewModel().selectedTrack.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 6)));

        getViewModel().subtitleTrack.observe(this, new LiveDataObserver(22, new StreamLiveObserverAction(this, 7)));

        // A missing intent or missing type extra falls back to live.
        String offlineMode = null;
        Intent it = getIntent();
        if (it != null) {
            offlineMode = it.getStringExtra("type");
        }
        if (offlineMode == null) {
            offlineMode = "live";
        }
        streamType = offlineMode;
        // The shared current type is live whatever the extra held.
        ControlsVisibilityHandler.currentType = "live";

        // Playlists are played as live streams
        streamType = AppUtils.areEqual(offlineMode, "playlist") ? "live" : streamType;

        intentAction = getIntent().getAction();

        // The Exo layout exposes the EPG button through its binding; the IJK layout is searched by
        // id and the lookup is null-checked.
        if (ControlsVisibilityHandler.isExoPlayer()) {
            this.getExoBinding().controls.buttonEpg.setOnClickListener(new StreamLiveClickListener(this, 0));
        } else {
            TextView btnEpg = findViewById(R.id.buttonEpg);
            if (btnEpg != null) {
                btnEpg.setOnClickListener(new StreamLiveClickListener(this, 1));
            }
        }
        setupControls();

        String action = intentAction;
        // With the live_category action the "model" extra is a category, not a stream. Its streams
        // are loaded by the category's id. A missing category
        // ends the activity.
        if (action != null && AppUtils.areEqual(action, "live_category")) {
            ControlsVisibilityHandler.currentCategory = (CategoryModel) getIntent().getParcelableExtra("model");
            if (ControlsVisibilityHandler.currentCategory == null) {
                exitPlayer();
                finish();
                return;
            }
            getViewModel().loadStreams("live", ControlsVisibilityHandler.currentCategory.getCategoryId(), "live");
            return;
        }

        // Without that action the model extra is the stream to start with, and it may be null.
        ControlsVisibilityHandler.currentStream = (StreamDataModel) getIntent().getParcelableExtra("model");

        // A fresh category that carries only the id chosen below.
        ControlsVisibilityHandler.currentCategory = new CategoryModel();
        Intent intent1 = getIntent();

        String categoryId = null;
        if (intent1 != null) {
            categoryId = intent1.getStringExtra("category_id");
        }
        // Example: category_id "-3" is kept as the id; any other value, or none, takes the
        // stream's own category id, or "-1" when there is no stream or it has no id.
        if (categoryId != null && AppUtils.areEqual(categoryId, "-3")) {
            CategoryModel categoryModel = ControlsVisibilityHandler.currentCategory;
            if (categoryModel != null) {
                categoryModel.setCategoryId(categoryId);
            }
        } else {
            CategoryModel categoryModel = ControlsVisibilityHandler.currentCategory;
            if (categoryModel != null) {
                StreamDataModel streamDataModel = ControlsVisibilityHandler.currentStream;
                categoryModel.setCategoryId(streamDataModel != null && streamDataModel.getCategoryId() != null ? streamDataModel.getCategoryId() : "-1");
            }
        }

        PlayerViewModel settingsViewModel = getViewModel();
        CategoryModel categoryModel = ControlsVisibilityHandler.currentCategory;
        // Both onCreate branches end by loading live streams for a single category id.
        settingsViewModel.loadStreams("live", categoryModel != null ? categoryModel.getCategoryId() : null, "live");
    }

    /**
     * Takes the first stream whose id equals streamId, comparing a null stream id as an empty
     * string; with no match the index stays 0, so the first stream plays. Example: ids [a, b, c]
     * and streamId b give index 1. An empty list exits the player instead.
     */
    public final void selectStreamById(String streamId) {
        if (!ControlsVisibilityHandler.streams.isEmpty()) {
            int index = 0;
            for (int size = ControlsVisibilityHandler.streams.size(), i = 0; i < size; i++) {
                String streamId2 = ((StreamDataModel) ControlsVisibilityHandler.streams.get(i)).getStreamId();
                if (streamId2 == null) {
                    streamId2 = "";
                }
                if (AppUtils.areEqual(streamId2, streamId)) {
                    index = i;
                    break;
                }
            }
            ControlsVisibilityHandler.currentIndex = index;
            playCurrentStream();
            return;
        }
        exitPlayer();
    }

    @Override
    public final void onBackPressed() {
        // Back goes through exitPlayer rather than the default handling.
        exitPlayer();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        com.google.android.play.core.appupdate.b_2.r = true;
    }

    @Override
    public final void onCategoryAction(int action) {
        // Only action 0 is handled: it refreshes EPG for the current stream without first clearing
        // the shown program texts.
        if (action == 0) {
            fetchEpg(false);
        }
    }

    /**
     * Does nothing without a current stream. With resetData true, subtitleTrack is posted as 0 and
     * both current and next program lines show the no-program string with empty times right away;
     * the fetch itself is launched as a separate job afterwards.
     */
    public final void fetchEpg(boolean resetData) {
        StreamDataModel selectedStream = ControlsVisibilityHandler.currentStream;
        if (selectedStream != null) {
            PlayerViewModel viewModel = getViewModel();
            if (resetData) {
                String message = viewModel.resourceProvider.getString(R.string.no_program_found);
                PlayerCallbacks callbacks = viewModel.callbacks;
                callbacks.viewModel.subtitleTrack.postValue(0);
                callbacks.setCurrentProgram(message);
                callbacks.setCurrentProgramTime("");
                callbacks.setNextProgram(message);
                callbacks.setNextProgramTime("");
            }

            SharedPreferences sharedPreferences = Prefs.preferences;
            // Missing preferences or a missing key both count as external EPG on.
            boolean isExternalEpg = sharedPreferences != null ? sharedPreferences.getBoolean("external_epg", true) : true;

            // The two EPG sources use different job classes, each handed the same stream and view
            // model.
            if (isExternalEpg) {
                AppUtils.launch(d_2.M(viewModel), new ViewModelJob(viewModel, selectedStream, 4, null));
            } else {
                AppUtils.launch(d_2.M(viewModel), new SeekBarListener(selectedStream, viewModel, null));
            }
        }
    }

    /**
     * Any exception here, including an index outside the list, is caught and only printed.
     */
    public final void playCurrentStream() {
        try {
            if (!ControlsVisibilityHandler.streams.isEmpty()) {
                ControlsVisibilityHandler.currentStream = (StreamDataModel) ControlsVisibilityHandler.streams.get(ControlsVisibilityHandler.currentIndex);
                StreamDataModel selectedStream = ControlsVisibilityHandler.currentStream;
                String name = selectedStream.getName();
                // Title example: num 7 and name News give 7-News; a null name gives 7-.
                setChannelTitle(selectedStream.getNum() + "-" + (name == null ? "" : name));
                loadStreamIcon(ControlsVisibilityHandler.currentStream != null ? ControlsVisibilityHandler.currentStream.getStreamIcon() : null);
                this.streamUrl = StreamUrlUtils.buildStreamUrl(ControlsVisibilityHandler.currentStream);
                StreamDataModel selectedStream2 = ControlsVisibilityHandler.currentStream;
                // Only streams marked as URLs are started here; the others still get a built URL
                // and an EPG refresh.
                if (selectedStream2.isUrl()) {
                    playUrl(this.streamUrl);
                }
                fetchEpg(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the logo view from the Exo binding or from the playback state. A non-empty url is
     * loaded into it with the app logo as placeholder; a null or empty url, or no playback-state
     * logo view, shows the app logo drawable instead.
     */
    public final void loadStreamIcon(String url) {
        ImageView logo = null;
        if (ControlsVisibilityHandler.isExoPlayer()) {
            logo = getExoBinding().controls.ivChannelLogo;
        } else {
            PlaybackState state = getViewModel().playbackState;
            if (state != null) {
                logo = state.logoView;
            }
        }
        boolean isValidUrl = (url == null || url.length() == 0) ? false : true;
        if (isValidUrl) {
            // The icon is only loaded when the playback state provides a logo view
            PlaybackState state = getViewModel().playbackState;
            ImageView targetView = state != null ? state.logoView : null;
            if (targetView != null) {
                if (logo != null) {
                    ((m_2) ((m_2) com.bumptech.glide.b_2.b(this).c(this).k(url).j(R.drawable.ic_app_logo)).e()).C(logo);
                }
                return;
            }
        }
        if (logo != null) {
            logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_app_logo));
        }
    }

    /**
     * While controls are hidden, a call only shows them; the dialog opens on a later call made
     * while they are visible and categories are non-empty.
     */
    public final void showCategoryDialog() {
        if (areControlsVisible()) {
            ArrayList items = this.categories;
            if (!items.isEmpty()) {
                try {
                    final Dialog dialog = new Dialog(this);
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window == null ? null : window.getAttributes();
                    if (layoutParams != null) {
                        // The window animation makes the dialog slide in from the bottom.
                        layoutParams.windowAnimations = R.style.DialogAnimationBottomToTop;
                    }
                    // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.show_category_dialog);
                    if (dialog.getWindow() != null) {
                        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
                        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            // Orientation 1 is vertical, not reversed.
                            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                        }
                        CategoryAdapter categoryAdapter = new CategoryAdapter(this, items);
                        if (recyclerView != null) {
                            recyclerView.setAdapter(categoryAdapter);
                        }
                        ivCancel.setOnClickListener(new DialogClickListener(dialog, 13));
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            // -1 is MATCH_PARENT in both directions, so the dialog covers the
                            // screen over the overlay colour set next.
                            window2.setLayout(-1, -1);
                        }
                        Window window3 = dialog.getWindow();
                        if (window3 != null) {
                            window3.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)));
                        }
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showControls();
        }
    }

    @Override
    public final void stopPlayback() {
        PlayerDialogFragment fragment = this.dialogFragment;
        if (fragment != null) {
            if (fragment.isShown() && !fragment.isDismissing()) {
                fragment.dismiss(false, false);
                this.dialogFragment = null;
            } else {
                releasePlayer();
                if (!isFinishing() && !com.google.android.play.core.appupdate.b_2.r) {
                    this.runOnUiThread(new StreamLiveRunnable(this, 1));
                }
            }
        } else {
            releasePlayer();
            if (!isFinishing() && !com.google.android.play.core.appupdate.b_2.r) {
                this.runOnUiThread(new StreamLiveRunnable(this, 1));
            }
        }
    }

    /**
     * Wraps backwards: with 5 streams, index 0 becomes 4. On an empty list the index is left alone
     * and playCurrentStream then does nothing.
     */
    @Override
    public final void playPrevious() {
        if (!ControlsVisibilityHandler.streams.isEmpty()) {
            if (ControlsVisibilityHandler.currentIndex == 0) {
                ControlsVisibilityHandler.currentIndex = ControlsVisibilityHandler.streams.size() - 1;
            } else {
                ControlsVisibilityHandler.currentIndex -= 1;
            }
        }
        playCurrentStream();
    }

    /**
     * Wraps forwards: with 5 streams, index 4 becomes START_INDEX, 0.
     */
    @Override
    public final void playNext() {
        if (!ControlsVisibilityHandler.streams.isEmpty()) {
            if (ControlsVisibilityHandler.currentIndex == ControlsVisibilityHandler.streams.size() - 1) {
                ControlsVisibilityHandler.currentIndex = START_INDEX;
            } else {
                ControlsVisibilityHandler.currentIndex += 1;
            }
        }
        playCurrentStream();
    }

    /**
     * Runs StreamLiveRunnable mode 0 on the inherited handler 3000 ms later; each call queues its
     * own run.
     */
    @Override
    public final void retryAfterDelay() {
         Runnable task = new StreamLiveRunnable(this, 0);
         handler.postDelayed(task, 3000L);
    }

    @Override
    public final void onPlaybackProgress(long pos, boolean b) {
    }

    @Override
    public final void onPlaybackReset() {
    }
}
