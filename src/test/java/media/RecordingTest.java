package media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import app.iptv.focus.DownloadHelper;
import app.iptv.focus.ImportConfirmListener;
import app.prefs.AppPreferences;
import app.ui.binding.RecordingBinding;

/** A live channel is recorded to a file for a chosen time, with its notification, and is listed in Recordings. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        MediaTests.grantStorage();
        // The recorder's state is process-wide; every test starts from a first recording.
        DownloadHelper.isMuted = false;
        DownloadHelper.downloadCount = 0;
        DownloadHelper.isDownloadCompleted = false;
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** Fills and confirms the recording dialog of a live channel. */
    private void record(String streamId, String fileName, String minutes) {
        StreamDataModel channel = new StreamDataModel();
        channel.setStreamId(streamId);
        channel.setStreamType("live");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.recording_confirmaton_dialog);
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText(fileName);
        ((EditText) dialog.findViewById(R.id.et_duration)).setText(minutes);
        Button start = dialog.findViewById(R.id.buttonPositive);
        start.setOnClickListener(new ImportConfirmListener(dialog.findViewById(R.id.et_file_name), dialog.findViewById(R.id.et_duration), context, channel, dialog));
        start.performClick();
    }

    private static String notificationText(int id) {
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void recordsTheChannelIntoRecordings() throws IOException {
        String base = MediaTests.loggedIn();
        record("101", "evening", "1");

        MediaTests.until(() -> "completed".equals(AppPreferences.getString("recording_current_status", "")));
        File file = new File(c_2.I(), "evening.ts");
        assertArrayEquals(fetch(base + "live/demo/demo123/101.ts"), Files.readAllBytes(file.toPath()));
        assertEquals("Download Completed", notificationText(456));

        RecordingActivity recordings = Robolectric.buildActivity(RecordingActivity.class, new Intent().setAction("Recording")).setup().get();
        RecyclerView list = ((RecordingBinding) recordings.getBinding()).recyclerView;
        MediaTests.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void failingStreamIsRetriedFiveTimesThenFails() {
        MediaTests.loggedIn();
        // 999 is no channel of the stand-in panel: every attempt answers 404.
        record("999", "missing", "1");

        for (int i = 0; i < 200 && !"failed".equals(AppPreferences.getString("recording_current_status", "")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("failed", AppPreferences.getString("recording_current_status", ""));
        assertEquals(5, DownloadHelper.downloadCount);
        assertEquals("Download Failed", notificationText(456));
        assertTrue(DownloadHelper.isDownloading);
    }
}
