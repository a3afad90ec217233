package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.util.ArrayList;
import java.util.List;

import app.util3.app.CoreUtils;

/**
 * The stream store: categories and streams of the panel (live, movies, series), backdrops,
 * favourites and user playlists. Lists are read with the rules of the first commit's stream
 * queries (CoreUtils.buildStreamQuery/buildLimitedQuery/buildCountQuery) in the order the sort
 * settings choose; values are bound as arguments.
 */
public class LocalDatabase extends AppDatabase {

    public static int defaultFlag;
    public static int limit;

    public LocalDatabase(Context context) {
        super(context);
    }

    /** The table that holds streams of type. */
    public static String tableOf(String type) {
        if (type == null) {
            return "table_movies_stream";
        }
        switch (type) {
            case "live":
            case "radio_streams":
            case "radio":
            case "tv_archive":
                return "table_live_stream";
            case "series":
                return "table_series_stream";
            case "favourite":
                return "table_favorite";
            case "recent_added_movie":
            case "recent_watch_movie":
                return "table_recent_watches";
            case "recent_watch_series":
                return "table_series_recent_watch";
            case "playlist":
                return "table_playlist_stream";
            case "backdrop":
                return "table_back_drop";
            default:
                return "table_movies_stream";
        }
    }

    /** The sort setting that applies to type ("0" none, "1" newest, "2"/"3" name, "4"/"5" number). */
    static String sortOrder(String type) {
        return CoreUtils.getSortOrder(type == null ? "" : type);
    }

    static String orderClause(String sort, String newestColumn, String fallback) {
        switch (sort) {
            case "1": return " ORDER BY " + newestColumn + " DESC";
            case "2": return " ORDER BY name ASC";
            case "3": return " ORDER BY name DESC";
            case "4": return " ORDER BY cast(num as REAL) ASC";
            case "5": return " ORDER BY cast(num as REAL) DESC";
            default: return fallback;
        }
    }

    ArrayList<StreamDataModel> queryStreams(String sql, List<String> args) {
        ArrayList<StreamDataModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                list.add(readStream(c));
            }
        }
        return list;
    }

    int count(String sql, List<String> args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    static String searchClause(String search, List<String> args) {
        if (search == null || search.trim().isEmpty()) {
            return "";
        }
        args.add("%" + search.toLowerCase() + "%");
        return " AND LOWER(name) LIKE ?";
    }

    /**
     * The streams of a list: categoryId "-1" all categories not locked by parental control,
     * "-3" favourites of streamType, "-6" the radio channels, another id one category; type "favourite", "playlist",
     * "recent_watch_movie", "recent_watch_series", "tv_archive" or a stream type.
     */
    public ArrayList<StreamDataModel> getStreams(String categoryId, String type, String streamType, String search) {
        List<String> args = new ArrayList<>();
        String user = userId();
        String sql;
        String sort = sortOrder(type);
        switch (type == null ? "" : type) {
            case "favourite":
                if ("live".equals(streamType) || "movie".equals(streamType) || "series".equals(streamType)) {
                    args.add(user);
                    args.add(streamType);
                    sql = "SELECT * FROM table_favorite WHERE userid=? AND stream_type=?";
                } else {
                    args.add(user);
                    sql = "SELECT * FROM table_favorite WHERE userid=?";
                }
                sql += searchClause(search, args) + orderClause(sortOrder(streamType), "id", " ORDER BY id DESC");
                break;
            case "recent_watch_movie":
            case "recent_watch_series":
                args.add(user);
                sql = "SELECT * FROM " + tableOf(type) + " WHERE userid=?";
                if (streamType != null && !streamType.isEmpty() && !"all".equals(streamType)) {
                    args.add(streamType);
                    sql += " AND stream_type=?";
                }
                sql += " ORDER BY id DESC";
                break;
            case "tv_archive":
                sql = "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''";
                if (!"-1".equals(categoryId)) {
                    args.add(String.valueOf(categoryId));
                    sql += " AND category_id=?";
                }
                sql += searchClause(search, args) + orderClause(sort, "added", "");
                break;
            case "playlist":
                args.add(user);
                sql = "SELECT * FROM table_playlist_stream WHERE userid=?";
                if (!"-1".equals(categoryId)) {
                    args.add(String.valueOf(categoryId));
                    sql += " AND playlist_category_id=?";
                }
                sql += searchClause(search, args) + orderClause(sort, "id", " ORDER BY id DESC");
                break;
            case "backdrop":
                sql = "SELECT * FROM table_back_drop";
                break;
            default:
                String newest = "series".equals(type) ? "last_modified" : "added";
                if ("-3".equals(categoryId)) {
                    args.add(user);
                    args.add(String.valueOf(streamType));
                    sql = "SELECT * FROM table_favorite WHERE userid=? AND stream_type=?"
                            + orderClause(sort, "id", " ORDER BY id DESC");
                } else if ("-6".equals(categoryId)) {
                    sql = "SELECT * FROM table_live_stream WHERE stream_type='radio_streams'"
                            + searchClause(search, args) + orderClause(sortOrder("live"), "added", "");
                } else if ("-1".equals(categoryId)) {
                    args.add(user);
                    sql = "SELECT * FROM " + tableOf(type)
                            + " WHERE category_id NOT IN (SELECT category_id FROM table_parental_control WHERE userid=?)"
                            + searchClause(search, args) + orderClause(sort, newest, "");
                } else {
                    args.add(String.valueOf(categoryId));
                    sql = "SELECT * FROM " + tableOf(type) + " WHERE category_id=?"
                            + searchClause(search, args) + orderClause(sort, newest, "");
                }
        }
        return queryStreams(sql, args);
    }

    /** Favourites (categoryId "-3") and the other lists of {@link #getStreams}. */
    public ArrayList<StreamDataModel> getFavouriteItems(String categoryId, String type, String streamType, String search) {
        return getStreams(categoryId, type, streamType, search);
    }

    /** The first limit streams of a list, as {@link #getStreams} orders them. */
    public ArrayList<StreamDataModel> getLimitedItems(int limit, String categoryId, String type, String streamType) {
        ArrayList<StreamDataModel> all = getStreams(categoryId, type, streamType, "");
        return all.size() <= limit ? all : new ArrayList<>(all.subList(0, limit));
    }

    /** The number of streams in a list: "-1" all unlocked, "-3" favourites, "-4" recent watches. */
    public int getItemCount(String categoryId, String type, String streamType) {
        List<String> args = new ArrayList<>();
        String user = userId();
        String sql;
        switch (type == null ? "" : type) {
            case "favourite":
                args.add(user);
                sql = "SELECT COUNT(*) FROM table_favorite WHERE userid=?";
                if ("live".equals(streamType) || "movie".equals(streamType) || "series".equals(streamType)) {
                    args.add(streamType);
                    sql += " AND stream_type=?";
                }
                break;
            case "tv_archive":
                sql = "SELECT COUNT(*) FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''";
                if (!"-1".equals(categoryId)) {
                    args.add(String.valueOf(categoryId));
                    sql += " AND category_id=?";
                }
                break;
            case "playlist":
            case "playlist_category":
                args.add(user);
                sql = "SELECT COUNT(*) FROM table_playlist_stream WHERE userid=?";
                if (!"-1".equals(categoryId)) {
                    args.add(String.valueOf(categoryId));
                    sql += " AND playlist_category_id=?";
                }
                break;
            default:
                if ("-1".equals(categoryId)) {
                    args.add(user);
                    sql = "SELECT COUNT(id) FROM " + tableOf(type)
                            + " WHERE category_id NOT IN (SELECT category_id FROM table_parental_control WHERE userid=?)";
                } else if ("-3".equals(categoryId) || "-4".equals(categoryId)) {
                    args.add(user);
                    args.add(String.valueOf(streamType));
                    sql = "SELECT COUNT(*) FROM " + ("-3".equals(categoryId) ? "table_favorite" : "table_recent_watches")
                            + " WHERE userid=? AND stream_type=?";
                } else {
                    args.add(String.valueOf(categoryId));
                    sql = "SELECT COUNT(id) FROM " + tableOf(type) + " WHERE category_id=?";
                }
        }
        return count(sql, args);
    }

    public int getStreamCount(String categoryId, String type, String streamType) {
        return getItemCount(categoryId, type, streamType);
    }

    /** Replaces the categories of streamType ("live", "movie" or "series"). */
    public void saveCategories(String streamType, List<CategoryModel> categories) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("table_categories", "stream_type=?", new String[]{streamType});
            for (CategoryModel category : categories) {
                ContentValues v = new ContentValues();
                v.put("category_id", category.categoryId);
                v.put("category_name", category.categoryName);
                v.put("parent_id", category.parentId);
                v.put("stream_type", streamType);
                v.put("userid", userId());
                db.insert("table_categories", null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The categories of a type: "playlist_category" lists the user's playlists of streamType;
     * "live", "movie" or "series" the panel's categories, marked locked when parental control
     * holds them, and left out when withoutLocked.
     */
    public ArrayList<CategoryModel> getCategories(String type, String streamType, boolean withoutLocked) {
        ArrayList<CategoryModel> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String user = userId();
        if ("playlist_category".equals(type)) {
            String sql = "SELECT * FROM table_playlist_categories WHERE userid=?";
            List<String> args = new ArrayList<>();
            args.add(user);
            if (streamType != null && !streamType.isEmpty()) {
                sql += " AND stream_type=?";
                args.add(streamType);
            }
            sql += orderClause(sortOrder("playlist_category"), "id", " ORDER BY id ASC");
            try (Cursor c = db.rawQuery(sql, args.toArray(new String[0]))) {
                while (c.moveToNext()) {
                    CategoryModel m = new CategoryModel();
                    m.categoryId = getString(c, "category_id");
                    m.categoryName = getString(c, "category_name");
                    m.streamType = getString(c, "stream_type");
                    m.categoryType = "playlist_category";
                    list.add(m);
                }
            }
            return list;
        }
        String sort = sortOrder(type + "_category");
        String order = "2".equals(sort) ? " ORDER BY category_name ASC" : "3".equals(sort) ? " ORDER BY category_name DESC" : " ORDER BY id ASC";
        try (Cursor c = db.rawQuery("SELECT c.*, (SELECT COUNT(*) FROM table_parental_control p WHERE p.category_id=c.category_id"
                + " AND p.stream_type=c.stream_type AND p.userid=?) AS locked FROM table_categories c WHERE c.stream_type=?" + order,
                new String[]{user, String.valueOf(type)})) {
            while (c.moveToNext()) {
                boolean locked = getInt(c, "locked") > 0;
                if (locked && withoutLocked) {
                    continue;
                }
                CategoryModel m = new CategoryModel();
                m.categoryId = getString(c, "category_id");
                m.categoryName = getString(c, "category_name");
                m.parentId = getString(c, "parent_id");
                m.streamType = type;
                m.categoryType = type;
                m.locked = locked;
                list.add(m);
            }
        }
        return list;
    }

    /** Replaces the streams of type with the given list (import). */
    public void saveStreams(String type, List<StreamDataModel> streams) {
        saveList(streams, type, true);
    }

    /** The stored stream with streamId (live channels first, then movies, then series by series id), or null. */
    public StreamDataModel getStream(String streamId) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(streamId));
        for (String sql : new String[]{"SELECT * FROM table_live_stream WHERE stream_id=? LIMIT 1",
                "SELECT * FROM table_movies_stream WHERE stream_id=? LIMIT 1", "SELECT * FROM table_series_stream WHERE series_id=? LIMIT 1"}) {
            ArrayList<StreamDataModel> list = queryStreams(sql, args);
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /** The movie or series streams added last (newest first), unlocked ones only. */
    public ArrayList<StreamDataModel> getRecentlyAdded(String streamType, int count) {
        boolean series = "series".equals(streamType);
        List<String> args = new ArrayList<>();
        args.add(userId());
        ArrayList<StreamDataModel> list = queryStreams("SELECT * FROM " + (series ? "table_series_stream" : "table_movies_stream")
                + " WHERE category_id NOT IN (SELECT category_id FROM table_parental_control WHERE userid=?) ORDER BY "
                + (series ? "last_modified" : "added") + " DESC", args);
        return list.size() <= count ? list : new ArrayList<>(list.subList(0, count));
    }

    static String idColumn(String streamType) {
        return "series".equals(streamType) ? "series_id" : "stream_id";
    }

    static String idOf(StreamDataModel m) {
        return "series".equals(m.streamType) ? m.seriesId : m.streamId;
    }

    /** Whether the stream is among the user's favourites (series by series id). */
    public boolean isFavourite(StreamDataModel model) {
        if (model == null) {
            return false;
        }
        List<String> args = new ArrayList<>();
        args.add(userId());
        args.add(String.valueOf(model.streamType));
        args.add(String.valueOf(idOf(model)));
        return count("SELECT COUNT(*) FROM table_favorite WHERE userid=? AND stream_type=? AND "
                + idColumn(model.streamType) + "=?", args) > 0;
    }

    public boolean isFavorite(StreamDataModel model) {
        return isFavourite(model);
    }

    /**
     * Stores streams in a list: "favourite" adds each to the favourites (false when one was there
     * already); a stream type stores them in its table, after emptying it when clear.
     */
    public boolean saveList(List<StreamDataModel> streams, String type, boolean clear) {
        if ("favourite".equals(type)) {
            boolean saved = !streams.isEmpty();
            for (StreamDataModel stream : streams) {
                saved &= addFavourite(stream);
            }
            return saved;
        }
        SQLiteDatabase db = getWritableDatabase();
        String table = tableOf(type);
        db.beginTransaction();
        try {
            if (clear) {
                db.delete(table, null, null);
            }
            for (StreamDataModel stream : streams) {
                db.insert(table, null, toValues(stream));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /** Adds the stream to the user's favourites; false when it is there already. */
    public boolean addFavourite(StreamDataModel model) {
        if (model == null || isFavourite(model)) {
            return false;
        }
        return getWritableDatabase().insert("table_favorite", null, toValues(model)) != -1;
    }

    /**
     * Removes a stream (series by series id) from the user's favourites, or for type "playlist"
     * from the user's playlists; true when a row went.
     */
    public boolean updateFavourite(String streamId, String streamType, String type) {
        String table = "playlist".equals(type) ? "table_playlist_stream" : "table_favorite";
        return getWritableDatabase().delete(table, "userid=? AND stream_type=? AND " + idColumn(streamType) + "=?",
                new String[]{userId(), String.valueOf(streamType), String.valueOf(streamId)}) > 0;
    }

    /** Creates a playlist of streamType named name; its category id, or null when the name is taken. */
    public String createPlaylist(String name, String streamType) {
        SQLiteDatabase db = getWritableDatabase();
        String user = userId();
        try (Cursor c = db.rawQuery("SELECT id FROM table_playlist_categories WHERE userid=? AND stream_type=? AND category_name=?",
                new String[]{user, String.valueOf(streamType), name})) {
            if (c.moveToFirst()) {
                return null;
            }
        }
        ContentValues v = new ContentValues();
        v.put("category_name", name);
        v.put("stream_type", streamType);
        v.put("userid", user);
        long id = db.insert("table_playlist_categories", null, v);
        if (id == -1) {
            return null;
        }
        String categoryId = String.valueOf(id);
        ContentValues idValue = new ContentValues();
        idValue.put("category_id", categoryId);
        db.update("table_playlist_categories", idValue, "id=?", new String[]{categoryId});
        return categoryId;
    }

    public boolean renamePlaylist(String categoryId, String name) {
        ContentValues v = new ContentValues();
        v.put("category_name", name);
        return getWritableDatabase().update("table_playlist_categories", v, "userid=? AND category_id=?",
                new String[]{userId(), String.valueOf(categoryId)}) > 0;
    }

    /** Deletes a playlist and the streams in it. */
    public boolean deletePlaylist(String categoryId) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {userId(), String.valueOf(categoryId)};
        db.delete("table_playlist_stream", "userid=? AND playlist_category_id=?", args);
        return db.delete("table_playlist_categories", "userid=? AND category_id=?", args) > 0;
    }

    /** Whether the stream is in the playlist. */
    public boolean isInPlaylist(StreamDataModel model, String playlistCategoryId) {
        List<String> args = new ArrayList<>();
        args.add(userId());
        args.add(String.valueOf(playlistCategoryId));
        args.add(String.valueOf(idOf(model)));
        return count("SELECT COUNT(*) FROM table_playlist_stream WHERE userid=? AND playlist_category_id=? AND "
                + idColumn(model.streamType) + "=?", args) > 0;
    }

    /** Adds the stream to a playlist; false when it is in it already. */
    public boolean addToPlaylist(StreamDataModel model, String playlistCategoryId) {
        if (model == null || isInPlaylist(model, playlistCategoryId)) {
            return false;
        }
        ContentValues v = toValues(model);
        v.put("playlist_category_id", playlistCategoryId);
        return getWritableDatabase().insert("table_playlist_stream", null, v) != -1;
    }

    /** Replaces the home backdrops. */
    public void saveBackdrops(List<StreamDataModel> streams) {
        saveStreams("backdrop", streams);
    }

    public ArrayList<StreamDataModel> getBackdrops() {
        return queryStreams("SELECT * FROM table_back_drop", new ArrayList<>());
    }

    /** Deletes the user's watch history of type ("live", "movie" or "series"): recent watches and continue watching. */
    public boolean deleteCategory(String type) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {userId(), String.valueOf(type)};
        int rows = db.delete("table_recent_watches", "userid=? AND stream_type=?", args);
        if ("series".equals(type)) {
            rows += db.delete("table_series_recent_watch", "userid=?", new String[]{userId()});
        }
        return rows > 0;
    }

    /** Deletes the user's rows of streamType from a list table ("favourite", "playlist", "recent_watch_movie", ...). */
    public boolean deleteStreams(String streamType, String listType) {
        return getWritableDatabase().delete(tableOf(listType), "userid=? AND stream_type=?",
                new String[]{userId(), String.valueOf(streamType)}) > 0;
    }

    /** Clears the panel's data (categories, streams, backdrops); the user's lists stay. */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("table_categories", null, null);
        db.delete("table_live_stream", null, null);
        db.delete("table_movies_stream", null, null);
        db.delete("table_series_stream", null, null);
        db.delete("table_back_drop", null, null);
    }
}
