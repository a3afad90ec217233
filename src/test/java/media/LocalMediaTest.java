package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.ndplayer.activities.DetailActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.folders.FoldersFragment;
import app.ui.binding.DetailBinding;
import app.ui.binding.FragmentFoldersBinding;

/** "Android Local" shows the folders of the media files on the storage; a folder lists its files; a file plays. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    private static File place(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    @Test
    public void foldersOfMediaFilesOpenAndPlay() throws IOException {
        MediaTests.grantStorage();
        File clip = place("Movies/Trip", "beach.mp4");
        place("Movies/Trip", "notes.txt");
        place("Music", "song.mp3");
        app.util.ViewBindings.selectedTab = 0; // the tab last chosen in this process opens first

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoldersFragment videos = (FoldersFragment) main.getSupportFragmentManager().findFragmentById(com.velbevel.iptvxtreamplayer.R.id.container);
        RecyclerView folders = ((FragmentFoldersBinding) videos.binding).recyclerView;
        MediaTests.until(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 1);
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 2000);
        assertEquals("Trip", ((FolderModel) videos.items.get(0)).getFolderName());

        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        RecyclerView files = ((DetailBinding) detail.getBinding()).recyclerView;
        MediaTests.until(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
        files.measure(0, 0);
        files.layout(0, 0, 1000, 2000);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(FileExoIJKPlayerActivity.class.getName(), play.getComponent().getClassName());
        FileModel model = play.getParcelableExtra("model");
        assertEquals(clip.getAbsolutePath(), model.getPath());
        assertEquals("type_video", model.getType());
    }

    @Test
    public void audioTabListsOnlyAudioFolders() throws IOException {
        MediaTests.grantStorage();
        place("Movies/Trip", "beach.mp4");
        place("Music", "song.mp3");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.velbevel.iptvxtreamplayer.R.id.audioView).performClick();
        MediaTests.until(() -> {
            FoldersFragment fragment = (FoldersFragment) main.getSupportFragmentManager().findFragmentById(com.velbevel.iptvxtreamplayer.R.id.container);
            return fragment != null && "type_audio".equals(fragment.contentType) && fragment.items != null && fragment.items.size() == 1;
        });
        FoldersFragment audio = (FoldersFragment) main.getSupportFragmentManager().findFragmentById(com.velbevel.iptvxtreamplayer.R.id.container);
        assertEquals("Music", ((FolderModel) audio.items.get(0)).getFolderName());
        assertTrue(((FolderModel) audio.items.get(0)).getTotalItem() == 1);
    }
}
