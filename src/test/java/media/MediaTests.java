package media;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.function.BooleanSupplier;

import app.binding.BindingAdapters;
import stubs.server.StubServer;

/** Shared steps of the cast, external player, recording and local media tests. */
public final class MediaTests {

    static final String PLAYER_PACKAGE = "org.example.player";

    private MediaTests() {
    }

    /** Runs the main looper until done holds (work on IO threads posts back to it), at most 20 s. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The demo account of the stand-in panel as the logged-in profile. */
    static String loggedIn() {
        StubServer.start();
        BindingAdapters.setString("url", StubServer.baseUrl());
        BindingAdapters.setString("username", "demo");
        BindingAdapters.setString("password", "demo123");
        return StubServer.baseUrl();
    }

    /** The text of the app's last toast (its own toast layout). */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.view.View view = toast.getView();
        return view == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) view.findViewById(com.velbevel.iptvxtreamplayer.R.id.text)).getText().toString();
    }

    static void grantStorage() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Installs a video player app: an activity that opens video/* with ACTION_VIEW. */
    public static void installPlayer(String packageName, String label) {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName player = new ComponentName(packageName, packageName + ".PlayerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
    }
}
