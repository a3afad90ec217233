package settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/** Waiting and clicking shared by the settings-area tests. */
final class Steps {

    private Steps() {
    }

    /** Runs the main looper until done holds (background work posts back to it), at most 40 s. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 800; i++) {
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

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static Intent nextStarted(Activity activity) {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
