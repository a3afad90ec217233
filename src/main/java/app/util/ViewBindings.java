package app.util;

import android.content.Context;
import android.view.View;

import app.view.UiUtils;

/** View lookups of the generated bindings, and screen state shared between activities. */
public final class ViewBindings {

    /** Dashboard tab: 0 home, 1 movies, 2 series, 3 live, 4 playlist, 5 more; local media: 0 video, 1 audio. */
    public static int selectedTab;
    /** Set when the theme or language changed, so the dashboard recreates itself on restart. */
    public static boolean needsRecreate;
    public static boolean isDestroyed;
    public static boolean isPipActive;

    private ViewBindings() {
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredChildView(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    public static boolean isDownloadEnabled() {
        return e6.a_2.e();
    }

    public static boolean isDownloadAvailable() {
        return e6.a_2.e();
    }

    public static void applyLanguage(Context context) {
        UiUtils.applyLanguage(context);
    }

    public static void applyLocale(Context context) {
        UiUtils.applyLanguage(context);
    }
}
