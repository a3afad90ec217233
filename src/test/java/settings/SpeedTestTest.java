package settings;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The speed test measures ping, download and upload against the stand-in speed-test server. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    @Test
    public void theTestShowsMeasuredFigures() {
        StubServer.start();
        System.setProperty("speedtest.url", StubServer.baseUrl() + "speedtest/");
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        Steps.click(activity, R.id.testButton);

        TextView ping = activity.findViewById(R.id.pingText);
        TextView download = activity.findViewById(R.id.downText);
        TextView upload = activity.findViewById(R.id.uplText);
        Steps.until(() -> activity.findViewById(R.id.testButton).isEnabled()
                && upload.getText().toString().endsWith("Mbps"));
        assertTrue(ping.getText().toString().matches("[0-9.,]+ ms"));
        assertTrue(download.getText().toString().matches("[0-9.,]+ Mbps"));
        assertTrue(upload.getText().toString().matches("[0-9.,]+ Mbps"));
    }
}
