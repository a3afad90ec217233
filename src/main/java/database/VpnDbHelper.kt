package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.devplayer.vpn.models.VpnModel

/** The saved VPN profiles (table vpntable). */
class VpnDbHelper(context: Context) : SQLiteOpenHelper(context, "vpn_db", null, 1) {
    var database: SQLiteDatabase? = null

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE vpntable (id INTEGER PRIMARY KEY AUTOINCREMENT, profilename TEXT, filename TEXT, " +
                "filepath TEXT, username TEXT, name TEXT, userid INTEGER, certificate_type TEXT, " +
                "packagename TEXT, certificate TEXT, vpn INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Adds the profile; the password goes in column name, where the list reads it. */
    fun saveVpn(model: VpnModel): Long {
        val values = ContentValues().apply {
            put("profilename", model.profilename)
            put("filename", model.filename)
            put("filepath", model.filepath)
            put("username", model.username)
            put("name", model.password)
            put("userid", model.userid)
            put("certificate_type", model.certificate_type)
            put("packagename", model.packagename)
            put("certificate", model.certificate)
            put("vpn", model.vpn)
        }
        return writableDatabase.insert("vpntable", null, values)
    }
}
