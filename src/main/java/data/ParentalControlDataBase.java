package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import java.util.ArrayList;

import app.data.AppDatabase;

/**
 * Parental control of each user: the PIN and the locked categories (table_parental_control,
 * which the stream lists leave out).
 */
public class ParentalControlDataBase extends AppDatabase {

    public ParentalControlDataBase(Context context) {
        super(context);
    }

    /** The user's PIN, null when none is set. */
    public String getPin() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT password FROM table_parental_pin WHERE userid=?", new String[]{userId()})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The user's PIN (see {@link #getPin}). */
    public String getParentalPassword() {
        return getPin();
    }

    /** With isPin, stores model's password as the user's PIN; otherwise locks model's category. */
    public void save(CategoryModel model, boolean isPin) {
        SQLiteDatabase db = getWritableDatabase();
        if (isPin) {
            db.delete("table_parental_pin", "userid=?", new String[]{userId()});
            ContentValues v = new ContentValues();
            v.put("password", model.password);
            v.put("userid", userId());
            db.insert("table_parental_pin", null, v);
        } else {
            lockCategory(model);
        }
    }

    public boolean isLocked(String streamType, String categoryId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id FROM table_parental_control WHERE userid=? AND stream_type=? AND category_id=?",
                new String[]{userId(), String.valueOf(streamType), String.valueOf(categoryId)})) {
            return c.moveToFirst();
        }
    }

    public void lockCategory(CategoryModel model) {
        if (isLocked(model.streamType, model.categoryId)) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("category_id", model.categoryId);
        v.put("category_name", model.categoryName);
        v.put("stream_type", model.streamType);
        v.put("userid", userId());
        getWritableDatabase().insert("table_parental_control", null, v);
    }

    public void unlockCategory(CategoryModel model) {
        getWritableDatabase().delete("table_parental_control", "userid=? AND stream_type=? AND category_id=?",
                new String[]{userId(), String.valueOf(model.streamType), String.valueOf(model.categoryId)});
    }

    /** Removes the user's lock of the category id, whatever its stream type. */
    public void unlockCategory(String categoryId) {
        getWritableDatabase().delete("table_parental_control", "userid=? AND category_id=?",
                new String[]{userId(), String.valueOf(categoryId)});
    }

    /** The ids of the user's locked categories of streamType. */
    public ArrayList<String> getLockedCategoryIds(String streamType) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT category_id FROM table_parental_control WHERE userid=? AND stream_type=?",
                new String[]{userId(), String.valueOf(streamType)})) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }
}
