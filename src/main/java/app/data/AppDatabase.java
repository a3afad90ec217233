package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.prefs.AppPreferences;

/**
 * The app's one SQLite file. Every store (streams, favourites, playlists, recent watches,
 * profiles, external players, parental control, guide, downloads) is a helper over this file, so
 * the stream queries can read table_parental_control and the other tables together.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public static final String NAME = "iptvxtreamplayer.db";
    public static final int VERSION = 1;

    /** Columns of every stream table, in the order of {@link #toValues}. */
    static final String STREAM_COLUMNS = "num INTEGER, name TEXT, stream_type TEXT, stream_id TEXT, stream_icon TEXT,"
            + " epg_channel_id TEXT, added TEXT, category_id TEXT, category_name TEXT, custom_sid TEXT,"
            + " tv_archive TEXT, direct_source TEXT, tv_archive_duration TEXT, container_extension TEXT,"
            + " rating TEXT, rating_5based TEXT, series_id TEXT, cover TEXT, cover_big TEXT, movie_image TEXT,"
            + " plot TEXT, description TEXT, cast_list TEXT, director TEXT, genre TEXT, release_date TEXT,"
            + " last_modified TEXT, backdrop_path TEXT, youtube_trailer TEXT, episode_run_time TEXT,"
            + " duration TEXT, tmdb_id INTEGER, episode_id INTEGER, season_number INTEGER, url TEXT,"
            + " playlist_category_id TEXT, watch_time INTEGER, userid TEXT";

    static final String[] STREAM_TABLES = {"table_live_stream", "table_movies_stream", "table_series_stream",
            "table_favorite", "table_playlist_stream", "table_back_drop", "table_recent_watches",
            "table_series_recent_watch"};

    public AppDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : STREAM_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + STREAM_COLUMNS + ")");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS table_categories (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " category_id TEXT, category_name TEXT, parent_id TEXT, stream_type TEXT, userid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_playlist_categories (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " category_id TEXT, category_name TEXT, stream_type TEXT, userid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_parental_control (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " category_id TEXT, category_name TEXT, stream_type TEXT, userid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_parental_pin (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " password TEXT, userid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_multi_users (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, username TEXT, password TEXT, url TEXT, type TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_external_player (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " app_name TEXT, package_name TEXT, player_type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS epg (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " channel_id TEXT, title TEXT, start TEXT, stop TEXT, description TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS epg_channel ON epg (channel_id)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_downloads (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " stream_id TEXT, name TEXT, path TEXT, userid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** The signed-in profile's id, "-1" when none is stored. */
    public static String userId() {
        String id = AppPreferences.preferences != null ? AppPreferences.preferences.getString("userId", "-1") : "-1";
        return id != null ? id : "-1";
    }

    /** The row of a stream; userid is the signed-in profile's. */
    public static ContentValues toValues(StreamDataModel m) {
        ContentValues v = new ContentValues();
        v.put("num", m.num);
        v.put("name", m.name);
        v.put("stream_type", m.streamType);
        v.put("stream_id", m.streamId);
        v.put("stream_icon", m.streamIcon);
        v.put("epg_channel_id", m.epgChannelId);
        v.put("added", m.added);
        v.put("category_id", m.categoryId);
        v.put("category_name", m.categoryName);
        v.put("custom_sid", m.customSid);
        v.put("tv_archive", m.tvArchive);
        v.put("direct_source", m.directSource);
        v.put("tv_archive_duration", m.tvArchiveDuration);
        v.put("container_extension", m.containerExtension);
        v.put("rating", m.rating);
        v.put("rating_5based", m.rating5based);
        v.put("series_id", m.seriesId);
        v.put("cover", m.cover);
        v.put("cover_big", m.coverBig);
        v.put("movie_image", m.movieImage);
        v.put("plot", m.plot);
        v.put("description", m.description);
        v.put("cast_list", m.cast);
        v.put("director", m.director);
        v.put("genre", m.genre);
        v.put("release_date", m.releaseDate);
        v.put("last_modified", m.lastModified);
        v.put("backdrop_path", m.backdropPath);
        v.put("youtube_trailer", m.youtubeTrailer);
        v.put("episode_run_time", m.episodeRunTime);
        v.put("duration", m.duration);
        v.put("tmdb_id", m.tmdbId);
        v.put("episode_id", m.episodeId);
        v.put("season_number", m.seasonNumber);
        v.put("url", m.url);
        v.put("playlist_category_id", m.playlistCategoryId);
        v.put("watch_time", m.watchTime);
        v.put("userid", userId());
        return v;
    }

    /** The stream of the cursor's current row. */
    public static StreamDataModel readStream(Cursor c) {
        StreamDataModel m = new StreamDataModel();
        m.num = getInt(c, "num");
        m.name = getString(c, "name");
        m.streamType = getString(c, "stream_type");
        m.streamId = getString(c, "stream_id");
        m.streamIcon = getString(c, "stream_icon");
        m.epgChannelId = getString(c, "epg_channel_id");
        m.added = getString(c, "added");
        m.categoryId = getString(c, "category_id");
        m.categoryName = getString(c, "category_name");
        m.customSid = getString(c, "custom_sid");
        m.tvArchive = getString(c, "tv_archive");
        m.directSource = getString(c, "direct_source");
        m.tvArchiveDuration = getString(c, "tv_archive_duration");
        m.containerExtension = getString(c, "container_extension");
        m.rating = getString(c, "rating");
        m.rating5based = getString(c, "rating_5based");
        m.seriesId = getString(c, "series_id");
        m.cover = getString(c, "cover");
        m.coverBig = getString(c, "cover_big");
        m.movieImage = getString(c, "movie_image");
        m.plot = getString(c, "plot");
        m.description = getString(c, "description");
        m.cast = getString(c, "cast_list");
        m.director = getString(c, "director");
        m.genre = getString(c, "genre");
        m.releaseDate = getString(c, "release_date");
        m.lastModified = getString(c, "last_modified");
        m.backdropPath = getString(c, "backdrop_path");
        m.youtubeTrailer = getString(c, "youtube_trailer");
        m.episodeRunTime = getString(c, "episode_run_time");
        m.duration = getString(c, "duration");
        int tmdb = c.getColumnIndex("tmdb_id");
        m.tmdbId = tmdb < 0 || c.isNull(tmdb) ? null : c.getInt(tmdb);
        m.episodeId = getInt(c, "episode_id");
        m.seasonNumber = getInt(c, "season_number");
        m.url = getString(c, "url");
        m.playlistCategoryId = getString(c, "playlist_category_id");
        int watch = c.getColumnIndex("watch_time");
        m.watchTime = watch < 0 ? 0 : c.getLong(watch);
        m.userId = getString(c, "userid");
        return m;
    }

    static String getString(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? null : c.getString(i);
    }

    static int getInt(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getInt(i);
    }
}
