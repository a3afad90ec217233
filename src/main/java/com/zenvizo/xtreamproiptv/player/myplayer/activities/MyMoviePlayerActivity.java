/*
 * Plays a movie, a series episode or a timeshift URL full screen in an IJK-based video view, with
 * a control overlay driven by clicks and remote keys, and keeps a list of sibling items so next,
 * previous and auto-play can move through them. onCreate reads the launch intent, builds
 * streamList through M3uImporter or takes episodeList from the intent, and passes the starting id
 * to selectAndPlay, which finds its index and calls playCurrentItem. playCurrentItem picks the
 * URL, applies or asks about a saved resume position, and hands off to startPlayback. Positions go
 * to PlaybackStore through savePlaybackPosition when releasePlayer runs before completion, and
 * onComplete marks the item finished and may offer the next title. Most branches depend on
 * contentType and on the "login_type" preference, where "xtream code m3u" makes series use
 * streamList instead of episodeList.
 */
package com.zenvizo.xtreamproiptv.player.myplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.EpisodeSeasonModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;
import com.zenvizo.xtreamproiptv.player.myplayer.widget.media.IJKPlayerVOD;

import app.iptv.core.callbacks.dialog.ResumeChoiceListener;
import app.iptv.core.data.AppPrefs;
import app.iptv.core.data.M3uImporter;
import app.iptv.core.data.PlaybackStore;
import app.iptv.core.dialog.ResumeDialogFragment;
import app.iptv.core.helper.ActivityUtils;
import app.iptv.core.listener.PlayerControlListener;
import app.iptv.core.player.ijk.holder.PlayerHolder;
import app.iptv.core.player.ijk.task.ControlsHideTask;
import app.iptv.core.player.ijk.task.SeekOverlayHideTask;
import app.iptv.core.player.ijk.widget.controller.MediaControllerView;
import app.iptv.core.util.AppUtils;
import app.iptv.core.util.DashboardState;
import app.iptv.core.util.EpgUrlBuilder;
import app.iptv.core.util.session.PlaybackSession;
import app.iptv.core.util.session.SessionHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Besides button clicks arriving in onClick, the overridden clickNext, closePlayer and onComplete
 * are called through the implemented interfaces; onCreate passes this activity to the video view's
 * setupViews as its listener.
 */
public final class MyMoviePlayerActivity extends AppCompatActivity implements View.OnClickListener, PlayerControlListener, ResumeDialogFragment.Listener {
    public static final int noFlag = 0;

    /**
     * Items that next, previous and auto-play step through for movies, playlists and series under
     * an M3U login. When onCreate builds it, an empty import is replaced by a list holding only
     * the launched stream, so it then has at least one element.
     */
    @Nullable
    public ArrayList<StreamDataModel> streamList = null;
    @Nullable
    public StreamDataModel currentStream = null;
    /**
     * Episodes from the "episode_list" intent extra; used instead of streamList only for series
     * under a non-M3U login.
     */
    @Nullable
    public List<EpisodeSeasonModel> episodeList = null;
    @Nullable
    public EpisodeSeasonModel currentEpisode = null;
    /**
     * Position in whichever list is active. selectAndPlay sets it from an id, the next and
     * previous buttons move it with wrap-around, and playCurrentItem reads it without a bounds
     * check, relying on its own catch block.
     */
    public int currentIndex = 0;

    /**
     * Pending seek in milliseconds built up by seekBy; negative means backward.
     */
    public int seekOffset;

    /**
     * Copied into the player's fullScreen flag by startPlayback and again in onResume.
     */
    public boolean resumePlayback = true;
    /**
     * Taken from the "type" intent extra (default "movie"); onCreate rewrites the recent-watch
     * types, and every list choice compares it against "series".
     */
    @NotNull
    public String contentType = "movie";
    /**
     * Gate for savePlaybackPosition: playCurrentItem sets it false when an item starts and
     * onComplete sets it true when it ends, so a finished item is not overwritten by a later save.
     * Timeshift playback calls startPlayback directly and leaves it true, so its position is not
     * saved.
     */
    public boolean loadingComplete = true;
    /**
     * True between onPostResume and onPause; onComplete shows the next-item dialog only while it
     * holds.
     */
    public boolean isResumed = true;

    @Nullable
    public IJKPlayerVOD videoView;
    @Nullable
    public SeekBar seekBar;
    @Nullable
    public TextView displayText;
    @Nullable
    public RelativeLayout controlsLayout;
    /**
     * onCreate creates all seven handlers on the main looper, and releasePlayer(true) clears every
     * pending message on each of them.
     */
    @Nullable
    public Handler overlayHandler;
    @Nullable
    public Handler hideControlsHandler;
    @Nullable
    public Handler progressHandler;
    @Nullable
    public Handler clockHandler;
    @Nullable
    public Handler retryHandler;
    @Nullable
    public Handler reportHandler;
    @Nullable
    public Handler seekOverlayHandler;
    @Nullable
    public MediaControllerView controller;
    /**
     * Memo of views found by id, filled by getCachedView.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clickNext() {
        // Clicking the button routes through onClick's exo_next case, so the same release,
        // wrap-around and play sequence runs; nothing happens if the layout has no such view.
        ImageView next = (AppCompatImageView) getCachedView(R.id.exo_next);
        if (next != null) {
            next.performClick();
        }
    }

    @Override
    public void closePlayer() {
        // exitRequested is set first so onComplete will not offer auto-play during teardown.
        // onBackPressed may only hide visible controls, so finish() is what closes the activity in
        // that case.
        DashboardState.exitRequested = true;
        onBackPressed();
        finish();
    }

    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = getDelegate().findViewById(id);
            if (found == null) {
                return null;
            }
            view = found;
            map.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Linear search for the item whose id matches: series under an M3U login compare streamId in
     * streamList, other series compare String.valueOf(episodeId) in episodeList (episode 42
     * matches "42", a null episodeId matches "null"), and every other type compares streamId in
     * streamList. When nothing matches it returns 0, so the first item plays; the active list must
     * be non-null.
     */
    public final int findStreamIndex(String id) {
        int i;
        if (Intrinsics.areEqual(this.contentType, "series")) {
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            String loginType = "xtream code api";
            if (sharedPreferences != null) {
                String saved = sharedPreferences.getString("login_type", "xtream code api");
                if (saved != null) {
                    loginType = saved;
                }
            }
            if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                ArrayList<StreamDataModel> streams = this.streamList;
                Intrinsics.checkNotNull(streams);
                int size = streams.size();
                i = 0;
                while (i < size) {
                    int next = i + 1;
                    ArrayList<StreamDataModel> current = this.streamList;
                    Intrinsics.checkNotNull(current);
                    if (Intrinsics.areEqual(current.get(i).streamId, id)) {
                        return i;
                    }
                    i = next;
                }
                return 0;
            }
            List<EpisodeSeasonModel> episodes = this.episodeList;
            Intrinsics.checkNotNull(episodes);
            int size = episodes.size();
            i = 0;
            while (i < size) {
                int next = i + 1;
                List<EpisodeSeasonModel> current = this.episodeList;
                Intrinsics.checkNotNull(current);
                if (Intrinsics.areEqual(String.valueOf(current.get(i).episodeId), id)) {
                    return i;
                }
                i = next;
            }
            return 0;
        }
        ArrayList<StreamDataModel> streams = this.streamList;
        Intrinsics.checkNotNull(streams);
        int size = streams.size();
        i = 0;
        while (i < size) {
            int next = i + 1;
            ArrayList<StreamDataModel> current = this.streamList;
            Intrinsics.checkNotNull(current);
            if (Intrinsics.areEqual(current.get(i).streamId, id)) {
                return i;
            }
            i = next;
        }
        return 0;
    }

    // Accumulates the seek offset, shows it on the overlay and applies it after a short delay
    public final void seekBy(boolean backward, boolean bigStep) {
        IJKPlayerVOD player = this.videoView;
        if (player != null) {
            Handler handler = this.seekOverlayHandler;
            if (handler != null) {
                // Cancelling the pending hide task lets presses less than a second apart add to
                // one offset instead of each being applied separately.
                handler.removeCallbacksAndMessages(null);
            }
            if (backward) {
                // Small steps are 10000 ms and big steps 200000 ms; two forward small presses give
                // 20000, shown as "+20s".
                this.seekOffset -= !bigStep ? 10000 : 200000;
            } else {
                this.seekOffset += !bigStep ? 10000 : 200000;
            }
            // Only positive offsets get an explicit "+"; negative values carry their own sign and
            // zero shows as "0s". Integer division truncates, so -200000 becomes "-200s".
            if (this.seekOffset > 0) {
                String text = "+" + this.seekOffset / 1000 + "s";
                TextView textView = (TextView) getCachedView(R.id.tv_seek_overlay);
                if (textView != null) {
                    textView.setText(text);
                }
            } else {
                String text = this.seekOffset / 1000 + "s";
                TextView textView = (TextView) getCachedView(R.id.tv_seek_overlay);
                if (textView != null) {
                    textView.setText(text);
                }
            }
            LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.ll_seek_overlay);
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
            Handler overlay = this.seekOverlayHandler;
            if (overlay != null) {
                // SeekOverlayHideTask receives the player and this activity and runs one second
                // after the last press.
                overlay.postDelayed(new SeekOverlayHideTask(player, this), 1000L);
            }
        }
    }

    /**
     * Saves position for the current item; skipped when no item is in progress (loadingComplete)
     * or when position is 100 or less.
     */
    public final void savePlaybackPosition(long position) {
        if (this.loadingComplete || position <= 100) {
            return;
        }

        StreamDataModel streamDataModel = this.currentStream;
        // Movie storage is used when the stream's type is "movie" or the login is M3U, since M3U
        // series are kept as streams; with no currentStream the episode path is taken.
        boolean moviePath = false;
        if (streamDataModel != null) {
            if (Intrinsics.areEqual(streamDataModel.streamType, "movie")) {
                moviePath = true;
            } else {
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                String loginType = "xtream code api";
                if (sharedPreferences != null) {
                    String saved = sharedPreferences.getString("login_type", "xtream code api");
                    if (saved != null) {
                        loginType = saved;
                    }
                }
                moviePath = Intrinsics.areEqual(loginType, "xtream code m3u");
            }
        }

        if (!moviePath) {
            EpisodeSeasonModel episodeSeasonModel = this.currentEpisode;
            if (episodeSeasonModel != null) {
                // An episode that already has stored progress only gets its position updated;
                // otherwise the whole episode is saved with elapsedTime set to the position.
                if (new PlaybackStore(this).hasEpisodeProgress(episodeSeasonModel.episodeId)) {
                    new PlaybackStore(this).saveEpisodePosition(episodeSeasonModel.episodeId, position);
                } else {
                    episodeSeasonModel.elapsedTime = position;
                    new PlaybackStore(this).saveEpisode(episodeSeasonModel);
                }
                StreamDataModel series = this.currentStream;
                if (series != null) {
                    Integer episodeId = episodeSeasonModel.episodeId;
                    // The series record remembers the last episode and season so it can be
                    // resumed; null ids and seasons become 0.
                    series.lastEpisodeId = episodeId == null ? 0 : episodeId.intValue();
                    Integer season = episodeSeasonModel.season;
                    series.lastSeason = season == null ? 0 : season.intValue();
                    // The cached session is cleared after a save.
                    SessionHolder.current = null;
                    // An existing series entry gets its last episode and season updated; a new one
                    // is stored whole with type "series".
                    if (PlaybackStore.getInstance().hasStoredStream(series.seriesId, "series")) {
                        Integer storedEpisodeId = episodeSeasonModel.episodeId;
                        Integer episode = storedEpisodeId == null ? 0 : storedEpisodeId.intValue();
                        Integer storedSeason = episodeSeasonModel.season;
                        PlaybackStore.getInstance().saveSeriesEpisode(episode, storedSeason != null ? storedSeason.intValue() : 0, series.seriesId);
                    } else {
                        PlaybackStore.getInstance().saveStream(series, "series");
                    }
                }
            }
            return;
        }

        // Marks that playback happened and drops the cached playback session before the movie
        // record changes.
        DashboardState.playing = true;
        PlaybackSession.current = null;
        PlaybackStore playbackStore = new PlaybackStore(this);
        StreamDataModel stored = this.currentStream;
        // A movie already stored only gets its position updated by streamId; otherwise the
        // position is written as a string into movieElapsedTime and the whole stream is saved as
        // "movie".
        if (playbackStore.hasStoredStream(stored == null ? null : stored.streamId, stored == null ? null : stored.streamType)) {
            PlaybackStore store = new PlaybackStore(this);
            StreamDataModel current = this.currentStream;
            store.saveMoviePosition(current != null ? current.streamId : null, position);
            return;
        }
        StreamDataModel current = this.currentStream;
        if (current != null) {
            current.movieElapsedTime = String.valueOf(position);
        }
        StreamDataModel toSave = this.currentStream;
        if (toSave != null) {
            new PlaybackStore(this).saveStream(toSave, "movie");
        }
    }

    /**
     * GONE (8) here is the value onBackPressed and the key handlers test to decide that the
     * controls are hidden.
     */
    public final void hideControls() {
        RelativeLayout relativeLayout = this.controlsLayout;
        if (relativeLayout == null) {
            return;
        }
        relativeLayout.setVisibility(8);
    }

    /**
     * Plays the item at currentIndex in the active list. Under an M3U series the streamId itself
     * is the URL; API episodes use EpgUrlBuilder.getEpisodeUrl and other types getMovieUrl. With
     * stored progress it either asks through askResume (when "resumeEnable" is on) or starts
     * straight at the saved position; without it, playback starts at 0.
     */
    public final void playCurrentItem() {
        try {
            // Cleared before anything else so savePlaybackPosition accepts positions for the new
            // item.
            this.loadingComplete = false;
            if (Intrinsics.areEqual(this.contentType, "series")) {
                SharedPreferences loginPrefs = AppPrefs.prefs;
                String loginType = "xtream code api";
                if (loginPrefs != null) {
                    String saved = loginPrefs.getString("login_type", "xtream code api");
                    if (saved != null) {
                        loginType = saved;
                    }
                }
                boolean isM3u = Intrinsics.areEqual(loginType, "xtream code m3u");
                // Empty or missing active list means there is nothing to play and the method
                // returns without touching the player.
                if (isM3u ? this.streamList == null || streamList.isEmpty() : this.episodeList == null || episodeList.isEmpty()) {
                    return;
                }
                if (isM3u) {
                    ArrayList<StreamDataModel> streams = this.streamList;
                    Intrinsics.checkNotNull(streams);
                    StreamDataModel streamDataModel = streams.get(this.currentIndex);
                    this.currentStream = streamDataModel;
                    if (streamDataModel == null) {
                        return;
                    }
                    setTitleText(streamDataModel.name);
                    String url = streamDataModel.streamId;
                    if (url == null) {
                        url = "";
                    }
                    // Stored M3U series items, like stored movies, play only when isPlayable is
                    // true, in both the ask and direct-start branches.
                    if (new PlaybackStore(this).hasStoredStream(streamDataModel.streamId, streamDataModel.streamType)) {
                        PlaybackStore playbackStore = new PlaybackStore(this);
                        StreamDataModel current = this.currentStream;
                        long moviePosition = playbackStore.getMoviePosition(current == null ? null : current.streamId);
                        if (streamDataModel.isPlayable()) {
                            SharedPreferences sharedPreferences = AppPrefs.prefs;
                            if (sharedPreferences == null ? false : sharedPreferences.getBoolean("resumeEnable", false)) {
                                askResume(streamDataModel.name, moviePosition, url);
                                return;
                            } else {
                                startPlayback(url, moviePosition);
                                return;
                            }
                        }
                        return;
                    } else if (streamDataModel.isPlayable()) {
                        startPlayback(url, 0L);
                        return;
                    } else {
                        return;
                    }
                }
                List<EpisodeSeasonModel> episodes = this.episodeList;
                Intrinsics.checkNotNull(episodes);
                // currentEpisode is reassigned here, so any save after this point is recorded
                // against the new episode.
                EpisodeSeasonModel episodeSeasonModel = episodes.get(this.currentIndex);
                this.currentEpisode = episodeSeasonModel;
                if (episodeSeasonModel == null) {
                    return;
                }
                Intrinsics.checkNotNull(episodeSeasonModel);
                setTitleText(episodeSeasonModel.title);
                String episodeUrl = EpgUrlBuilder.getEpisodeUrl(this.currentEpisode);
                PlaybackStore episodeStore = new PlaybackStore(this);
                EpisodeSeasonModel currentEpisodeModel = this.currentEpisode;
                // Episodes have no isPlayable check; stored progress alone decides between
                // resuming and starting from 0.
                if (episodeStore.hasEpisodeProgress(currentEpisodeModel == null ? null : currentEpisodeModel.episodeId)) {
                    PlaybackStore positionStore = new PlaybackStore(this);
                    EpisodeSeasonModel stored = this.currentEpisode;
                    long episodePosition = positionStore.getEpisodePosition(stored != null ? stored.episodeId : null);

                    SharedPreferences sharedPreferences = AppPrefs.prefs;
                    if (sharedPreferences == null ? false : sharedPreferences.getBoolean("resumeEnable", false)) {
                        askResume(episodeSeasonModel.title, episodePosition, episodeUrl);
                        return;
                    } else {
                        startPlayback(episodeUrl, episodePosition);
                        return;
                    }
                }
                startPlayback(episodeUrl, 0L);
                return;
            } else if (this.streamList != null && !streamList.isEmpty()) {
                ArrayList<StreamDataModel> streams = this.streamList;
                Intrinsics.checkNotNull(streams);
                StreamDataModel movie = streams.get(this.currentIndex);
                this.currentStream = movie;
                if (movie == null) {
                    return;
                }
                setTitleText(movie.name);
                String movieUrl = EpgUrlBuilder.getMovieUrl(this.currentStream);
                if (new PlaybackStore(this).hasStoredStream(movie.streamId, movie.streamType)) {
                    long moviePosition = new PlaybackStore(this).getMoviePosition(movie.streamId);
                    if (movie.isPlayable()) {
                        SharedPreferences sharedPreferences = AppPrefs.prefs;
                        if (sharedPreferences == null ? false : sharedPreferences.getBoolean("resumeEnable", false)) {
                            askResume(movie.name, moviePosition, movieUrl);
                            return;
                        } else {
                            startPlayback(movieUrl, moviePosition);
                            return;
                        }
                    }
                    return;
                }
                // A movie with no stored record starts from 0 without an isPlayable check.
                startPlayback(movieUrl, 0L);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the list the same way findStreamIndex does; with items it sets the index from the id
     * and plays, otherwise it hides the controls and leaves through onBackPressed.
     */
    public final void selectAndPlay(String id) {
        boolean hasItems;
        if (Intrinsics.areEqual(this.contentType, "series")) {
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            String loginType = "xtream code api";
            if (sharedPreferences != null) {
                String saved = sharedPreferences.getString("login_type", "xtream code api");
                if (saved != null) {
                    loginType = saved;
                }
            }
            if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                hasItems = this.streamList != null && !streamList.isEmpty();
            } else {
                hasItems = this.episodeList != null && !episodeList.isEmpty();
            }
        } else {
            hasItems = this.streamList != null && !streamList.isEmpty();
        }
        if (hasItems) {
            this.currentIndex = findStreamIndex(id);
            playCurrentItem();
        } else {
            hideControls();
            onBackPressed();
        }
    }

    /**
     * Loads url into the player and starts it. The resume point is passed through
     * setCurrentPositionSeekbar rather than seekWhenPrepared, which is reset to 0, and setProgress
     * tells the player whether there is one.
     */
    public final void startPlayback(String url, long position) {
        IJKPlayerVOD player = this.videoView;
        if (player == null) {
            return;
        }
        if (position > 0) {
            player.setProgress(true);
        } else {
            player.setProgress(false);
        }
        // The long position is cast to int for the seekbar.
        player.setCurrentPositionSeekbar((int) position);
        // Pending messages on the player's own hide handler are dropped before the source changes.
        Handler handler = player.hideHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Uri parse = Uri.parse(url);
        boolean fullScreen = this.resumePlayback;
        player.dataUri = parse;
        player.seekWhenPrepared = 0;
        player.fullScreen = Boolean.valueOf(fullScreen);
        // Every item, episodes included, is handed to the player with stream type "movie".
        player.streamType = "movie";
        // The old stream is stopped before openVideo so a new source replaces it; the retry
        // counter is reset for the new item before start.
        player.stopPlayback();
        player.openVideo();
        player.requestLayout();
        player.invalidate();
        player.retryCount = 0;
        player.start();
    }

    /**
     * Swaps the visible control to play; showPauseButton does the reverse, so exactly one of the
     * two shows after either call.
     */
    public final void showPlayButton() {
        ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
        if (pause != null) {
            pause.setVisibility(8);
        }
        ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
        if (play == null) {
            return;
        }
        play.setVisibility(0);
    }

    public final void showPauseButton() {
        ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
        if (play != null) {
            play.setVisibility(8);
        }
        ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
        if (pause == null) {
            return;
        }
        pause.setVisibility(0);
    }

    /**
     * Stops playback and saves the position of the current item. Next and previous pass false so
     * they keep the handlers' pending work; back and destroy pass true to clear all seven
     * handlers.
     */
    public final void releasePlayer(boolean removeCallbacks) {
        if (removeCallbacks) {
            Handler overlay = this.overlayHandler;
            if (overlay != null) {
                overlay.removeCallbacksAndMessages(null);
            }
            Handler hideControls = this.hideControlsHandler;
            if (hideControls != null) {
                hideControls.removeCallbacksAndMessages(null);
            }
            Handler progress = this.progressHandler;
            if (progress != null) {
                progress.removeCallbacksAndMessages(null);
            }
            Handler clock = this.clockHandler;
            if (clock != null) {
                clock.removeCallbacksAndMessages(null);
            }
            Handler retry = this.retryHandler;
            if (retry != null) {
                retry.removeCallbacksAndMessages(null);
            }
            Handler seekOverlay = this.seekOverlayHandler;
            if (seekOverlay != null) {
                seekOverlay.removeCallbacksAndMessages(null);
            }
            Handler report = this.reportHandler;
            if (report != null) {
                report.removeCallbacksAndMessages(null);
            }
        }
        try {
            IJKPlayerVOD player = this.videoView;
            if (player != null) {
                // Saves only while an item is in progress, which is why next and previous call
                // this before playCurrentItem reassigns currentStream or currentEpisode.
                if (!this.loadingComplete) {
                    savePlaybackPosition(AppUtils.toLongPosition(Integer.valueOf(player.getCurrentPosition())));
                }
                // With backgroundPlay the media player is parked in PlayerHolder instead of being
                // released, so it can keep running after this activity.
                if (!player.backgroundPlay) {
                    player.stopPlayback();
                    player.releaseMediaPlayer(true);
                    PlayerHolder.setPlayer(null);
                } else {
                    PlayerHolder.setPlayer(player.mediaPlayer);
                }
                // Closes the native profiling begun in onCreate.
                IjkMediaPlayer.native_profileEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues ControlsHideTask 7000 ms ahead; callers cancel first so only one task is pending.
     */
    public final void scheduleHideControls() {
        Handler handler = this.hideControlsHandler;
        if (handler != null) {
            handler.postDelayed(new ControlsHideTask(this), 7000L);
        }
    }

    /**
     * Stores the current position under "seekTime" and applies it before the decoder switch
     * reopens the video.
     */
    public final void saveSeekTime() {
        IJKPlayerVOD player = this.videoView;
        if (player == null) {
            return;
        }
        long longPosition = AppUtils.toLongPosition(player == null ? null : Integer.valueOf(player.getCurrentPosition()));
        SharedPreferences.Editor editor = AppPrefs.editor;
        if (editor != null) {
            editor.putLong("seekTime", longPosition);
        }
        SharedPreferences.Editor applyEditor = AppPrefs.editor;
        if (applyEditor != null) {
            applyEditor.apply();
        }
    }

    /**
     * A null or empty title leaves the existing text in place.
     */
    public final void setTitleText(String title) {
        if (title == null || title.length() == 0) {
            return;
        }
        TextView textView = (TextView) getCachedView(R.id.exo_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        RelativeLayout relativeLayout = this.controlsLayout;
        // A back press with visible controls only hides them; a second press leaves.
        if ((relativeLayout != null) && relativeLayout.getVisibility() == 0) {
            hideControls();
            return;
        }
        // After the normal back handling, exitRequested blocks auto-play and the player is
        // released with all handlers cleared.
        super.onBackPressed();
        DashboardState.exitRequested = true;
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        releasePlayer(true);
    }

    /**
     * Each control button in the layout sends its click here; ids without a case do nothing.
     */
    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            // Aspect ratio and settings restart the 7 s hide timer before acting on the player.
            case R.id.btn_aspect_ratio: {
                cancelHideControls();
                scheduleHideControls();
                IJKPlayerVOD player = this.videoView;
                if (player == null) {
                    return;
                }
                player.toggleAspectRatio();
                return;
            }
            case R.id.btn_settings: {
                cancelHideControls();
                scheduleHideControls();
                IJKPlayerVOD player = this.videoView;
                if (player == null) {
                    return;
                }
                ActivityUtils.showSettingsDialog(this, player);
                return;
            }
            // The visible decoder label shows the current choice, so clicking the hardware label
            // switches "decoder" to false and shows the software label. The position is saved, the
            // preference applied, and the video reopened and restarted.
            case R.id.exo_decoder_hw: {
                TextView swView = (TextView) getCachedView(R.id.exo_decoder_sw);
                if (swView != null) {
                    swView.setVisibility(0);
                }
                TextView hwView = (TextView) getCachedView(R.id.exo_decoder_hw);
                if (hwView != null) {
                    hwView.setVisibility(8);
                }
                if (this.videoView == null) {
                    return;
                }
                TextView focusView = (TextView) getCachedView(R.id.exo_decoder_sw);
                if (focusView != null) {
                    focusView.requestFocus();
                }
                saveSeekTime();
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("decoder", false);
                }
                SharedPreferences.Editor applyEditor = AppPrefs.editor;
                if (applyEditor != null) {
                    applyEditor.apply();
                }
                IJKPlayerVOD player = this.videoView;
                if (player != null) {
                    player.openVideo();
                }
                IJKPlayerVOD current = this.videoView;
                if (current == null) {
                    return;
                }
                current.start();
                return;
            }
            // Mirror of the hardware case: sets "decoder" to true and shows the hardware label.
            case R.id.exo_decoder_sw: {
                TextView hwView = (TextView) getCachedView(R.id.exo_decoder_hw);
                if (hwView != null) {
                    hwView.setVisibility(0);
                }
                TextView swView = (TextView) getCachedView(R.id.exo_decoder_sw);
                if (swView != null) {
                    swView.setVisibility(8);
                }
                if (this.videoView == null) {
                    return;
                }
                TextView focusView = (TextView) getCachedView(R.id.exo_decoder_hw);
                if (focusView != null) {
                    focusView.requestFocus();
                }
                saveSeekTime();
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("decoder", true);
                }
                SharedPreferences.Editor applyEditor = AppPrefs.editor;
                if (applyEditor != null) {
                    applyEditor.apply();
                }
                IJKPlayerVOD player = this.videoView;
                if (player != null) {
                    player.openVideo();
                }
                IJKPlayerVOD current = this.videoView;
                if (current == null) {
                    return;
                }
                current.start();
                return;
            }
            // Rewind and fast-forward buttons take 10 s steps; big 200 s steps come only from the
            // left and right keys.
            case R.id.exo_ffwd:
                cancelHideControls();
                scheduleHideControls();
                seekBy(false, false);
                return;
            case R.id.exo_info: {
                IJKPlayerVOD player = this.videoView;
                if (player == null) {
                    return;
                }
                player.showMediaInfo();
                return;
            }
            // Releases the current item first so its position is saved under it, then advances the
            // index with wrap-around and plays. With 5 items, index 4 moves to 0; an empty or
            // missing list leaves the index as it is.
            case R.id.exo_next: {
                cancelHideControls();
                scheduleHideControls();
                ImageView nextView = (AppCompatImageView) getCachedView(R.id.exo_next);
                if (nextView != null) {
                    nextView.requestFocus();
                }
                releasePlayer(false);
                Handler handler = this.overlayHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (Intrinsics.areEqual(this.contentType, "series")) {
                    SharedPreferences sharedPreferences = AppPrefs.prefs;
                    String loginType = "xtream code api";
                    if (sharedPreferences != null) {
                        String saved = sharedPreferences.getString("login_type", "xtream code api");
                        if (saved != null) {
                            loginType = saved;
                        }
                    }
                    if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                        if (this.streamList != null && !streamList.isEmpty()) {
                            if (this.currentIndex == this.streamList.size() - 1) {
                                this.currentIndex = 0;
                            } else {
                                this.currentIndex++;
                            }
                        }
                    } else {
                        if ((this.episodeList != null) && !episodeList.isEmpty()) {
                            int index = this.currentIndex;
                            List<EpisodeSeasonModel> list = this.episodeList;
                            Intrinsics.checkNotNull(list);
                            if (index == list.size() - 1) {
                                this.currentIndex = 0;
                            } else {
                                this.currentIndex++;
                            }
                        }
                    }
                } else if (this.streamList != null && !streamList.isEmpty()) {
                    if (this.currentIndex == this.streamList.size() - 1) {
                        this.currentIndex = 0;
                    } else {
                        this.currentIndex++;
                    }
                }
                playCurrentItem();
                return;
            }
            // Pausing moves focus to the play button, so a second Enter resumes.
            case R.id.exo_pause: {
                showControls();
                IJKPlayerVOD player = this.videoView;
                if (player != null) {
                    player.pause();
                }
                showPlayButton();
                ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
                if (play == null) {
                    return;
                }
                play.requestFocus();
                return;
            }
            // Starting moves focus to the pause button, so a second Enter pauses.
            case R.id.exo_play: {
                showControls();
                IJKPlayerVOD player = this.videoView;
                if (player != null) {
                    player.start();
                }
                showPauseButton();
                ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
                if (pause == null) {
                    return;
                }
                pause.requestFocus();
                return;
            }
            // Same as next but moves backward; index 0 wraps to the last item, so with 5 items 0
            // becomes 4.
            case R.id.exo_prev: {
                cancelHideControls();
                scheduleHideControls();
                ImageView prevView = (AppCompatImageView) getCachedView(R.id.exo_prev);
                if (prevView != null) {
                    prevView.requestFocus();
                }
                releasePlayer(false);
                Handler handler = this.overlayHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (Intrinsics.areEqual(this.contentType, "series")) {
                    SharedPreferences sharedPreferences = AppPrefs.prefs;
                    String loginType = "xtream code api";
                    if (sharedPreferences != null) {
                        String saved = sharedPreferences.getString("login_type", "xtream code api");
                        if (saved != null) {
                            loginType = saved;
                        }
                    }
                    if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                        if (this.currentIndex == 0) {
                            ArrayList<StreamDataModel> streams = this.streamList;
                            Intrinsics.checkNotNull(streams);
                            this.currentIndex = streams.size() - 1;
                        } else {
                            this.currentIndex--;
                        }
                    } else if (this.currentIndex == 0) {
                        List<EpisodeSeasonModel> episodes = this.episodeList;
                        Intrinsics.checkNotNull(episodes);
                        this.currentIndex = episodes.size() - 1;
                    } else {
                        this.currentIndex--;
                    }
                } else if (this.currentIndex == 0) {
                    ArrayList<StreamDataModel> streams = this.streamList;
                    Intrinsics.checkNotNull(streams);
                    this.currentIndex = streams.size() - 1;
                } else {
                    this.currentIndex--;
                }
                playCurrentItem();
                return;
            }
            case R.id.exo_rew:
                cancelHideControls();
                scheduleHideControls();
                seekBy(true, false);
                return;
            default:
                return;
        }
    }

    /**
     * Called at the end of an item. It blocks further saves, records the finish, and, when
     * "auto_play" is on (default true) and the activity is neither closing nor exiting, shows a
     * dialog with the next item's title.
     */
    @Override
    public void onComplete() {
        this.loadingComplete = true;
        if (Intrinsics.areEqual(this.contentType, "series")) {
            SharedPreferences loginPrefs = AppPrefs.prefs;
            String loginType;
            if (loginPrefs == null || (loginType = loginPrefs.getString("login_type", "xtream code api")) == null) {
                loginType = "xtream code api";
            }
            // M3U series and non-series items are marked watched by streamId; API episodes have
            // their stored position reset to 0.
            if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                StreamDataModel stream = this.currentStream;
                if (stream != null) {
                    new PlaybackStore(this).markWatched(stream.streamId, this.contentType);
                }
            } else {
                EpisodeSeasonModel episodeSeasonModel = this.currentEpisode;
                if (episodeSeasonModel != null) {
                    new PlaybackStore(this).saveEpisodePosition(episodeSeasonModel.episodeId, 0L);
                }
            }
        } else {
            StreamDataModel stream = this.currentStream;
            if (stream != null) {
                new PlaybackStore(this).markWatched(stream.streamId, this.contentType);
            }
        }
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        if ((sharedPreferences == null ? true : sharedPreferences.getBoolean("auto_play", true)) && ((!isDestroyed() && !isFinishing()) && !DashboardState.exitRequested)) {
            String title = "";

            // The next title wraps like the next button: with 3 items, index 2 offers item 0's
            // name and index 0 offers item 1's; a null name gives "".
            int index = this.currentIndex;
            if (Intrinsics.areEqual(this.contentType, "series")) {
                SharedPreferences loginPrefs = AppPrefs.prefs;
                String loginType = "xtream code api";
                if (loginPrefs != null) {
                    String saved = loginPrefs.getString("login_type", "xtream code api");
                    if (saved != null) {
                        loginType = saved;
                    }
                }
                if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
                    if (this.streamList != null && !streamList.isEmpty()) {
                        if (index == this.streamList.size() - 1) {
                            ArrayList<StreamDataModel> streams = this.streamList;
                            Intrinsics.checkNotNull(streams);
                            String name = streams.get(0).name;
                            title = name == null ? "" : name;
                        } else {
                            ArrayList<StreamDataModel> streams = this.streamList;
                            Intrinsics.checkNotNull(streams);
                            String name = streams.get(index + 1).name;
                            title = name == null ? "" : name;
                        }
                    }
                } else if (this.episodeList != null && !episodeList.isEmpty()) {
                    List<EpisodeSeasonModel> list = this.episodeList;
                    Intrinsics.checkNotNull(list);
                    if (index == list.size() - 1) {
                        List<EpisodeSeasonModel> episodes = this.episodeList;
                        Intrinsics.checkNotNull(episodes);
                        String name = episodes.get(0).title;
                        title = name == null ? "" : name;
                    } else {
                        List<EpisodeSeasonModel> episodes = this.episodeList;
                        Intrinsics.checkNotNull(episodes);
                        String name = episodes.get(index + 1).title;
                        title = name == null ? "" : name;
                    }
                }
            } else if (this.streamList != null && !streamList.isEmpty()) {
                if (index == this.streamList.size() - 1) {
                    ArrayList<StreamDataModel> streams = this.streamList;
                    Intrinsics.checkNotNull(streams);
                    String name = streams.get(0).name;
                    title = name == null ? "" : name;
                } else {
                    ArrayList<StreamDataModel> streams = this.streamList;
                    Intrinsics.checkNotNull(streams);
                    String name = streams.get(index + 1).name;
                    title = name == null ? "" : name;
                }
            }
            try {
                // The fragment transaction is committed only while resumed, since a commit after
                // the activity is paused and its state saved throws; failures are printed and
                // swallowed.
                if (this.isResumed) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
                    beginTransaction.addToBackStack(null);
                    ResumeDialogFragment resumeDialogFragment = new ResumeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    resumeDialogFragment.setArguments(bundle);
                    resumeDialogFragment.show(beginTransaction, "dialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the screen and starts the first item. The "type" extra chooses between three launch
     * paths: timeshift plays a URL directly, series uses episodes or M3U streams, and every other
     * type loads streams of the item's category.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(1);
        super.onCreate(bundle);
        setContentView(R.layout.stream_player_ijk_activity);
        DashboardState.exitRequested = false;
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        // All handlers run on the main looper, so their posted tasks can touch views.
        this.overlayHandler = new Handler(Looper.getMainLooper());
        this.hideControlsHandler = new Handler(Looper.getMainLooper());
        this.progressHandler = new Handler(Looper.getMainLooper());
        this.clockHandler = new Handler(Looper.getMainLooper());
        this.retryHandler = new Handler(Looper.getMainLooper());
        this.seekOverlayHandler = new Handler(Looper.getMainLooper());
        this.reportHandler = new Handler(Looper.getMainLooper());
        this.videoView = (IJKPlayerVOD) findViewById(R.id.video_view);
        this.seekBar = (SeekBar) findViewById(R.id.vlcSeekbar);
        this.displayText = (TextView) findViewById(R.id.txtDisplay);
        this.controlsLayout = (RelativeLayout) findViewById(R.id.controls);

        // The controller is attached to the player before setupViews wires the seekbar, display
        // text and this listener.
        this.controller = new MediaControllerView(this, false);
        IJKPlayerVOD player = this.videoView;
        if (player != null) {
            player.setMediaController(this.controller);
        }
        IJKPlayerVOD setupPlayer = this.videoView;
        if (setupPlayer != null) {
            setupPlayer.setupViews(this, setupPlayer, this.seekBar, this.displayText, this);
        }
        // Native IJK libraries load once per process; a missing library is printed and setup
        // continues.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView nextView = (AppCompatImageView) getCachedView(R.id.exo_next);
        if (nextView != null) {
            nextView.setOnClickListener(this);
        }
        ImageView prevView = (AppCompatImageView) getCachedView(R.id.exo_prev);
        if (prevView != null) {
            prevView.setOnClickListener(this);
        }
        ImageView playView = (AppCompatImageView) getCachedView(R.id.exo_play);
        if (playView != null) {
            playView.setOnClickListener(this);
        }
        ImageView pauseView = (AppCompatImageView) getCachedView(R.id.exo_pause);
        if (pauseView != null) {
            pauseView.setOnClickListener(this);
        }
        ImageView aspectRatioView = (AppCompatImageView) getCachedView(R.id.btn_aspect_ratio);
        if (aspectRatioView != null) {
            aspectRatioView.setOnClickListener(this);
        }
        ImageView listView = (AppCompatImageView) getCachedView(R.id.btn_list);
        if (listView != null) {
            listView.setOnClickListener(this);
        }
        ImageView subtitleView = (AppCompatImageView) getCachedView(R.id.exo_subtitle);
        if (subtitleView != null) {
            subtitleView.setOnClickListener(this);
        }
        ImageView infoView = (AppCompatImageView) getCachedView(R.id.exo_info);
        if (infoView != null) {
            infoView.setOnClickListener(this);
        }
        ImageView audioView = (AppCompatImageView) getCachedView(R.id.vlc_exo_audio);
        if (audioView != null) {
            audioView.setOnClickListener(this);
        }
        ImageView ffwdView = (AppCompatImageView) getCachedView(R.id.exo_ffwd);
        if (ffwdView != null) {
            ffwdView.setOnClickListener(this);
        }
        ImageView rewView = (AppCompatImageView) getCachedView(R.id.exo_rew);
        if (rewView != null) {
            rewView.setOnClickListener(this);
        }
        TextView decoderHw = (TextView) getCachedView(R.id.exo_decoder_hw);
        if (decoderHw != null) {
            decoderHw.setOnClickListener(this);
        }
        TextView decoderSw = (TextView) getCachedView(R.id.exo_decoder_sw);
        if (decoderSw != null) {
            decoderSw.setOnClickListener(this);
        }
        ImageView settingsView = (AppCompatImageView) getCachedView(R.id.btn_settings);
        if (settingsView != null) {
            settingsView.setOnClickListener(this);
        }
        // The layout is shared with other players, so VOD turns on the seekbar time row and hides
        // channel and live-progress views.
        LinearLayout seekbarTime = (LinearLayout) getCachedView(R.id.ll_seekbar_time);
        if (seekbarTime != null) {
            seekbarTime.setVisibility(0);
        }

        ImageView channelMenu = (AppCompatImageView) getCachedView(R.id.btn_channel_menu);
        if (channelMenu != null) {
            channelMenu.setVisibility(8);
        }
        LinearLayout liveProgress = (LinearLayout) getCachedView(R.id.ll_liveProgress);
        if (liveProgress != null) {
            liveProgress.setVisibility(8);
        }
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        // "decoder" defaults to true, showing the hardware label; a false value shows the software
        // label.
        if (sharedPreferences == null ? true : sharedPreferences.getBoolean("decoder", true)) {
            ((TextView) getCachedView(R.id.exo_decoder_hw)).setVisibility(0);
            ((TextView) getCachedView(R.id.exo_decoder_sw)).setVisibility(8);
        } else {
            ((TextView) getCachedView(R.id.exo_decoder_hw)).setVisibility(8);
            ((TextView) getCachedView(R.id.exo_decoder_sw)).setVisibility(0);
        }
        TextView dateTime = (TextView) getCachedView(R.id.tvDateTime);
        if (dateTime != null) {
            dateTime.setText(ActivityUtils.currentTimeText());
        }
        Intent intent = getIntent();
        String stringExtra = intent == null ? null : intent.getStringExtra("type");
        if (stringExtra == null) {
            stringExtra = "movie";
        }
        this.contentType = stringExtra;

        // Timeshift has no list, so next and previous are hidden and only seeking is offered;
        // nothing plays if the "url" extra is null or empty.
        if (stringExtra.equals("timeshift")) {
            String url = null;
            Intent timeshiftIntent = getIntent();
            if (timeshiftIntent != null) {
                url = timeshiftIntent.getStringExtra("url");
            }
            String title = getIntent().getStringExtra("title");
            setTitleText(title == null ? "" : title);
            ImageView next = (AppCompatImageView) getCachedView(R.id.exo_next);
            if (next != null) {
                next.setVisibility(8);
            }
            ImageView prev = (AppCompatImageView) getCachedView(R.id.exo_prev);
            if (prev != null) {
                prev.setVisibility(8);
            }
            ImageView rew = (AppCompatImageView) getCachedView(R.id.exo_rew);
            if (rew != null) {
                rew.setVisibility(0);
            }
            ImageView ffwd = (AppCompatImageView) getCachedView(R.id.exo_ffwd);
            if (ffwd != null) {
                ffwd.setVisibility(0);
            }
            if (url != null && url.length() != 0) {
                startPlayback(url, 0L);
            }
            return;
        }

        // Remaining types other than the series ones need a "model" extra; without it the activity
        // hides its controls and closes.
        if (!stringExtra.equals("series") && !stringExtra.equals("recent_watch_series")) {
            this.currentStream = (StreamDataModel) getIntent().getParcelableExtra("model");
            if (this.currentStream == null) {
                hideControls();
                onBackPressed();
                finish();
                return;
            }
            this.streamList = new ArrayList<>();
            Intent categoryIntent = getIntent();
            String categoryId = categoryIntent == null ? null : categoryIntent.getStringExtra("category_id");
            // A category of "-3" from the intent is kept as given; otherwise playlists use the
            // stream's playlistId (null becomes "-1") and other types use its categoryId.
            if (!Intrinsics.areEqual(categoryId, "-3")) {
                if (Intrinsics.areEqual(this.contentType, "playlist")) {
                    StreamDataModel playlistStream = this.currentStream;
                    categoryId = playlistStream == null ? null : playlistStream.playlistId;
                    if (categoryId == null) {
                        categoryId = "-1";
                    }
                } else {
                    StreamDataModel categoryStream = this.currentStream;
                    categoryId = categoryStream == null ? null : categoryStream.categoryId;
                }
            }
            // Recent-watch items are treated as plain movies from here on.
            if (Intrinsics.areEqual(this.contentType, "recent_watch_series") || Intrinsics.areEqual(this.contentType, "recent_watch_movie")) {
                this.contentType = "movie";
            }
            M3uImporter m3uImporter = new M3uImporter(this);
            String type = this.contentType;
            StreamDataModel typeStream = this.currentStream;
            this.streamList = m3uImporter.loadStreams(categoryId, type, typeStream != null ? typeStream.streamType : null);
            // Keeps the launched stream playable even when its category yields nothing.
            if (this.streamList.isEmpty()) {
                ArrayList<StreamDataModel> single = new ArrayList<>();
                this.streamList = single;
                StreamDataModel stream = this.currentStream;
                Intrinsics.checkNotNull(stream);
                single.add(stream);
            }
            StreamDataModel stream = this.currentStream;
            // Playback begins only for a playable stream; otherwise the screen stays open without
            // a source.
            if (stream == null || !stream.isPlayable()) {
                return;
            }
            selectAndPlay(stream.streamId);
            return;
        }

        SharedPreferences loginPrefs = AppPrefs.prefs;
        String loginType = "xtream code api";
        if (loginPrefs != null) {
            String saved = loginPrefs.getString("login_type", "xtream code api");
            if (saved != null) {
                loginType = saved;
            }
        }
        // M3U series are held as streams from the item's category, with the same single-item
        // fallback as movies.
        if (Intrinsics.areEqual(loginType, "xtream code m3u")) {
            this.currentStream = (StreamDataModel) getIntent().getParcelableExtra("model");
            if (this.currentStream == null) {
                hideControls();
                onBackPressed();
            } else {
                this.streamList = new ArrayList<>();
                M3uImporter m3uImporter = new M3uImporter(this);
                StreamDataModel stream = this.currentStream;
                Intrinsics.checkNotNull(stream);
                String categoryId = stream.categoryId;
                String type = this.contentType;
                StreamDataModel typeStream = this.currentStream;
                this.streamList = m3uImporter.loadStreams(categoryId, type, typeStream != null ? typeStream.streamType : null);
                if (this.streamList.isEmpty()) {
                    ArrayList<StreamDataModel> single = new ArrayList<>();
                    this.streamList = single;
                    StreamDataModel singleStream = this.currentStream;
                    Intrinsics.checkNotNull(singleStream);
                    single.add(singleStream);
                }
                StreamDataModel current = this.currentStream;
                if (current != null) {
                    d.h.b.b.s0.m.a.a().b = current.streamType;
                    if (current.isPlayable()) {
                        selectAndPlay(current.streamId);
                    }
                }
            }
        } else {
            // API series take the selected episode, the parent series and the episode list from
            // intent extras, then start by episode id.
            if (Intrinsics.areEqual(this.contentType, "recent_watch_series")) {
                this.contentType = "series";
            }
            this.currentEpisode = (EpisodeSeasonModel) getIntent().getParcelableExtra("episode_model");
            this.currentStream = (StreamDataModel) getIntent().getParcelableExtra("model");
            this.episodeList = getIntent().getParcelableArrayListExtra("episode_list");
            if (this.episodeList == null || episodeList.isEmpty()) {
                hideControls();
                onBackPressed();
            }
            EpisodeSeasonModel episodeSeasonModel = this.currentEpisode;
            if (episodeSeasonModel == null) {
                hideControls();
                onBackPressed();
            } else {
                selectAndPlay(String.valueOf(episodeSeasonModel.episodeId));
            }
        }
    }

    /**
     * exitRequested is set before release so a completion during teardown does not offer
     * auto-play.
     */
    @Override
    public void onDestroy() {
        DashboardState.exitRequested = true;
        releasePlayer(true);
        super.onDestroy();
    }

    /**
     * Key codes are Android KeyEvent constants: 4 back, 23 and 66 center and enter, 19 and 20 up
     * and down, 166 and 167 channel up and down, 90 and 274 fast-forward and step-forward, 89 and
     * 275 rewind and step-backward.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (keyCode == 4) {
            onBackPressed();
            return true;
        }
        // Center or enter with hidden controls reveals them and focuses pause if playing, play
        // otherwise; with visible controls the key is still consumed.
        if (keyCode == 23 || keyCode == 66) {
            RelativeLayout relativeLayout = this.controlsLayout;
            if (relativeLayout != null && relativeLayout.getVisibility() == 8) {
                showControls();
                IJKPlayerVOD player = this.videoView;
                if (player != null) {
                    Intrinsics.checkNotNull(player);
                    if (player.isPlaying()) {
                        ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
                        if (pause == null) {
                            return true;
                        }
                        pause.requestFocus();
                        return true;
                    }
                }
                ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
                if (play != null) {
                    play.requestFocus();
                }
            }
            return true;
        }
        // Up, down and channel keys toggle the overlay instead of moving focus.
        if (keyCode == 19 || keyCode == 166 || keyCode == 20 || keyCode == 167) {
            RelativeLayout relativeLayout = this.controlsLayout;
            if (relativeLayout != null && relativeLayout.getVisibility() == 8) {
                showControls();
            } else {
                hideControls();
            }
            return true;
        }
        // Fast-forward and step-forward are also handled in onKeyUp. Key down only clicks on
        // repeats while the key is held, so one press adds a single step.
        if (keyCode == 90 || keyCode == 274) {
            ImageView ffwd = (AppCompatImageView) getCachedView(R.id.exo_ffwd);
            if (ffwd != null && keyEvent.getRepeatCount() > 0) {
                ffwd.performClick();
            }
            return true;
        }
        if (keyCode == 89 || keyCode == 275) {
            ImageView rew = (AppCompatImageView) getCachedView(R.id.exo_rew);
            if (rew != null && keyEvent.getRepeatCount() > 0) {
                rew.performClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Handles keys on release so one press acts once. 21 and 22 are left and right, 62 space, 79
     * headset hook, 85 play-pause, 86 stop, 127 pause and 126 play.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        boolean firstPress = keyEvent.getRepeatCount() == 0;
        // Left with hidden controls seeks back 200 s; with visible controls it only restarts the
        // hide timer. Right mirrors this forward.
        if (keyCode == 21) {
            RelativeLayout relativeLayout = this.controlsLayout;
            if (relativeLayout != null && relativeLayout.getVisibility() == 8) {
                seekBy(true, true);
            } else {
                cancelHideControls();
                scheduleHideControls();
            }
            return true;
        }
        if (keyCode == 22) {
            RelativeLayout relativeLayout = this.controlsLayout;
            if (relativeLayout != null && relativeLayout.getVisibility() == 8) {
                seekBy(false, true);
            } else {
                cancelHideControls();
                scheduleHideControls();
            }
            return true;
        }
        if (keyCode == 62 || keyCode == 79 || keyCode == 85) {
            // Toggles play/pause
            if (firstPress) {
                IJKPlayerVOD player = this.videoView;
                Intrinsics.checkNotNull(player);
                if (!player.isPlaying()) {
                    IJKPlayerVOD current = this.videoView;
                    if (current != null) {
                        current.start();
                    }
                    showPauseButton();
                    ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
                    if (pause != null) {
                        pause.requestFocus();
                    }
                    showControls();
                    return true;
                }
            }
            // Reached when the player is playing or on a repeated event, so these cases pause.
            IJKPlayerVOD player = this.videoView;
            if (player != null) {
                player.pause();
            }
            showPlayButton();
            ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
            if (play != null) {
                play.requestFocus();
            }
            showControls();
            return true;
        }
        // Stop and pause only pause a playing player, on the first event.
        if (keyCode == 86 || keyCode == 127) {
            if (firstPress) {
                IJKPlayerVOD player = this.videoView;
                if (player != null) {
                    Intrinsics.checkNotNull(player);
                    if (player.isPlaying()) {
                        IJKPlayerVOD current = this.videoView;
                        if (current != null) {
                            current.pause();
                        }
                        showPlayButton();
                        showControls();
                        ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
                        if (play != null) {
                            play.requestFocus();
                        }
                    }
                }
            }
            return true;
        }
        // Play only starts a player that is not playing, on the first event.
        if (keyCode == 126) {
            if (firstPress) {
                IJKPlayerVOD player = this.videoView;
                Intrinsics.checkNotNull(player);
                if (!player.isPlaying()) {
                    IJKPlayerVOD current = this.videoView;
                    if (current != null) {
                        current.start();
                    }
                    showPauseButton();
                    showControls();
                    ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
                    if (pause != null) {
                        pause.requestFocus();
                    }
                }
            }
            return true;
        }
        // Release always adds one 10 s step, on top of any repeat clicks from onKeyDown while the
        // key was held.
        if (keyCode == 90 || keyCode == 274) {
            ImageView ffwd = (AppCompatImageView) getCachedView(R.id.exo_ffwd);
            if (ffwd != null) {
                ffwd.performClick();
            }
            return true;
        }
        if (keyCode == 89 || keyCode == 275) {
            ImageView rew = (AppCompatImageView) getCachedView(R.id.exo_rew);
            if (rew != null) {
                rew.performClick();
            }
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops onComplete from showing its dialog while the activity is in the background.
        this.isResumed = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        this.isResumed = true;
    }

    /**
     * Shows the overlay on return, resumes the player's view state, and restarts the hide timer;
     * if the player is not playing, the play button is shown instead of pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared so a return after a back press or stop can auto-play again.
        DashboardState.exitRequested = false;
        showControlsOverlay();
        IJKPlayerVOD player = this.videoView;
        if (player != null) {
            player.onActivityResume();
        }
        player = this.videoView;
        if (player != null) {
            Intrinsics.checkNotNull(player);
            if (player.overlayText != null) {
                IJKPlayerVOD current = this.videoView;
                TextView overlay = current == null ? null : current.overlayText;
                if (overlay != null) {
                    overlay.setVisibility(0);
                }
            }
        }
        player = this.videoView;
        if (player != null) {
            player.fullScreen = Boolean.valueOf(this.resumePlayback);
        }
        cancelHideControls();
        scheduleHideControls();
        player = this.videoView;
        if (player != null) {
            if (player != null) {
                player.onActivityResume();
            }
            IJKPlayerVOD current = this.videoView;
            Intrinsics.checkNotNull(current);
            if (!current.isPlaying()) {
                ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
                if (pause != null) {
                    pause.setVisibility(8);
                }
                ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
                if (play == null) {
                    return;
                }
                play.setVisibility(0);
            }
        }
    }

    /**
     * Overrides the persistable variant without calling super, so nothing is written to either
     * bundle here.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle bundle, @NotNull PersistableBundle persistableBundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Intrinsics.checkNotNullParameter(persistableBundle, "outPersistentState");
    }

    /**
     * Only pauses; release and the position save happen in onBackPressed and onDestroy.
     */
    @Override
    public void onStop() {
        IJKPlayerVOD player = this.videoView;
        if (player != null) {
            player.pause();
        }
        super.onStop();
    }

    /**
     * Cancel before showing and scheduling, so the 7 s countdown restarts from each call.
     */
    public final void showControls() {
        cancelHideControls();
        showControlsOverlay();
        scheduleHideControls();
    }

    /**
     * Choice 1 plays url from the start, 2 from the saved position, and 3 closes the player; any
     * other value does nothing.
     */
    public final void askResume(String title, final long position, final String url) {
        ActivityUtils.showResumeDialog(this, title, new ResumeChoiceListener() {
            @Override
            public void onChoice(int choice) {
                if (choice == 1) {
                    startPlayback(url, 0L);
                } else if (choice == 2) {
                    startPlayback(url, position);
                } else if (choice == 3) {
                    hideControls();
                    onBackPressed();
                }
            }
        });
    }

    public final void showControlsOverlay() {
        RelativeLayout relativeLayout = this.controlsLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(0);
        }

        ImageView pauseView = (AppCompatImageView) getCachedView(R.id.exo_pause);
        // Focus goes to pause when it is visible (playing), otherwise to play, so Enter on a fresh
        // overlay toggles playback.
        boolean pauseVisible = pauseView != null && pauseView.getVisibility() == 0;
        if (pauseVisible && getCachedView(R.id.exo_pause) != null) {
            ImageView pause = (AppCompatImageView) getCachedView(R.id.exo_pause);
            if (pause != null) {
                pause.setFocusable(true);
            }
            ImageView focusPause = (AppCompatImageView) getCachedView(R.id.exo_pause);
            if (focusPause != null) {
                focusPause.requestFocus();
            }
        } else {
            ImageView play = (AppCompatImageView) getCachedView(R.id.exo_play);
            if (play != null) {
                play.setFocusable(true);
            }
            ImageView focusPlay = (AppCompatImageView) getCachedView(R.id.exo_play);
            if (focusPlay != null) {
                focusPlay.requestFocus();
            }
        }
        // The clock is refreshed each time the overlay appears.
        TextView textView = (TextView) getCachedView(R.id.tvDateTime);
        if (textView == null) {
            return;
        }
        textView.setText(ActivityUtils.currentTimeText());
    }

    /**
     * Removes every pending message on the hide handler, not only ControlsHideTask.
     */
    public final void cancelHideControls() {
        Handler handler = this.hideControlsHandler;
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
