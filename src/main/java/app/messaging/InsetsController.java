package app.messaging;

import androidx.core.view.WindowInsetsControllerCompat;

/** A window's system-bar controller; prepare() lets hidden bars come back by a swipe. */
public final class InsetsController {

    public final WindowInsetsControllerCompat impl;

    public InsetsController(WindowInsetsControllerCompat impl) {
        this.impl = impl;
    }

    public void prepare() {
        impl.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
