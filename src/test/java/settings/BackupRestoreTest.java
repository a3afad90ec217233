package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.data.LocalDatabase;
import app.di.Injector;
import app.iptv.utils.KotUtils;

/** J35: favourites and playlists written to a backup file come back from it after they were cleared. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Test
    public void aBackupRestoresClearedFavouritesAndPlaylists() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalDatabase db = Injector.get(LocalDatabase.class);
        StreamDataModel movie = new StreamDataModel();
        movie.setStreamType("movie");
        movie.setStreamId("201");
        movie.setName("Mountain Road");
        db.addFavourite(movie);
        db.addToPlaylist(movie, db.createPlaylist("Weekend", "movie"));

        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        Steps.click(backup, R.id.buttonPositive);
        Steps.until(() -> new File(KotUtils.getBackupDirectory()).listFiles().length == 1);
        File written = new File(KotUtils.getBackupDirectory()).listFiles()[0];

        db.deleteStreams("movie", "favourite");
        db.deletePlaylist(db.getCategories("playlist_category", "movie", false).get(0).getCategoryId());
        assertFalse(db.isFavourite(movie));

        BackUpActivity restore = Robolectric.buildActivity(BackUpActivity.class,
                new Intent("restore")).setup().get();
        Steps.click(restore, R.id.btnBrowse);
        Intent browse = shadowOf(restore).getNextStartedActivityForResult().intent;
        shadowOf(restore).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(written)));
        Steps.click(restore, R.id.buttonPositive);
        Steps.until(() -> db.isFavourite(movie) && !db.getCategories("playlist_category", "movie", false).isEmpty());
        assertEquals("Weekend", db.getCategories("playlist_category", "movie", false).get(0).getCategoryName());
        assertTrue(db.isInPlaylist(movie, db.getCategories("playlist_category", "movie", false).get(0).getCategoryId()));
    }
}
