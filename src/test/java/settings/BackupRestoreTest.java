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
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.data.LocalDatabase;
import app.data.MultiUserDatabase;
import app.iptv.utils.KotUtils;
import app.di.Injector;
import app.prefs.AppPreferences;

/** Favourites and playlists written to a backup file come back from it after they were cleared. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Test
    public void aBackupRestoresClearedFavouritesAndPlaylists() {
        Application app = RuntimeEnvironment.getApplication();
        String home = signedIn(app);
        LocalDatabase db = Injector.get(LocalDatabase.class);
        StreamDataModel movie = new StreamDataModel();
        movie.setStreamType("movie");
        movie.setStreamId("201");
        movie.setName("Mountain Road");
        db.addFavourite(movie);
        db.addToPlaylist(movie, db.createPlaylist("Weekend", "movie"));

        // Backup, Browse: the file chosen in the system's picker is written at once.
        File chosen = new File(app.getFilesDir(), "chosen.dev");
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        Steps.click(backup, R.id.btnBrowse);
        Intent create = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Steps.until(() -> backup.getViewModel().result.getValue() != null);
        assertTrue(backup.getViewModel().result.getValue());

        db.deleteStreams("movie", "favourite");
        db.deletePlaylist(db.getCategories("playlist_category", "movie", false).get(0).getCategoryId());
        assertFalse(db.isFavourite(movie));
        // Logout: the profile screen has nobody signed in.
        AppPreferences.setString("userId", "-1");

        // The profile screen's Restore entry opens the backup screen in restore mode.
        MultiUserActivity profiles = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        Steps.click(profiles, R.id.restoreBackupView);
        Intent opened = Steps.nextStarted(profiles);
        assertEquals("restore", opened.getAction());
        BackUpActivity restore = Robolectric.buildActivity(BackUpActivity.class, opened).setup().get();
        Steps.click(restore, R.id.btnBrowse);
        Intent browse = shadowOf(restore).getNextStartedActivityForResult().intent;
        shadowOf(restore).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        Steps.click(restore, R.id.buttonPositive);
        Steps.until(() -> restore.getViewModel().restoreStatus.getValue() != null);
        assertTrue(restore.getViewModel().restoreStatus.getValue());

        // Signed in again, the profile has its favourite and playlist back.
        AppPreferences.setString("userId", home);
        assertTrue(db.isFavourite(movie));
        assertEquals("Weekend", db.getCategories("playlist_category", "movie", false).get(0).getCategoryName());
        assertTrue(db.isInPlaylist(movie, db.getCategories("playlist_category", "movie", false).get(0).getCategoryId()));
    }

    @Test
    public void aLocalBackupKeepsAPlaylistNameWithAnEmoji() {
        signedIn(RuntimeEnvironment.getApplication());
        LocalDatabase db = Injector.get(LocalDatabase.class);
        db.createPlaylist("Weekend \uD83C\uDF7F", "movie");

        // Backup without Browse: the file goes to the backup folder.
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        Steps.click(backup, R.id.buttonPositive);
        Steps.until(() -> backup.getViewModel().result.getValue() != null);
        assertTrue(backup.getViewModel().result.getValue());
        File[] written = new File(KotUtils.getBackupDirectory()).listFiles();
        assertEquals(1, written.length);
        db.deletePlaylist(db.getCategories("playlist_category", "movie", false).get(0).getCategoryId());

        BackUpActivity restore = Robolectric.buildActivity(BackUpActivity.class, new Intent("restore")).setup().get();
        Steps.click(restore, R.id.btnBrowse);
        Intent browse = shadowOf(restore).getNextStartedActivityForResult().intent;
        shadowOf(restore).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(written[0])));
        Steps.click(restore, R.id.buttonPositive);
        Steps.until(() -> restore.getViewModel().restoreStatus.getValue() != null);
        assertTrue(restore.getViewModel().restoreStatus.getValue());
        assertEquals("Weekend \uD83C\uDF7F", db.getCategories("playlist_category", "movie", false).get(0).getCategoryName());
    }

    /** Storage granted and signed in to a new profile, whose id is returned. */
    private static String signedIn(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String home = Injector.get(MultiUserDatabase.class).insert(
                new MultiUserDBModel("Home", "", "demo", "demo123", "http://127.0.0.1:1", "xtream code api"));
        AppPreferences.setString("userId", home);
        return home;
    }
}
