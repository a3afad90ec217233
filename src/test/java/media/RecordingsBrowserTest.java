package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.binding.RecordingBinding;

/** The recordings are listed; one plays, is shared and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsBrowserTest {

    private static File record(String name) throws IOException {
        return record(name, 4096);
    }

    private static File record(String name, int size) throws IOException {
        File file = new File(c_2.I(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static RecyclerView list(RecordingActivity activity) {
        RecyclerView list = ((RecordingBinding) activity.getBinding()).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void recordingsPlayShareAndDelete() throws IOException {
        MediaTests.grantStorage();
        File news = record("news.ts");
        record("sports.ts");

        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class, new Intent().setAction("Recording")).setup().get();
        RecyclerView recycler = ((RecordingBinding) activity.getBinding()).recyclerView;
        MediaTests.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);

        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileExoIJKPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(news.getAbsolutePath(), ((FileModel) play.getParcelableExtra("model")).getPath());

        list(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(shared);
        assertTrue(shared.getPath().endsWith("news.ts"));

        list(activity).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        assertFalse(news.exists());
        assertEquals(1, recycler.getAdapter().getItemCount());
    }

    @Test
    public void downloadsListTheDownloadFolderNotTheRecordings() throws IOException {
        MediaTests.grantStorage();
        record("news.ts");
        File folder = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "XtreamPlayer");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Mountain Road.mp4"))) {
            out.write(new byte[1024]);
        }

        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class, new Intent().setAction("Downloads")).setup().get();
        RecyclerView recycler = ((RecordingBinding) activity.getBinding()).recyclerView;
        MediaTests.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        assertEquals("Mountain Road", ((FileModel) activity.recordings.get(0)).getName());
        assertEquals(activity.getString(R.string.download), ((RecordingBinding) activity.getBinding()).searchBinding.tvTitle.getText().toString());
    }

    @Test
    public void sizeSortPutsTheLargestFirstAndSearchFiltersByName() throws IOException {
        MediaTests.grantStorage();
        record("alpha.ts", 1024);
        record("beta.ts", 8192);
        app.prefs.AppPreferences.editor.putInt("videodetailsort", 2).commit();

        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class, new Intent().setAction("Recording")).setup().get();
        RecyclerView recycler = ((RecordingBinding) activity.getBinding()).recyclerView;
        MediaTests.until(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        assertEquals("beta", activity.adapter.videoDetailList.get(0).getName());

        ((android.widget.EditText) ((RecordingBinding) activity.getBinding()).searchBinding.searchView).setText("alp");
        MediaTests.until(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals("alpha", activity.adapter.videoDetailList.get(0).getName());
    }
}
