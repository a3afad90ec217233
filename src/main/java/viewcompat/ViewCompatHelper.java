package viewcompat;

import android.view.View;

/** ViewCompat.animate(view), as the FabButton's behavior uses it. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static ViewAnimation animate(View view) {
        return new ViewAnimation(view);
    }
}
