package fabview;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** Motion of the FabButton when a snackbar pushes it. */
public final class FabAnimations {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();

    private FabAnimations() {
    }
}
