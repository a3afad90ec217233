package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import java.util.ArrayList;

/** The saved profiles: name, username (p1), password (p2), server or playlist URL (p3), type. */
public class MultiUserDatabase extends AppDatabase {

    public MultiUserDatabase(Context context) {
        super(context);
    }

    static MultiUserDBModel read(Cursor c) {
        MultiUserDBModel m = new MultiUserDBModel();
        m.setUserid(getString(c, "id"));
        m.setName(nonNull(getString(c, "name")));
        m.setP1(nonNull(getString(c, "username")));
        m.setP2(nonNull(getString(c, "password")));
        m.setP3(nonNull(getString(c, "url")));
        m.setType(getString(c, "type"));
        return m;
    }

    static String nonNull(String s) {
        return s != null ? s : "";
    }

    static ContentValues values(MultiUserDBModel m) {
        ContentValues v = new ContentValues();
        v.put("name", m.getName());
        v.put("username", m.getP1());
        v.put("password", m.getP2());
        v.put("url", m.getP3());
        v.put("type", m.getType());
        return v;
    }

    /** Whether the profile is saved (see {@link #userIdOf}). */
    public boolean exists(MultiUserDBModel m) {
        return userIdOf(m) != null;
    }

    /**
     * The id of the saved profile with the same name, username, password and URL (an M3U
     * profile: the same playlist URL), or null.
     */
    public String userIdOf(MultiUserDBModel m) {
        String sql;
        String[] args;
        if ("xtream code m3u".equals(m.getType())) {
            sql = "SELECT id FROM table_multi_users WHERE type=? AND url=?";
            args = new String[]{m.getType(), m.getP3()};
        } else {
            sql = "SELECT id FROM table_multi_users WHERE name=? AND username=? AND password=? AND url=?";
            args = new String[]{m.getName(), m.getP1(), m.getP2(), m.getP3()};
        }
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Saves the profile; its new id, or null. */
    public String insert(MultiUserDBModel m) {
        long id = getWritableDatabase().insert("table_multi_users", null, values(m));
        return id == -1 ? null : String.valueOf(id);
    }

    /** Rewrites the saved profile m.userid. */
    public boolean update(MultiUserDBModel m) {
        return getWritableDatabase().update("table_multi_users", values(m), "id=?", new String[]{String.valueOf(m.getUserid())}) > 0;
    }

    public boolean delete(String userId) {
        return getWritableDatabase().delete("table_multi_users", "id=?", new String[]{String.valueOf(userId)}) > 0;
    }

    public MultiUserDBModel getUserById(String userId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM table_multi_users WHERE id=?", new String[]{String.valueOf(userId)})) {
            return c.moveToFirst() ? read(c) : null;
        }
    }

    /** All saved profiles in the order they were added. */
    public ArrayList<MultiUserDBModel> getUsers() {
        ArrayList<MultiUserDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM table_multi_users ORDER BY id ASC", null)) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }
}
