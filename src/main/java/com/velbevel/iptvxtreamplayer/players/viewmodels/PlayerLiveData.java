package com.velbevel.iptvxtreamplayer.players.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.d_2;

import jobs.PlayerStreamsJob;

/**
 * The stream players' playlist, category and EPG LiveData under the names the main version's
 * players read, with the loads that fill them (PlayerViewModel holds the watch-time lookups).
 */
public abstract class PlayerLiveData extends ViewModel {
    /** Streams of the live category (ArrayList of StreamDataModel). */
    public final MutableLiveData streamLiveData = new MutableLiveData();
    /** EPG listings of the current channel (ArrayList of EpgListing). */
    public final MutableLiveData epgLiveData = new MutableLiveData();
    /** Live categories for the category dialog (ArrayList of CategoryModel). */
    public final MutableLiveData categoryLiveData = new MutableLiveData();
    /** Streams of the category picked in the dialog or of the channel jumped to. */
    public final MutableLiveData episodeLiveData = new MutableLiveData();
    /** Elapsed percent of the programme now on. */
    public final MutableLiveData progressLiveData = new MutableLiveData();
    public final MutableLiveData epgProgress = progressLiveData;
    /** true when the player has nothing to play. */
    public final MutableLiveData finishedLiveData = new MutableLiveData();
    /** Streams of the movie category (auto-play), for StreamExoIJKPlayerActivity. */
    public final MutableLiveData liveData = new MutableLiveData();
    public final MutableLiveData typeLiveData = new MutableLiveData();
    /** A string resource to show as a toast. */
    public final MutableLiveData messageRes = new MutableLiveData();
    /** Loading state and errors of the loads. */
    public final MutableLiveData loadingLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();

    /** Loads a category's streams: live ones into streamLiveData, others into liveData. */
    public final void loadStreams(String type, String categoryId, String streamType) {
        MutableLiveData target = "live".equals(type) ? streamLiveData : liveData;
        com.bumptech.glide.c_2.U(d_2.o(this), new PlayerStreamsJob((PlayerViewModel) this, type, categoryId, streamType, target, null));
    }

    /** Loads the streams of the category of a channel picked or jumped to, into episodeLiveData. */
    public final void loadStream(String type, String categoryId, String streamType) {
        com.bumptech.glide.c_2.U(d_2.o(this), new PlayerStreamsJob((PlayerViewModel) this, type, categoryId, streamType, episodeLiveData, null));
    }

    /** Loads the live categories for the category dialog. */
    public final void loadCategories(String type) {
        com.bumptech.glide.c_2.U(d_2.o(this), new PlayerStreamsJob((PlayerViewModel) this, type, null, null, categoryLiveData, null));
    }

    /** The stored position (ms) of a movie, or 0 (the players' name for getMovieWatchTime). */
    public final long getResumePosition(String streamId) {
        return ((PlayerViewModel) this).getMovieWatchTime(streamId);
    }

    /** The stored position (ms) of an episode, or 0. */
    public final long getEpisodeResumePosition(Integer episodeId) {
        return ((PlayerViewModel) this).getEpisodeWatchTime(episodeId);
    }

    /** A stored watch time as a number; text that is not one counts as 0. */
    static long toLong(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
