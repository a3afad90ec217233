package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;

import java.util.ArrayList;

/** The external player apps the user added, in the order added. */
public class ExternalPlayerDatabase extends AppDatabase {

    public ExternalPlayerDatabase(Context context) {
        super(context);
    }

    public ArrayList<ExternalPlayerModelClass> getPlayers() {
        ArrayList<ExternalPlayerModelClass> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM table_external_player ORDER BY id ASC", null)) {
            while (c.moveToNext()) {
                ExternalPlayerModelClass m = new ExternalPlayerModelClass(getString(c, "app_name"), getString(c, "package_name"));
                m.playerType = getInt(c, "player_type");
                list.add(m);
            }
        }
        return list;
    }

    public ArrayList<ExternalPlayerModelClass> getExternalPlayers() {
        return getPlayers();
    }

    public boolean hasPlayer(String packageName) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM table_external_player WHERE package_name=?",
                new String[]{String.valueOf(packageName)})) {
            return c.moveToFirst();
        }
    }

    /** Adds the app unless its package is there already. */
    public boolean addPlayer(String appName, String packageName) {
        if (hasPlayer(packageName)) {
            return false;
        }
        ContentValues v = new ContentValues();
        v.put("app_name", appName);
        v.put("package_name", packageName);
        return getWritableDatabase().insert("table_external_player", null, v) != -1;
    }

    public boolean removePlayer(String packageName) {
        return getWritableDatabase().delete("table_external_player", "package_name=?", new String[]{String.valueOf(packageName)}) > 0;
    }
}
