package app.messaging;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** The system-bar controller of the window that shows a view, or null outside a window. */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    public static InsetsController getInsetsController(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new InsetsController(controller);
    }
}
