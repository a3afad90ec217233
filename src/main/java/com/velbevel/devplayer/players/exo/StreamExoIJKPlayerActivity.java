/*
 * Plays movies, series episodes, timeshift streams and other items, keeping the current item in
 * static fields of ControlsVisibilityHandler: content type, current stream or episode, the stream
 * and episode lists, current index, URL and resume position. onCreate reads the intent's "type"
 * extra and picks the phone or TV layout. A timeshift URL is played directly, a non-TV series
 * loads its episode list and calls playStreamById, and every other type goes through
 * loadFromIntent. Index-based methods set currentIndex, then playCurrentItem resolves that item's
 * title and URL and either plays it or pauses and offers a resume dialog when watch history
 * exists. Non-TV series use episodeList of EpisodeSeasonModel, while all other cases use
 * streamList of StreamDataModel, and each index-based method makes this same choice.
 */
package com.velbevel.devplayer.players.exo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel;

import utils.AppUtils;

import utils.ViewExtensionsKt;

import player.PlaybackState;
import player.ResumeListener;
import player.BasePlayerActivity;
import player.ControlsVisibilityHandler;

import prefs.Prefs;

import content.ContentKeys;

import dialogs.PlaybackEventListener;
import dialogs.NextEpisodeDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jobs.NextItemJob;

import callbacks.ObserverFunction;

import bindings.PlayerBinding;
import bindings.ControlsHolder;

import observers.LiveDataObserver;

public final class StreamExoIJKPlayerActivity extends BasePlayerActivity implements PlaybackEventListener {

    public static final int DEFAULT_POSITION;
    /**
     * Starts true, is cleared in onPause and is set again in onPostResume, so onPlaybackCompleted
     * shows the next-item dialog only between onPostResume and onPause.
     */
    public boolean isResumed = true;

    static {
        DEFAULT_POSITION = 0;
    }

    public StreamExoIJKPlayerActivity() {
        super(1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.play.core.appupdate.b_2.b0(this);

        // The same isTvLayout test decides later whether buttons are reached through the TV
        // binding or through the view model's playbackState.
        if (ControlsVisibilityHandler.isTvLayout()) {
            setContentView(getTvBinding().getRoot());
        } else {
            setContentView(getPhoneBinding().getRoot());
        }

        // The observer is tied to this activity's lifecycle, so LiveData stops delivering
        // stream-list updates once the activity is destroyed.
        getViewModel().streamListData.observe(this, new LiveDataObserver(21, new ObserverFunction(10, this)));

        // A missing intent or "type" extra falls back to "movie", and playerType mirrors the
        // result; loadFromIntent may later rewrite both to "movie".
        ControlsVisibilityHandler.contentType = this.getIntent() != null ? this.getIntent().getStringExtra("type") : null;
        if (ControlsVisibilityHandler.contentType == null) {
            ControlsVisibilityHandler.contentType = "movie";
        }
        ControlsVisibilityHandler.playerType = ControlsVisibilityHandler.contentType;

        // This runs before any branch below can reach startPlayback through playCurrentUrl or
        // playCurrentItem.
        setupPlayer();

        String str = ControlsVisibilityHandler.contentType;
        // A timeshift stream shows the "title" extra (empty if absent), makes the next, previous
        // and seek buttons visible, then plays the "url" extra directly without consulting any
        // list.
        if (AppUtils.isEqual(str, "timeshift")) {
            Intent intent = this.getIntent();
            String streamUrl = intent != null ? intent.getStringExtra("url") : null;
            String streamName = this.getIntent().getStringExtra("title");
            if (streamName == null) streamName = "";
            this.showTitle(streamName);

            // On the TV layout the buttons sit in the controller's controls holder, and each level
            // of that chain is checked for null before use.
            if (ControlsVisibilityHandler.isTvLayout()) {
                PlayerBinding playerBinding = getTvBinding().playerView.controller;
                if (playerBinding != null) {
                    ControlsHolder controlsHolder = playerBinding.controls;
                    if (controlsHolder != null) {
                        ViewExtensionsKt.setVisible(controlsHolder.nextButton, true);
                        ViewExtensionsKt.setVisible(controlsHolder.previousButton, true);
                        ViewExtensionsKt.setVisibleOrGone(controlsHolder.seekForwardButton, true);
                        ViewExtensionsKt.setVisibleOrGone(controlsHolder.seekBackButton, true);
                    }
                }
            } else {
                // On the phone layout the buttons come from the view model's playbackState, and
                // nothing is shown while that state is null.
                PlaybackState playbackState = this.getViewModel().playbackState;
                if (playbackState != null) {
                    ViewExtensionsKt.setVisible(playbackState.nextButton, true);
                    ViewExtensionsKt.setVisible(playbackState.previousButton, true);
                    ImageButton forwardButton = playbackState.seekForwardButton;
                    if (forwardButton != null) {
                        ViewExtensionsKt.setVisibleOrGone(forwardButton, true);
                    }
                    ImageButton backButton = playbackState.seekBackButton;
                    if (backButton != null) {
                        ViewExtensionsKt.setVisibleOrGone(backButton, true);
                    }
                }
            }

            // A null extra and an empty string both count as no stream; for example "" has length
            // 0 and leads to the error instead of playback.
            boolean noStream = streamUrl == null || streamUrl.length() == 0;
            if (noStream) {
                showStreamError();
            } else {
                // The URL is stored first because playCurrentUrl takes it from currentUrl rather
                // than from an argument.
                ControlsVisibilityHandler.currentUrl = streamUrl;
                playCurrentUrl();
            }
        } else if (AppUtils.isEqual(str, "series")) {
            // In TV mode a series is handled like a single stream through loadFromIntent and
            // streamList; otherwise the "model", "episode_model" and "episode_list" extras are
            // read.
            if (AppUtils.isTvMode()) {
                loadFromIntent();
            } else {
                ControlsVisibilityHandler.currentStream = (StreamDataModel) this.getIntent().getParcelableExtra("model");
                ControlsVisibilityHandler.currentEpisode = (EpisodeSeasonModel) this.getIntent().getParcelableExtra("episode_model");
                ArrayList list = this.getIntent().getParcelableArrayListExtra("episode_list");

                // A missing list becomes an empty one, so the isEmpty checks here and in the index
                // methods never see null.
                ControlsVisibilityHandler.episodeList = list != null ? list : new ArrayList();

                List items = ControlsVisibilityHandler.episodeList;
                // finish() does not return from onCreate, so the current-episode check below still
                // runs.
                if (items.isEmpty()) {
                    this.finish();
                }
                EpisodeSeasonModel currentEpisode = ControlsVisibilityHandler.currentEpisode;
                if (currentEpisode != null) {
                    // The id is passed in string form because indexOfStreamId compares it against
                    // String.valueOf of each episode's id; an id of 42 becomes "42".
                    playStreamById(String.valueOf(currentEpisode.getId()));
                } else {
                    this.finish();
                }
            }
        } else {
            loadFromIntent();
        }
    }

    /**
     * Playback lifecycle events from the listener interface are accepted but not acted on in this
     * activity.
     */
    @Override
    public final void onPlayerPrepared() {
    }

    @Override
    public final void onPlayerReleased() {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
    }

    @Override
    public final void onPositionChanged(long position, boolean fromUser) {
    }

    /**
     * Starts whatever URL was last stored in currentUrl; every caller sets currentUrl before
     * reaching this.
     */
    public final void playCurrentUrl() {
        startPlayback(ControlsVisibilityHandler.currentUrl);
    }

    /**
     * Resolves the item for the current content type, stores its URL and resume position, then
     * starts playback or hands the choice to a resume dialog. It is the common end point of
     * playStreamById, playNext, playPrevious and loadFromIntent.
     */
    public final void playCurrentItem() {
        try {
            // Clears the base class's loading flag before any item is resolved.
            this.isLoadingItem = false;
            String str = ControlsVisibilityHandler.contentType;
            if (AppUtils.isEqual(str, "series")) {
                if (AppUtils.isTvMode()) {
                    // With auto_play_next_movies on (default false) and a non-empty streamList,
                    // the item at currentIndex replaces currentStream; otherwise the stream taken
                    // from the intent is kept.
                    SharedPreferences preferences = Prefs.preferences;
                    boolean autoPlay = preferences != null ? preferences.getBoolean("auto_play_next_movies", false) : false;
                    if (autoPlay && !ControlsVisibilityHandler.streamList.isEmpty()) {
                        ControlsVisibilityHandler.currentStream = (StreamDataModel) ControlsVisibilityHandler.streamList.get(ControlsVisibilityHandler.currentIndex);
                    }
                    StreamDataModel currentItem = ControlsVisibilityHandler.currentStream;
                    if (currentItem != null) {
                        this.showTitle(currentItem.getName());
                        String itemStreamId = currentItem.getStreamId();
                        // On this TV series path the stream id itself becomes the URL, with null
                        // turned into "", while the movie path builds its URL through
                        // ContentKeys.getStreamUrl.
                        ControlsVisibilityHandler.currentUrl = itemStreamId == null ? "" : itemStreamId;
                        // Reset so the previous item's position never carries over; it is replaced
                        // only when watch history is found below.
                        ControlsVisibilityHandler.resumePosition = 0L;
                        PlayerViewModel playerViewModel = this.getViewModel();
                        StreamDataModel stream = ControlsVisibilityHandler.currentStream;
                        String streamId = stream != null ? stream.getStreamId() : null;
                        StreamDataModel typedStream = ControlsVisibilityHandler.currentStream;
                        String streamType = typedStream != null ? typedStream.getStreamType() : null;
                        // When history exists for this id and type, the saved watch time becomes
                        // the resume position and is also copied into playbackState.startPosition.
                        if (playerViewModel.playerDataSource.recentWatchDao.isMovieWatched(streamId, streamType)) {
                            ControlsVisibilityHandler.resumePosition = getViewModel().getMovieWatchTime(currentItem.getStreamId());
                            PlaybackState playerStateManager = getViewModel().playbackState;
                            if (playerStateManager != null) {
                                playerStateManager.startPosition = ControlsVisibilityHandler.resumePosition;
                            }
                            // Only items whose hasUrl() is true reach the resume choice; for other
                            // watched items nothing is started here.
                            if (currentItem.hasUrl()) {
                                SharedPreferences resumePreferences = Prefs.preferences;
                                // resumeEnable defaults to true when preferences are unavailable;
                                // when on, current playback is paused and continuing is left to
                                // the dialog's ResumeListener.
                                boolean resumeEnable = resumePreferences != null ? resumePreferences.getBoolean("resumeEnable", true) : true;
                                if (resumeEnable) {
                                    String currentTitle = currentItem.getName();

                                    String title = currentTitle;
                                    if (title == null) title = "";
                                    pausePlayback();
                                    AppUtils.showResumeDialog(this, title, new ResumeListener(this, 1));
                                } else {
                                    playCurrentUrl();
                                }
                            }
                        } else {
                            // An item with no history is started from position 0, and this branch
                            // does not check hasUrl.
                            PlaybackState playerStateManager = getViewModel().playbackState;
                            if (playerStateManager != null) {
                                playerStateManager.startPosition = 0L;
                            }
                            playCurrentUrl();
                        }
                    }
                } else if (!ControlsVisibilityHandler.episodeList.isEmpty()) {
                    EpisodeSeasonModel episodeItem = (EpisodeSeasonModel) ControlsVisibilityHandler.episodeList.get(ControlsVisibilityHandler.currentIndex);
                    ControlsVisibilityHandler.currentEpisode = episodeItem;
                    showTitle(episodeItem.getTitle());
                    ControlsVisibilityHandler.currentUrl = ContentKeys.getEpisodeUrl(ControlsVisibilityHandler.currentEpisode);
                    ControlsVisibilityHandler.resumePosition = 0L;

                    PlayerViewModel playerViewModel = this.getViewModel();
                    EpisodeSeasonModel watchedEpisode = ControlsVisibilityHandler.currentEpisode;
                    Integer episodeId = watchedEpisode != null ? watchedEpisode.getId() : null;
                    // Episode history is looked up by episode id; here only resumePosition is set,
                    // and playbackState.startPosition is not touched.
                    if (playerViewModel.playerDataSource.recentWatchDao.isEpisodeWatched(episodeId)) {
                        PlayerViewModel timeViewModel = this.getViewModel();
                        EpisodeSeasonModel timedEpisode = ControlsVisibilityHandler.currentEpisode;
                        Integer num = timedEpisode != null ? timedEpisode.getId() : null;
                        ControlsVisibilityHandler.resumePosition = timeViewModel.getEpisodeWatchTime(num);
                        SharedPreferences preferences = Prefs.preferences;
                        boolean resumeEnable = preferences != null ? preferences.getBoolean("resumeEnable", true) : true;
                        if (resumeEnable) {
                            EpisodeSeasonModel currentEpisodeItem = ControlsVisibilityHandler.currentEpisode;
                            // The dialog title falls back to "" when the episode or its title is
                            // null.
                            String title = "";
                            if (currentEpisodeItem != null) {
                                String itemTitle = currentEpisodeItem.getTitle();

                                if (itemTitle != null) {
                                    title = itemTitle;
                                }
                            }
                            pausePlayback();
                            AppUtils.showResumeDialog(this, title, new ResumeListener(this, 1));
                        } else {
                            playCurrentUrl();
                        }
                    } else {
                        playCurrentUrl();
                    }
                }
            } else {
                // Movies and other types: the same auto-play selection as the TV series path, but
                // the URL comes from ContentKeys.getStreamUrl, and a null current stream closes
                // the activity.
                List itemList = ControlsVisibilityHandler.streamList;
                SharedPreferences preferences = Prefs.preferences;
                boolean autoPlay = preferences != null ? preferences.getBoolean("auto_play_next_movies", false) : false;
                if (autoPlay && !itemList.isEmpty()) {
                    ControlsVisibilityHandler.currentStream = (StreamDataModel) ControlsVisibilityHandler.streamList.get(ControlsVisibilityHandler.currentIndex);
                }
                StreamDataModel currentItem = ControlsVisibilityHandler.currentStream;
                if (currentItem != null) {
                    this.showTitle(currentItem.getName());
                    ControlsVisibilityHandler.currentUrl = ContentKeys.getStreamUrl(currentItem);
                    ControlsVisibilityHandler.resumePosition = 0L;

                    PlayerViewModel playerViewModel2 = this.getViewModel();
                    String streamId2 = currentItem.getStreamId();
                    String format2 = currentItem.getStreamType();
                    if (playerViewModel2.playerDataSource.recentWatchDao.isMovieWatched(streamId2, format2)) {
                        ControlsVisibilityHandler.resumePosition = getViewModel().getMovieWatchTime(currentItem.getStreamId());
                        if (currentItem.hasUrl()) {
                            SharedPreferences resumePreferences = Prefs.preferences;
                            boolean resumeEnable = resumePreferences != null ? resumePreferences.getBoolean("resumeEnable", true) : true;
                            if (resumeEnable) {
                                String currentTitle = currentItem.getName();

                                String title2 = currentTitle;
                                if (title2 == null) title2 = "";
                                pausePlayback();
                                AppUtils.showResumeDialog(this, title2, new ResumeListener(this, 1));
                            } else {
                                playCurrentUrl();
                            }
                        }
                    } else if (currentItem.hasUrl()) {
                        playCurrentUrl();
                    }
                } else {
                    this.finish();
                }
            }
        } catch (Exception playError) {
            playError.printStackTrace();
        }
    }

    /**
     * Sets currentIndex from an id and plays that item, using episodeList for non-TV series and
     * streamList otherwise; an empty list closes the activity.
     */
    public final void playStreamById(String streamId) {
        String str = ControlsVisibilityHandler.contentType;
        if (AppUtils.isEqual(str, "series") && !AppUtils.isTvMode()) {
            if (!ControlsVisibilityHandler.episodeList.isEmpty()) {
                ControlsVisibilityHandler.currentIndex = indexOfStreamId(streamId);
                playCurrentItem();
            } else {
                this.finish();
            }
        } else {
            if (!ControlsVisibilityHandler.streamList.isEmpty()) {
                ControlsVisibilityHandler.currentIndex = indexOfStreamId(streamId);
                playCurrentItem();
            } else {
                this.finish();
            }
        }
    }

    /**
     * Linear scan that returns the position of the last match, or 0 when none matches, so an
     * unknown id selects the first item. For ids "7","9","7" and a search for "7" the result is 2.
     */
    public final int indexOfStreamId(String streamId) {
        String type = ControlsVisibilityHandler.contentType;
        if (!AppUtils.isEqual(type, "series") || AppUtils.isTvMode()) {
            Iterator iterator = ControlsVisibilityHandler.streamList.iterator();
            int position = 0;
            int found = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                StreamDataModel stream = (StreamDataModel) next;
                int index = position + 1;
                // The counter goes negative only if it wraps past Integer.MAX_VALUE.
                if (position < 0) {
                    d_2.t0();
                    throw null;
                }
                if (AppUtils.isEqual(stream.getStreamId(), streamId)) {
                    found = position;
                }
                position = index;
            }
            return found;
        } else {
            Iterator iterator = ControlsVisibilityHandler.episodeList.iterator();
            int position = 0;
            int found = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                EpisodeSeasonModel episode = (EpisodeSeasonModel) next;
                int index = position + 1;
                if (position < 0) {
                    d_2.t0();
                    throw null;
                }
                // Episodes are matched by the string form of their id, the same form
                // playStreamById receives from onCreate.
                boolean matched = AppUtils.isEqual(String.valueOf(episode.getId()), streamId);
                if (matched) {
                    found = position;
                }
                position = index;
            }
            return found;
        }
    }

    @Override
    public final void playNext() {
        String type = ControlsVisibilityHandler.contentType;
        if (AppUtils.isEqual(type, "series") && !AppUtils.isTvMode()) {
            if (!ControlsVisibilityHandler.episodeList.isEmpty()) {
                if (ControlsVisibilityHandler.currentIndex == ControlsVisibilityHandler.episodeList.size() - 1) {
                    ControlsVisibilityHandler.currentIndex = 0;
                } else {
                    ControlsVisibilityHandler.currentIndex++;
                }
            }
        } else {
            if (!ControlsVisibilityHandler.streamList.isEmpty()) {
                if (ControlsVisibilityHandler.currentIndex == ControlsVisibilityHandler.streamList.size() - 1) {
                    ControlsVisibilityHandler.currentIndex = 0;
                } else {
                    ControlsVisibilityHandler.currentIndex++;
                }
            }
        }

        playCurrentItem();
    }

    @Override
    public final void playPrevious() {
        String type = ControlsVisibilityHandler.contentType;
        if (AppUtils.isEqual(type, "series") && !AppUtils.isTvMode()) {
            ControlsVisibilityHandler.currentIndex = ControlsVisibilityHandler.currentIndex == 0 ? ControlsVisibilityHandler.episodeList.size() - 1 : ControlsVisibilityHandler.currentIndex - 1;
        } else {
            ControlsVisibilityHandler.currentIndex = ControlsVisibilityHandler.currentIndex == 0 ? ControlsVisibilityHandler.streamList.size() - 1 : ControlsVisibilityHandler.currentIndex - 1;
        }

        playCurrentItem();
    }

    @Override
    public final void onPlaybackCompleted() {

        StreamExoIJKPlayerActivity streamExoIJKPlayerActivity = this;
        PlayerViewModel viewModel = streamExoIJKPlayerActivity.getViewModel();
        StreamDataModel currentItem = ControlsVisibilityHandler.currentStream;
        EpisodeSeasonModel currentEpisodeModel = ControlsVisibilityHandler.currentEpisode;
        String type = ControlsVisibilityHandler.contentType;
        // The current type, episode and stream are read before the job is launched and are passed
        // to NextItemJob together with the view model.
        AppUtils.launchInScope(d_2.M(viewModel), new NextItemJob(type, currentEpisodeModel, currentItem, viewModel, null));

        // Movies use auto_play_next_movies (default false) and all other types use
        // auto_play_next_series (default true); for example, a series with no saved preference
        // gives true.
        boolean isMovie = AppUtils.isEqual(ControlsVisibilityHandler.contentType, "movie");
        SharedPreferences preferences = Prefs.preferences;
        boolean autoPlayMovies = isMovie
                ? (preferences != null ? preferences.getBoolean("auto_play_next_movies", false) : false)
                : (preferences != null ? preferences.getBoolean("auto_play_next_series", true) : true);
        String title = null;

        boolean autoPlaySeries;
        // With auto-play off the activity finishes; with it on, the series preference must also be
        // true, so a movie needs both preferences on.
        if (autoPlayMovies) {
            SharedPreferences seriesPreferences = Prefs.preferences;
            autoPlaySeries = seriesPreferences != null ? seriesPreferences.getBoolean("auto_play_next_series", true) : true;
            // The dialog is also skipped while the activity is destroyed or finishing.
            if (autoPlaySeries && !streamExoIJKPlayerActivity.isDestroyed() && !streamExoIJKPlayerActivity.isFinishing()
                    && !com.google.android.play.core.appupdate.b_2.r) {
                streamExoIJKPlayerActivity.getViewModel();
                String type2 = ControlsVisibilityHandler.contentType;
                int index2 = ControlsVisibilityHandler.currentIndex;
                ArrayList streamList = ControlsVisibilityHandler.streamList;
                List list = ControlsVisibilityHandler.episodeList;
                String backdrop = null;
                // Looks ahead to the next item using the same wrap as playNext without changing
                // currentIndex. At index 4 of 5 the preview is item 0.
                if (AppUtils.isEqual(type2, "series") && !AppUtils.isTvMode()) {
                    if (!ControlsVisibilityHandler.episodeList.isEmpty()) {
                        EpisodeSeasonModel episodeModel = index2 == ControlsVisibilityHandler.episodeList.size() - 1
                                ? (EpisodeSeasonModel) list.get(0) : (EpisodeSeasonModel) list.get(index2 + 1);
                        title = episodeModel.getTitle();
                        // Episodes supply their backdrop path and streams supply their icon as the
                        // dialog image.
                        backdrop = episodeModel.getBackdropPath();
                    }
                } else if (!streamList.isEmpty()) {
                    StreamDataModel streamModel = index2 == streamList.size() - 1
                            ? (StreamDataModel) streamList.get(0) : (StreamDataModel) streamList.get(index2 + 1);
                    title = streamModel.getName();
                    backdrop = streamModel.getStreamIcon();
                }
                try {
                    // The dialog appears only while resumed and with a non-empty title; an empty
                    // list leaves the title null, and the activity then neither shows the dialog
                    // nor finishes.
                    if (streamExoIJKPlayerActivity.isResumed && !(title == null || title.length() == 0)) {
                        FragmentManager fragmentManager = streamExoIJKPlayerActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        NextEpisodeDialog nextEpisode = new NextEpisodeDialog();
                        Bundle bundle = new Bundle();
                        // NextEpisodeDialog receives its data through the "title" and "backdrop"
                        // argument keys, and the backdrop may be null.
                        bundle.putString("title", title);
                        bundle.putString("backdrop", backdrop);
                        nextEpisode.setArguments(bundle);
                        nextEpisode.show(transaction, "dialog");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            streamExoIJKPlayerActivity.finish();
        }
    }

    /**
     * Loads the item from the "model" extra and either saves watch-time data for auto-play or
     * limits streamList to this one item and plays it.
     */
    public final void loadFromIntent() {
        String typeKey = ControlsVisibilityHandler.contentType;
        // The recent-watch types are rewritten to "movie" for both contentType and playerType, and
        // every type requires the "model" extra or the activity closes.
        if (!AppUtils.isEqual(typeKey, "recent_watch_series") && !AppUtils.isEqual(typeKey, "recent_watch_movie")) {
            ControlsVisibilityHandler.currentStream = (StreamDataModel) this.getIntent().getParcelableExtra("model");
            if (ControlsVisibilityHandler.currentStream == null) {
                this.finish();
                return;
            }
        } else {
            ControlsVisibilityHandler.contentType = "movie";
            ControlsVisibilityHandler.playerType = "movie";

            ControlsVisibilityHandler.currentStream = (StreamDataModel) this.getIntent().getParcelableExtra("model");
            if (ControlsVisibilityHandler.currentStream == null) {
                this.finish();
                return;
            }
        }
        SharedPreferences preferences = Prefs.preferences;
        boolean autoPlay = preferences != null ? preferences.getBoolean("auto_play_next_movies", false) : false;
        // With auto_play_next_movies on, a category id is worked out and passed to saveWatchTime,
        // and no playback is started directly in this branch.
        if (autoPlay) {
            Intent savedIntent = this.getIntent();
            String categoryId = savedIntent != null ? savedIntent.getStringExtra("category_id") : null;
            // A missing "category_id" extra becomes "-1"; for "-3" the intent value is kept
            // unchanged.
            if (categoryId == null) categoryId = "-1";
            if (!AppUtils.isEqual(categoryId, "-3")) {
                String str = ControlsVisibilityHandler.contentType;
                StreamDataModel stream = ControlsVisibilityHandler.currentStream;
                // The stream's own category, when it has one, replaces the intent's category.
                if (AppUtils.isEqual(str, "playlist")) {
                    if (stream != null && stream.getPlaylistCategoryId() != null) {
                        categoryId = stream.getPlaylistCategoryId();
                    }
                } else {
                    if (stream != null && stream.getCategoryId() != null) {
                        categoryId = stream.getCategoryId();
                    }
                }
            }
            PlayerViewModel playerViewModel1 = this.getViewModel();
            String currentKey = ControlsVisibilityHandler.contentType;
            StreamDataModel currentStream = ControlsVisibilityHandler.currentStream;
            // The stream type goes along with the content type and category, or null when there is
            // no current stream.
            playerViewModel1.saveWatchTime(currentKey, categoryId, currentStream != null ? currentStream.getStreamType() : null);
        } else {
            // With auto-play off, playCurrentItem keeps using currentStream, so streamList is cut
            // down to just this item.
            StreamDataModel currentItem = ControlsVisibilityHandler.currentStream;
            if (currentItem != null) {
                ControlsVisibilityHandler.streamList.clear();
                ControlsVisibilityHandler.streamList.add(currentItem);
            }
            playCurrentItem();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is routed to handleBack instead of the default handling.
        handleBack();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared so onPlaybackCompleted does not show the next-item dialog while paused.
        this.isResumed = false;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        this.isResumed = true;
    }

    /**
     * Hides the controls, then triggers the next button of the active layout, so the effect
     * matches pressing that button.
     */
    public final void performPrimaryClick() {
        hideControls();

        if (ControlsVisibilityHandler.isTvLayout()) {
            // The TV layout uses the controls overlay binding here, not the player view's
            // controller used in onCreate.
            getTvBinding().controlsOverlay.nextButton.performClick();
            return;
        }
        // On the phone layout nothing happens when playbackState or its next button is null.
        PlaybackState playerStateManager = getViewModel().playbackState;
        if (playerStateManager != null) {
            View nextButton = playerStateManager.nextButton;
            if (nextButton != null) {
                nextButton.performClick();
            }
        }
    }
}
