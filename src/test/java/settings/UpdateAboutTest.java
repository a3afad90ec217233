package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AboutActivity;
import com.velbevel.iptvxtreamplayer.activities.AppUpdateActivity;
import com.velbevel.iptvxtreamplayer.activities.AppVersionUpdateActivity;
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The update check reports the version server's version; About shares the app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAboutTest {

    @Test
    public void theUpdateCheckReportsTheServersVersion() {
        StubServer.start();
        System.setProperty("version.url", StubServer.baseUrl() + "version");
        AppUpdateActivity activity = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        TextView description = activity.findViewById(R.id.textDescription);
        Steps.until(() -> activity.getString(R.string.x2_latest_version).equals(description.getText().toString())
                && activity.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        assertEquals(activity.getString(R.string.version) + " 4.6.3",
                ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
    }

    @Test
    public void theUpdatePageOpensTheStorePage() {
        AppVersionModel model = new AppVersionModel();
        model.description = "Version 4.7.0 is out.";
        model.storeUrl = "https://play.google.com/store/apps/details?id=com.velbevel.iptvxtreamplayer";
        AppVersionUpdateActivity activity = Robolectric.buildActivity(AppVersionUpdateActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        assertEquals("Version 4.7.0 is out.", ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
        Steps.click(activity, R.id.updateButton);
        Intent store = Steps.nextStarted(activity);
        assertEquals(model.storeUrl, store.getDataString());
    }

    @Test
    public void shareStartsTheShareIntentWithTheAppsText() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView items = activity.findViewById(R.id.recyclerView);
        Steps.until(() -> items.getChildCount() > 0);
        String label = activity.getString(R.string.recommended_to_friends);
        android.view.View share = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            android.view.View row = items.getChildAt(i);
            if (containsText(row, label)) {
                share = row;
            }
        }
        Steps.click(share);
        Intent sent = Steps.nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_app_message)));
    }

    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
