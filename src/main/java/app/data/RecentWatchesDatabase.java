package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.util.ArrayList;

/**
 * Recently watched streams of each user: table_recent_watches holds movies, live channels and
 * episodes with their watch position (continue watching), table_series_recent_watch the series
 * opened last.
 */
public class RecentWatchesDatabase extends AppDatabase {

    /** The connection the callers' own queries last used. */
    public SQLiteDatabase database;

    public RecentWatchesDatabase(Context context) {
        super(context);
    }

    /** The recent watch of the cursor's current row. */
    public static StreamDataModel fromCursor(Cursor cursor) {
        return readStream(cursor);
    }

    public static StreamDataModel parseRecentWatch(Cursor cursor) {
        return readStream(cursor);
    }

    ArrayList<StreamDataModel> query(String sql, String... args) {
        ArrayList<StreamDataModel> list = new ArrayList<>();
        database = getWritableDatabase();
        try (Cursor c = database.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(readStream(c));
            }
        }
        return list;
    }

    /** The user's recent watches of type, newest first: series from the series list, others by stream type. */
    public ArrayList<StreamDataModel> getRecentWatchCategories(String type) {
        if ("series".equals(type)) {
            return query("SELECT * FROM table_series_recent_watch WHERE userid=? ORDER BY id DESC", userId());
        }
        return query("SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC", userId(), String.valueOf(type));
    }

    /** All the user's recent watches of table_recent_watches, newest first. */
    public ArrayList<StreamDataModel> getRecentWatches() {
        return query("SELECT * FROM table_recent_watches WHERE userid=? ORDER BY id DESC", userId());
    }

    /**
     * Stores a watch: the stream (an episode keeps its series id, episode id and season) moves to
     * the top of the user's list with its position.
     */
    public void addRecentWatch(StreamDataModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("table_recent_watches", "userid=? AND stream_type=? AND stream_id=?",
                new String[]{userId(), String.valueOf(model.streamType), String.valueOf(model.streamId)});
        db.insert("table_recent_watches", null, toValues(model));
    }

    /** Moves the series to the top of the user's recent series. */
    public void addSeriesRecentWatch(StreamDataModel series) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("table_series_recent_watch", "userid=? AND series_id=?",
                new String[]{userId(), String.valueOf(series.seriesId)});
        db.insert("table_series_recent_watch", null, toValues(series));
    }

    /** The stored position of a stream of streamType (0 when none). */
    public long getWatchTime(String streamId, String streamType) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT watch_time FROM table_recent_watches WHERE userid=? AND stream_type=? AND stream_id=?",
                new String[]{userId(), String.valueOf(streamType), String.valueOf(streamId)})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /**
     * Whether the user has a recent watch of the stream (a movie or live channel) with a position
     * to resume: one played to its end has its position cleared and starts over.
     */
    public boolean isStreamSaved(String streamId, String streamType) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM table_recent_watches WHERE userid=? AND stream_type=? AND stream_id=? AND watch_time>0",
                new String[]{userId(), String.valueOf(streamType), String.valueOf(streamId)})) {
            return c.moveToFirst();
        }
    }

    /** Whether the user has a recent watch of the episode with a position to resume. */
    public boolean isEpisodeSaved(Integer episodeId) {
        if (episodeId == null) {
            return false;
        }
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM table_recent_watches WHERE userid=? AND episode_id=? AND watch_time>0",
                new String[]{userId(), String.valueOf(episodeId)})) {
            return c.moveToFirst();
        }
    }

    /** The stored position (ms) of a movie, 0 when none. */
    public long getResumePosition(String streamId) {
        return getWatchTime(streamId, "movie");
    }

    /** The stored position (ms) of an episode, 0 when none. */
    public long getEpisodeResumePosition(Integer episodeId) {
        if (episodeId == null) {
            return 0;
        }
        try (Cursor c = getReadableDatabase().rawQuery("SELECT watch_time FROM table_recent_watches WHERE userid=? AND episode_id=?",
                new String[]{userId(), String.valueOf(episodeId)})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /**
     * Stores the position (ms) of the recent watch of a movie (type "movie", id the stream id) or
     * an episode (type "series", id the episode id); false when there is no such recent watch.
     */
    public boolean saveWatchTime(String type, String id, long position) {
        ContentValues v = new ContentValues();
        v.put("watch_time", position);
        if ("series".equals(type)) {
            return getWritableDatabase().update("table_recent_watches", v, "userid=? AND episode_id=?",
                    new String[]{userId(), String.valueOf(id)}) > 0;
        }
        return getWritableDatabase().update("table_recent_watches", v, "userid=? AND stream_type=? AND stream_id=?",
                new String[]{userId(), String.valueOf(type), String.valueOf(id)}) > 0;
    }

    /** The user's last watched episode of a series, or null. */
    public StreamDataModel getLastEpisode(String seriesId) {
        ArrayList<StreamDataModel> list = query("SELECT * FROM table_recent_watches WHERE userid=? AND series_id=? ORDER BY id DESC LIMIT 1",
                userId(), String.valueOf(seriesId));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Removes a stream from the user's recent watches (series by series id from the series list). */
    public boolean removeRecentWatch(String streamId, String streamType) {
        if ("series".equals(streamType)) {
            return getWritableDatabase().delete("table_series_recent_watch", "userid=? AND series_id=?",
                    new String[]{userId(), String.valueOf(streamId)}) > 0;
        }
        return getWritableDatabase().delete("table_recent_watches", "userid=? AND stream_type=? AND stream_id=?",
                new String[]{userId(), String.valueOf(streamType), String.valueOf(streamId)}) > 0;
    }
}
