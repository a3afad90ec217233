package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** The movies and episodes the user downloaded (stream id, name, file path). */
public class DownloadsDatabase extends AppDatabase {

    public DownloadsDatabase(Context context) {
        super(context);
    }

    public boolean isDownloaded(String streamId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM table_downloads WHERE userid=? AND stream_id=?",
                new String[]{userId(), String.valueOf(streamId)})) {
            return c.moveToFirst();
        }
    }

    public boolean addDownload(String streamId, String name, String path) {
        ContentValues v = new ContentValues();
        v.put("stream_id", streamId);
        v.put("name", name);
        v.put("path", path);
        v.put("userid", userId());
        return getWritableDatabase().insert("table_downloads", null, v) != -1;
    }

    /** The file the stream was downloaded to, or null. */
    public String getDownloadPath(String streamId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT path FROM table_downloads WHERE userid=? AND stream_id=?",
                new String[]{userId(), String.valueOf(streamId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public boolean removeDownload(String streamId) {
        return getWritableDatabase().delete("table_downloads", "userid=? AND stream_id=?", new String[]{userId(), String.valueOf(streamId)}) > 0;
    }
}
