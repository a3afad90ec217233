// Stand-in for Google Cast's CastButtonFactory: there are no receiver devices to discover here, so
// the route button is only made visible.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setVisibility(View.VISIBLE);
    }
}
