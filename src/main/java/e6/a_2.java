package e6;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.di.Injector;

/** Shared static helpers and flags that the build merged under this name. */
public final class a_2 {

    /** Set when the cached movie, series or live category list must be reloaded. */
    public static boolean a;
    public static boolean b;
    public static boolean c;

    private a_2() {
    }

    /** ViewBindings.findChildViewById(rootView, id). */
    public static <T extends View> T c(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Downloads are offered when the system has a download manager. */
    public static boolean e() {
        return Injector.application != null && Injector.application.getSystemService(Context.DOWNLOAD_SERVICE) != null;
    }
}
