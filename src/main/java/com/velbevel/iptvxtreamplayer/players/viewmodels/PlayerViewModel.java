package com.velbevel.iptvxtreamplayer.players.viewmodels;

import app.data.RecentWatchesDatabase;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.util3.app.CoreUtils;

import app.solnevex.ToastHelper;

import app.player2.PlayerControls;

import app.prefs.AppPreferences;

import java.util.ArrayList;

import app.drarivan.EpgView;
import jobs.SaveWatchTimeJob;

import app.repository.LocalDataSource;
import app.repository.StreamRepository;

import app.solnevex.EpgHelper;

public final class PlayerViewModel extends PlayerLiveData {

    public final LocalDataSource dataSource;
    public final StreamRepository repository;
    public final ToastHelper toastMaker;

    public PlayerControls playbackState;
    public PlayerControls playerControls;
    public PlayerControls controls;

    // -------------------------------------------------------------
    // Playback Speed
    // -------------------------------------------------------------
    public float playbackSpeed;

    // -------------------------------------------------------------
    // LiveData
    // -------------------------------------------------------------
    public final MutableLiveData episodeWatchTime;
    public final MutableLiveData movieWatchTime;
    public final MutableLiveData isLoading;
    public final MutableLiveData errorMessage;
    public final MutableLiveData streamUrl;
    public final MutableLiveData selectedTrack;
    public final MutableLiveData subtitleTrack;
    public final MutableLiveData audioTrack;
    public final MutableLiveData playerEvents;
    public final MutableLiveData qualityOptions;

    public final EpgView epgState;
    public final ToastHelper stringProvider;
    public final EpgHelper epgHelper;

    public PlayerViewModel(LocalDataSource dataSource, StreamRepository repository,
        EpgHelper epgHelper, ToastHelper toastMaker) {
        super();
        CoreUtils.checkNotNullParameter(toastMaker, "toastMaker");
        this.dataSource = dataSource;
        this.repository = repository;
        this.toastMaker = toastMaker;
        // Playback starts at normal speed.
        this.playbackSpeed = 1.0f;
        episodeWatchTime = new MutableLiveData();
        movieWatchTime = new MutableLiveData();
        isLoading = loadingLiveData;
        errorMessage = errorLiveData;
        streamUrl = new MutableLiveData();
        selectedTrack = new MutableLiveData();
        subtitleTrack = new MutableLiveData();
        audioTrack = new MutableLiveData();
        playerEvents = new MutableLiveData();
        qualityOptions = new MutableLiveData();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.stringProvider = toastMaker;
        this.epgHelper = epgHelper;
        // Built last, so every field is already assigned when this is handed to EpgView.
        epgState = new EpgView(this);
    }

    /**
     * Returns the stored watch time of an episode for the current user, or 0 when there is no row,
     * no database or the query fails.
     */
    public final long getEpisodeWatchTime(Integer episodeId) {
        RecentWatchesDatabase databaseHelper = this.dataSource.recentWatches;

        SharedPreferences sharedPreferences = AppPreferences.preferences;
        // Falls back to "-1" when preferences are not set up or hold no userId, so only rows saved
        // under "-1" can match.
        String userId = "-1";
        if (sharedPreferences != null) {
            String storedUserId = sharedPreferences.getString("userId", "-1");
            if (storedUserId != null) {
                userId = storedUserId;
            }
        }

        // LIMIT 1 means the loop below reads at most one row.
        String query = "SELECT *FROM table_recent_watches WHERE episode_id=? AND userid=? LIMIT 1";

        long episodeWatchedTime = 0L;
        Log.i("query", " " + query);

        try {
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            databaseHelper.database = db;

            Cursor cursor = null;
            if (db != null) {
                // A null episodeId is bound as the text "null" by String.valueOf.
                cursor = db.rawQuery(query, new String[]{String.valueOf(episodeId), userId});
            }

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String watchTimeStr = cursor.getString(cursor.getColumnIndex("watch_time"));
                    episodeWatchedTime = toLong(watchTimeStr);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // getCause may be null, in which case the logged text is "null".
            Log.e("PlayerViewModel", String.valueOf(e.getCause()));
        }

        return episodeWatchedTime;
    }


    /**
     * Same lookup for movies by stream id. Opening the database sits outside the try, so a failure
     * there reaches the caller instead of returning 0.
     */
    public final long getMovieWatchTime(String streamId) {
        RecentWatchesDatabase databaseHelper = this.dataSource.recentWatches;
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        databaseHelper.database = readableDatabase;
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        String userId = "-1";
        if (sharedPreferences != null) {
            String storedUserId = sharedPreferences.getString("userId", "-1");
            if (storedUserId != null) {
                userId = storedUserId;
            }
        }
        String query = "SELECT *FROM table_recent_watches WHERE stream_id=? AND userid=? LIMIT 1";
        long watchTime = 0L;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = databaseHelper.database;
            if (database != null) {
                // A null streamId is bound as the text "null".
                cursor = database.rawQuery(query, new String[]{String.valueOf(streamId), userId});
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    watchTime = toLong(cursor.getString(cursor.getColumnIndex("watch_time")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PlayerViewModel", String.valueOf(e.getCause()));
        } finally {
            // Runs on both success and failure, so the cursor is always released once it was
            // opened.
            if (cursor != null) {
                cursor.close();
            }
        }
        return watchTime;
    }

    /**
     * Only type is null-checked; the position goes to SaveWatchTimeJob as given ("movie" for a
     * movie of stream, "series" for episode of the series stream).
     */
    public final void saveWatchTime(String type, StreamDataModel stream, EpisodeSeasonModel episode, long watchTime) {
        CoreUtils.checkNotNullParameter(type, "type");
        com.bumptech.glide.c_2.U(d_2.o(this), new SaveWatchTimeJob(this, type, stream, episode, watchTime, null));
    }
}
