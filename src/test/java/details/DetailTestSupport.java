package details;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.binding.BindingAdapters;
import app.di.Injector;
import app.prefs.AppPreferences;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.StubServer;

/** Signs the demo user in (the login store) against the stand-in server and waits for the screens' loads. */
final class DetailTestSupport {

    private DetailTestSupport() {
    }

    static Context signIn() {
        Application app = ApplicationProvider.getApplicationContext();
        Injector.init(app);
        AppPreferences.init(app);
        BindingAdapters.init(app);
        BindingAdapters.editor.putString("url", StubServer.baseUrl()).putString("username", "demo")
                .putString("password", "demo123").commit();
        System.setProperty("tmdb.url", StubServer.baseUrl() + "tmdb/3/");
        // Images of the TMDB image host are not fetched in tests.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(new Downloader() {
                @Override
                public Response load(Request request) throws IOException {
                    throw new IOException("no images in tests");
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test of this run
        }
        return app;
    }

    /** Runs the main looper until condition holds (the loads run on IO threads), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
