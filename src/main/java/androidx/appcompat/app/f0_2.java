package androidx.appcompat.app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.velbevel.iptvxtreamplayer.R;

import app.download.DownloadController;
import app.prefs.AppPreferences;
import app.util.app.AppUtils;

/**
 * Merged broadcast receiver. Case 11: the download manager finished the download DownloadController
 * tracks; a successful one goes into the downloads list.
 */
public final class f0_2 extends BroadcastReceiver {
    public final Object owner;
    public final int caseId;

    public f0_2(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadController controller = (DownloadController) owner;
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if (id == -1L || id != AppPreferences.prefs.getLong("downloadingItemId", 0L)) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        boolean success = false;
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                controller.getDownloadsDataBase().addDownload(controller.getDescription(), controller.getTitle(), localUri != null ? Uri.parse(localUri).getPath() : null);
                success = true;
            }
        }
        AppPreferences.editor.putBoolean("isDownloadingProgress", false).putLong("downloadingItemId", 0L).apply();
        AppUtils.makeToast(context, 3000, success ? 1 : 3, context.getString(success ? R.string.download_completed : R.string.downloading_error)).show();
    }
}
