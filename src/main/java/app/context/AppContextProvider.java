package app.context;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.di.Injector;
import app.player2.ActionRunnable;
import app.player2.DialogResultCallback;
import app.player2.PlayerDialogs;
import app.ui.CallbackDispatcher;
import app.prefs.AppPreferences;
import fragments.ParentalTabFragment;

/**
 * The application context, the base context of the activities in the chosen app language, and (as
 * an instance, one per player) the player's dialogs, whose bodies are in PlayerDialogs.
 */
public class AppContextProvider {

    public AppContextProvider() {
    }

    public static Context getContext() {
        return Injector.application;
    }

    public static Context getAppContext() {
        return Injector.application;
    }

    public static Context appContext() {
        return Injector.application;
    }

    /** base with the locale of the "language" pref (default "en"). */
    public static Context wrap(Context base) {
        Locale locale = new Locale(AppPreferences.getString("language", "en"));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context base) {
        return wrap(base);
    }

    public static void showMessageDialog(Activity activity, String message, CallbackDispatcher callback) {
        PlayerDialogs.showMessageDialog(activity, message, callback);
    }

    public Dialog createDialog(Context context, int layoutRes) {
        return PlayerDialogs.createDialog(context, layoutRes);
    }

    public void showSleepTimerPicker(Activity activity, CallbackDispatcher callback) {
        PlayerDialogs.showSleepTimerPicker(activity, callback);
    }

    public void showSettingsDialog(Activity activity, DialogResultCallback callback) {
        PlayerDialogs.showSettingsDialog(activity, callback);
    }

    public void showPlaybackOptions(Activity activity, boolean repeat, float speed, DialogResultCallback callback) {
        PlayerDialogs.showPlaybackOptions(activity, repeat, speed, callback);
    }

    public void showSpeedDialog(Activity activity, boolean speedChecked, float speed, ActionRunnable callback) {
        PlayerDialogs.showSpeedDialog(activity, speedChecked, speed, callback);
    }

    public void showPlayerOptions(Activity activity, ActionRunnable callback) {
        PlayerDialogs.showPlayerOptions(activity, callback);
    }

    /** The parental-control tab of one content type. */
    public static ParentalTabFragment createTabFragment(String type) {
        return ParentalTabFragment.newInstance(type);
    }
}
