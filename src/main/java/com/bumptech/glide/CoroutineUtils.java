package com.bumptech.glide;

import android.view.View;

/** R8-merged static helper (not Glide): makes a view reachable by the D-pad focus. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void enableFocus(View view, boolean focusable) {
        view.setFocusable(focusable);
    }
}
