package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velbevel.iptvxtreamplayer.models.EPGModel;

import java.util.List;

import app.data.AppDatabase;

/** The imported TV guide (XMLTV): one row per programme in table epg, times as XMLTV text. */
public class EpgDatabase extends AppDatabase {

    /** The connection the callers' own queries last used. */
    public SQLiteDatabase writableDb;

    public EpgDatabase(Context context) {
        super(context);
    }

    /** Adds the programmes in one transaction. */
    public void insertPrograms(List<EPGModel> programmes) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (EPGModel p : programmes) {
                ContentValues v = new ContentValues();
                v.put("channel_id", p.channel);
                v.put("title", p.title);
                v.put("start", p.start);
                v.put("stop", p.stop);
                v.put("description", p.desc);
                db.insert("epg", null, v);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearEpg() {
        getWritableDatabase().delete("epg", null, null);
    }

    /** The number of programmes stored. */
    public long count() {
        return android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), "epg");
    }
}
