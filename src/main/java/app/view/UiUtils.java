package app.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.Locale;

import app.prefs.AppPreferences;

/** View lookups, TV mode and the app language. */
public final class UiUtils {

    private UiUtils() {
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** True when the app runs in its TV layout. */
    public static boolean isTvMode() {
        return AppPreferences.getBoolean("isAppRunningInTV", false);
    }

    /** The display name of the language with the given code, e.g. "fr" -> "French". */
    public static String languageName(String code) {
        return new Locale(code).getDisplayName();
    }

    /** Applies the stored app language ("language", default "en") to context's resources. */
    public static void applyLanguage(Context context) {
        SharedPreferences prefs = AppPreferences.prefs;
        String language = prefs != null ? prefs.getString("language", "en") : "en";
        Locale locale = new Locale(language == null ? "en" : language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
