package app.iptv.utils;

import android.content.Context;

import java.io.File;

import app.context.AppContextProvider;

/** Where local backups are written: a "Backup" folder in the app's external (else internal) files. */
public final class KotUtils {
    private KotUtils() {
    }

    public static String getBackupDirectory() {
        Context context = AppContextProvider.getAppContext();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "Backup");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The backup file called name in the backup folder; "backup.dev" when name is null. */
    public static String getBackupPath(String name) {
        return new File(getBackupDirectory(), name == null ? "backup.dev" : name).getAbsolutePath();
    }
}
