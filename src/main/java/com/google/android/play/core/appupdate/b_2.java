package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bumptech.glide.Glide;
import com.velbevel.iptvxtreamplayer.R;

import java.io.File;
import java.net.URL;
import java.util.Locale;

import app.binding.BindingAdapters;
import app.di.Injector;
import app.dialogs.DialogCallback;
import app.prefs.AppPreferences;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The app's shared static helpers that the build merged under this name. */
public final class b_2 {

    /** The app's preference store and its editor (AppPreferences binds them at start). */
    public static SharedPreferences b;
    public static SharedPreferences.Editor c;

    private static final String APP_PACKAGE = "com.velbevel.iptvxtreamplayer";
    private static final int[] THEMES = {R.style.AppTheme_Theme1, R.style.AppTheme_Theme2, R.style.AppTheme_Theme3,
            R.style.AppTheme_Theme4, R.style.AppTheme_Theme5, R.style.AppTheme_Theme6};

    private b_2() {
    }

    private static Context app() {
        return Injector.application;
    }

    /** The integrity check: true only when the app runs under its own package. */
    public static boolean b() {
        Context context = app();
        return context != null && APP_PACKAGE.equals(context.getPackageName());
    }

    /** Drops the downloaded lists of every type, so the next visit fetches them again. */
    public static void c() {
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            for (String type : new String[]{"live", "movie", "series"}) {
                editor.putBoolean(type + "CategoryApiStatus", false);
                editor.putBoolean(type + "DataApiStatus", false);
            }
            editor.putBoolean("backdropApiStatus", false);
            editor.apply();
        }
        e();
    }

    /** Marks the cached movie, series and live category lists for reload. */
    public static void e() {
        e6.a_2.a = true;
        e6.a_2.b = true;
        e6.a_2.c = true;
    }

    /** Marks the cached category list of one stream type for reload. */
    public static void f(String type) {
        if ("movie".equals(type)) {
            e6.a_2.a = true;
        } else if ("series".equals(type)) {
            e6.a_2.b = true;
        } else if ("live".equals(type)) {
            e6.a_2.c = true;
        }
    }

    /** True when the user logged in with an m3u playlist URL. */
    public static boolean D() {
        return "xtream code m3u".equals(AppPreferences.getString("login_type", "xtream code api"));
    }

    public static boolean B() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** True on a large screen (tablet). */
    public static boolean C(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String w(int resId) {
        return app().getString(resId);
    }

    /** createViewModelLazy: the fragment's default factory when none is given. */
    public static ViewModelLazy g(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer,
            Function0 extrasProducer) {
        Function0 factory = factoryProducer != null ? factoryProducer : fragment::getDefaultViewModelProviderFactory;
        return new ViewModelLazy(viewModelClass, storeProducer, factory, extrasProducer);
    }

    public static Spanned o(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** A rating text as a number, 0 when it is not one. */
    public static float K(String rating) {
        if (rating == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(rating.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static long L(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long M(String value) {
        return L(value);
    }

    public static float J(double value) {
        return (float) value;
    }

    public static float J(int value) {
        return value;
    }

    public static float I(double value) {
        return (float) value;
    }

    /** The EPG time shift chosen in the settings, in ms. */
    public static long x() {
        String shift = AppPreferences.getString("epg_time_shift", "0");
        try {
            return Integer.parseInt(shift.trim()) * 3600000L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The category type whose sort order applies to the categories of type. */
    public static String l(String type) {
        return type + "_category";
    }

    /** The preference key of a list type's sort order (as CoreUtils.getSortOrder reads it), or null. */
    public static String sortKey(String type) {
        switch (type) {
            case "favourite": return "favoriteSort";
            case "type_EPISODE": return "episodeSort";
            case "movie_category": return "movieCatSort";
            case "playlist_category": return "playListCatSort";
            case "series": return "SeriesSort";
            case "live_category": return "liveCatSort";
            case "live":
            case "tv_archive": return "LiveSort";
            case "movie": return "VODSort";
            case "series_category": return "seriesCatSort";
            case "playlist": return "playListSubCatSort";
            default: return null;
        }
    }

    /** The stored sort order code of a list type ("1" for movies and series, else "0" by default). */
    public static String sortOrder(String type) {
        String key = sortKey(type);
        if (key == null) {
            return "0";
        }
        return AppPreferences.getString(key, "VODSort".equals(key) || "SeriesSort".equals(key) ? "1" : "0");
    }

    /** Stores the sort order code of a list type. */
    public static void W(String type, String code) {
        String key = sortKey(type);
        if (key != null) {
            AppPreferences.setString(key, code);
        }
    }

    /** The account expiry date for display. */
    public static String n(Context context) {
        return BindingAdapters.getExpiryDate();
    }

    /** The server address (scheme://host[:port]) of an m3u playlist URL. */
    public static String v(String url) {
        try {
            URL parsed = new URL(url);
            return parsed.getProtocol() + "://" + parsed.getHost() + (parsed.getPort() != -1 ? ":" + parsed.getPort() : "");
        } catch (Exception e) {
            return url;
        }
    }

    /** The stream id of an m3u stream URL: its last path segment without the extension. */
    public static String q(String streamUrl) {
        if (streamUrl == null) {
            return null;
        }
        String name = streamUrl.substring(streamUrl.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /** A server entry as a URL: http:// added when it has no scheme, trailing slashes dropped. */
    public static String X(String server) {
        String url = server.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Clears the app's cache folders; true when they are gone. With notify a toast tells so. */
    public static boolean d(Context context, boolean notify) {
        boolean cleared = deleteDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            cleared = deleteDir(external) && cleared;
        }
        if (cleared && notify) {
            Toast.makeText(context, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
        }
        return cleared;
    }

    private static boolean deleteDir(File file) {
        if (file == null) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /** Opens the profile list (the login screen) in a new task. */
    public static void F(Activity activity) {
        Intent intent = new Intent().setClassName(activity, APP_PACKAGE + ".activities.MultiUserActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Hides the soft keyboard. */
    public static void A(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /** Shows the app logo. */
    public static void S(View view, Context context) {
        if (view instanceof ImageView) {
            Glide.with(context).load(R.drawable.ic_app_logo).into((ImageView) view);
        }
    }

    /** The favourite heart: filled when favourite. */
    public static void h(ImageView imageView, boolean favourite) {
        if (imageView != null) {
            imageView.setImageResource(favourite ? R.drawable.ic_favourite_filled : R.drawable.ic_favourite_outline);
        }
    }

    /** Opens url in the browser or store app. */
    public static void y(Activity activity, String url) {
        // A link that no app on the device can open is ignored.
        app.web.BrowserUtils.openUrl(activity, url);
    }

    /** Asks before deleting; listener gets the confirm click. */
    public static void T(Context context, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(R.string.are_you_sure_delete)
                .setPositiveButton(R.string.yes, listener)
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /** The sort dialog of the local media lists: 0 default, 1 by name, 2 by size. */
    public static void U(Activity activity, int current, DialogCallback callback) {
        String[] options = {activity.getString(R.string.sort_default), activity.getString(R.string.sort_by_name),
                activity.getString(R.string.sort_by_size)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sort)
                .setSingleChoiceItems(options, current, (dialog, which) -> {
                    callback.onSortChanged(which);
                    dialog.dismiss();
                })
                .show();
    }

    /** Full screen in landscape, system bars in portrait. */
    public static void z(Activity activity, int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The display name of a language code. */
    public static String G(String code) {
        return new Locale(code).getDisplayName();
    }

    /** The billing log record of a failure (reason code, operation type, result). */
    public static Object Y(int reason, int type, Object result) {
        return "billing failure " + reason + " on " + type + ": " + result;
    }

    /** The billing log record of an operation type. */
    public static Object Z(int type) {
        return "billing event " + type;
    }

    public static Cursor N(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }

    /** The ijk player behind mediaPlayer, or null. */
    public static IjkMediaPlayer p(IMediaPlayer mediaPlayer) {
        return mediaPlayer instanceof IjkMediaPlayer ? (IjkMediaPlayer) mediaPlayer : null;
    }

    /** The selected track of trackType, -1 when none or not an ijk player. */
    public static int u(IMediaPlayer mediaPlayer, int trackType) {
        IjkMediaPlayer player = p(mediaPlayer);
        return player != null ? player.getSelectedTrack(trackType) : -1;
    }

    /** The style of the theme chosen in the settings ("themes", 1..6, default 4). */
    public static int themeStyle() {
        int theme = AppPreferences.getInt("themes", 4);
        return THEMES[theme >= 1 && theme <= THEMES.length ? theme - 1 : 3];
    }

    /** A colour attribute of the chosen theme. */
    public static int themeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(themeStyle(), new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    /** Status bar colour of the chosen theme. */
    public static int t(Context context) {
        return themeColor(context, androidx.appcompat.R.attr.colorPrimaryDark);
    }

    /** Background colour of the chosen theme. */
    public static int k(Context context) {
        return themeColor(context, android.R.attr.windowBackground);
    }

    /** Highlight (selected/focused text) colour of the chosen theme. */
    public static int i(Context context) {
        return themeColor(context, androidx.appcompat.R.attr.colorAccent);
    }

    /** Toolbar colour of the chosen theme. */
    public static Integer j(Activity activity) {
        return themeColor(activity, androidx.appcompat.R.attr.colorPrimary);
    }
}
