package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.Check123Activity;
import com.velbevel.iptvxtreamplayer.activities.WebViewActivity;
import com.velbevel.iptvxtreamplayer.vpn.activties.VPNConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VPN form, the sports guide page and the integrity gate's screen open. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void theVpnScreenShowsItsForm() {
        VPNConnectActivity activity = Robolectric.buildActivity(VPNConnectActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editTextUrl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editTextUsername).getVisibility());
    }

    @Test
    public void theSportsGuideLoadsItsPageInTheWebView() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:1/guide");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:1/guide", shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.sport_guides),
                ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theIntegrityGateShowsItsMessageAndStoreLink() {
        Check123Activity activity = Robolectric.buildActivity(Check123Activity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tvCheckFailed)).getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tvAppLink)).getText().toString()
                .startsWith("https://play.google.com/store/apps/details?id="));
    }
}
