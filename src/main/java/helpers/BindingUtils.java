package helpers;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** findChildViewById under the name the VPN screen's inflater calls it by. */
public final class BindingUtils {
    private BindingUtils() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
