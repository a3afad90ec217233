package com.velbevel.devplayer.players.viewmodels;

import storage.DatabaseHelper;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import com.bumptech.glide.d_2;

import utils.AppUtils;

import toast.ToastMaker;

import playback.PlaybackState;

import prefs.Prefs;

import java.util.ArrayList;

import player.PlayerCallbacks;
import player.SaveWatchTimeJob;

import sources.LocalDataSource;
import sources.PlaybackRepository;

import logging.ErrorLogger;

public final class PlayerViewModel extends ViewModel {

    public final LocalDataSource dataSource;
    public final PlaybackRepository repository;
    public final ToastMaker toastMaker;

    public PlaybackState playbackState;

    // -------------------------------------------------------------
    // Playback Speed
    // -------------------------------------------------------------
    public float playbackSpeed;

    // -------------------------------------------------------------
    // LiveData
    // -------------------------------------------------------------
    public final b0_2 episodeWatchTime;
    public final b0_2 movieWatchTime;
    public final b0_2 isLoading;
    public final b0_2 errorMessage;
    public final b0_2 streamUrl;
    public final b0_2 selectedTrack;
    public final b0_2 subtitleTrack;
    public final b0_2 audioTrack;
    public final b0_2 playerEvents;
    public final b0_2 qualityOptions;

    public final PlayerCallbacks callbacks;

    public PlayerViewModel(LocalDataSource dataSource, PlaybackRepository repository,
        com.google.android.gms.internal.measurement.b0_2 measurement, ToastMaker toastMaker) {
        super();
        AppUtils.checkNotNullParameter(toastMaker, "toastMaker");
        this.dataSource = dataSource;
        this.repository = repository;
        this.toastMaker = toastMaker;
        // Playback starts at normal speed.
        this.playbackSpeed = 1.0f;
        episodeWatchTime = new b0_2();
        new b0_2();
        movieWatchTime = new b0_2();
        isLoading = new b0_2();
        errorMessage = new b0_2();
        streamUrl = new b0_2();
        selectedTrack = new b0_2();
        subtitleTrack = new b0_2();
        audioTrack = new b0_2();
        playerEvents = new b0_2();
        qualityOptions = new b0_2();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // Built last, so every field is already assigned when this is handed to PlayerCallbacks.
        callbacks = new PlayerCallbacks(this);
    }

    /**
     * Returns the stored watch time of an episode for the current user, or 0 when there is no row,
     * no database or the query fails.
     */
    public final long getEpisodeWatchTime(Integer episodeId) {
        DatabaseHelper databaseHelper = this.dataSource.databaseHelper;

        SharedPreferences sharedPreferences = Prefs.sharedPreferences;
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
        String query = "SELECT *FROM table_series_recent_watch WHERE episode_id=? AND userid=? LIMIT 1";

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
                    String watchTimeStr = cursor.getString(cursor.getColumnIndex("watchtime"));
                    episodeWatchedTime = AppUtils.toLong(watchTimeStr);
                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // getCause may be null, in which case the logged text is "null".
            ErrorLogger.logError(databaseHelper, String.valueOf(e.getCause()));
        }

        return episodeWatchedTime;
    }


    /**
     * Same lookup for movies by stream id. Opening the database sits outside the try, so a failure
     * there reaches the caller instead of returning 0.
     */
    public final long getMovieWatchTime(String streamId) {
        DatabaseHelper databaseHelper = this.dataSource.databaseHelper;
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        databaseHelper.database = readableDatabase;
        SharedPreferences sharedPreferences = Prefs.sharedPreferences;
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
                    watchTime = AppUtils.toLong(cursor.getString(cursor.getColumnIndex("watchtime")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logError(databaseHelper, String.valueOf(e.getCause()));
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
     * Only type is null-checked; id and watchTime go to SaveWatchTimeJob as given.
     */
    public final void saveWatchTime(String type, String id, String watchTime) {
        AppUtils.checkNotNullParameter(type, "type");
        AppUtils.launch(d_2.M(this), new SaveWatchTimeJob(this, type, id, watchTime, null));
    }
}
