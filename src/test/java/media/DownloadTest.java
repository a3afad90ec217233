package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.data.DownloadsDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import app.ui.binding.MovieNewDetailBinding;
import app.ui.binding.RecordingBinding;

/** A movie is downloaded through the download manager and then listed in Downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void movieDownloadGoesToTheDownloadManagerAndIsListed() throws IOException {
        String base = MediaTests.loggedIn();
        MediaTests.grantStorage();
        StreamDataModel movie = new StreamDataModel();
        movie.setStreamId("201");
        movie.setName("Mountain Road");
        movie.setStreamType("movie");
        movie.setCategoryId("10");
        movie.setContainerExtension("mp4");
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MovieDetailActivity.class)
                .putExtra("model", movie).putExtra("type", "movie").putExtra("category_id", "10");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();

        ((MovieNewDetailBinding) detail.getBinding()).movieActions.downloadLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = AppPreferences.prefs.getLong("downloadingItemId", 0L);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals(base + "movie/demo/demo123/201.mp4", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("Download/XtreamPlayer/Mountain Road.mp4"));
        assertTrue(request.getRequestHeaders().contains(new Pair<>("User-Agent", "Xtream Player")));

        // The download manager finishes: the file is in place and the completion is broadcast.
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        MediaTests.until(() -> Injector.get(DownloadsDatabase.class).isDownloaded("201"));

        RecordingActivity downloads = Robolectric.buildActivity(RecordingActivity.class, new Intent().setAction("Downloads")).setup().get();
        RecyclerView list = ((RecordingBinding) downloads.getBinding()).recyclerView;
        MediaTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void secondDownloadWhileOneRunsOffersToCancel() {
        MediaTests.loggedIn();
        MediaTests.grantStorage();
        StreamDataModel movie = new StreamDataModel();
        movie.setStreamId("202");
        movie.setName("Harbour Lights");
        movie.setStreamType("movie");
        movie.setContainerExtension("mkv");
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MovieDetailActivity.class)
                .putExtra("model", movie).putExtra("type", "movie").putExtra("category_id", "10");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(MediaTests.loggedIn()))); // Robolectric numbers from 0, which the app reads as "none"
        detail.downloadHelper.confirmDownload(detail, movie, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(shadowOf(manager).getRequest(AppPreferences.prefs.getLong("downloadingItemId", 0L))).setStatus(DownloadManager.STATUS_RUNNING);

        detail.downloadHelper.confirmDownload(detail, movie, null);
        assertEquals(detail.getString(com.velbevel.iptvxtreamplayer.R.string.download_progress), MediaTests.lastToast());
        assertEquals(2, shadowOf(manager).getRequestCount());
    }
}
