package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import app.binding.BindingAdapters;
import stubs.server.StubServer;

/** The local file player plays a media file of the device's storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilePlayerTest {

    @Test
    public void playsAFileOfTheDevice() throws Exception {
        Application app = PlayerTestSupport.signIn();
        // A clip on the device: the stand-in's small media file, copied to storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "Movies/Trip");
        folder.mkdirs();
        File clip = new File(folder, "beach.mp4");
        try (InputStream in = new URL(StubServer.baseUrl() + "movie/demo/demo123/201.mp4").openStream();
             OutputStream out = new FileOutputStream(clip)) {
            in.transferTo(out);
        }
        FileModel model = new FileModel();
        model.setName("beach.mp4");
        model.setPath(clip.getAbsolutePath());
        model.setId("1");
        model.setType("type_video");
        model.setFolderName("Trip");
        model.setFolderId("trip");
        BindingAdapters.videoList = new ArrayList<>();
        BindingAdapters.videoList.add(model);

        Intent intent = new Intent(app, FileExoIJKPlayerActivity.class).putExtra("model", model);
        FileExoIJKPlayerActivity activity = Robolectric.buildActivity(FileExoIJKPlayerActivity.class, intent).setup().get();
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(activity.getExoPlayer())));
        assertEquals(Uri.fromFile(clip).getPath(),
                Uri.parse(activity.getExoPlayer().getCurrentMediaItem().localConfiguration.uri.toString()).getPath());
    }
}
