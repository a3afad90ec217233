package app.iptv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.PurchasesResult;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.e_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.binding.BindingAdapters;
import app.callbacks.ActionCallback2;
import app.callbacks.ViewStateCallback;
import app.iptv.focus.PasswordSubmitListener;
import data.ParentalControlDataBase;
import app.prefs.AppPreferences;
import kotlin.jvm.functions.Function1;

/**
 * The app's shared UI helpers: click listeners that ignore repeated taps, dialogs, the stream URLs
 * of the panel and the routes to the detail screens and players.
 */
public final class ViewUtils {

    private static final String ACTIVITIES = "com.velbevel.iptvxtreamplayer.activities.";
    private static final String PLAYERS = "com.velbevel.iptvxtreamplayer.players.exo.";
    /** Taps closer together than this count as one. */
    private static final long CLICK_INTERVAL = 1000L;
    private static long lastProceed;

    private ViewUtils() {
    }

    /** Runs listener for the first of taps that come less than a second apart. */
    private static final class SafeClickListener implements View.OnClickListener {
        private final View.OnClickListener listener;
        private long lastClick;

        SafeClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            long now = SystemClock.elapsedRealtime();
            if (lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                return;
            }
            lastClick = now;
            listener.onClick(view);
        }
    }

    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new SafeClickListener(listener));
    }

    public static void setSafeClickListener(View view, Function1 action) {
        setSafeClickListener(view, (View.OnClickListener) v -> action.invoke(v));
    }

    public static void setOnSafeClickListener(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void setOnSafeClickListener(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setClickAction(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void setClickAction(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void setOnClickAction(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void bindClickListener(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void bindClick(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setClickCallback(View view, View.OnClickListener listener) {
        setSafeClickListener(view, listener);
    }

    public static void setClickCallback(View view, Function1 action) {
        setSafeClickListener(view, action);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            setSafeClickListener(view, listener);
        }
    }

    /** False for a tap less than a second after the last one that proceeded. */
    public static boolean canProceed() {
        long now = SystemClock.elapsedRealtime();
        if (lastProceed != 0 && now - lastProceed < CLICK_INTERVAL) {
            return false;
        }
        lastProceed = now;
        return true;
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Full screen: the status bar hidden. */
    public static void applyFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** A dialog without title on a clear background, showing layoutRes. Not shown yet. */
    public static Dialog createDialog(Context context, int layoutRes) {
        return createDialog(context, LayoutInflater.from(context).inflate(layoutRes, null, false));
    }

    public static Dialog createDialog(Context context, View content) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * A yes/no dialog: the positive button runs the callback's primary action, the negative one
     * its secondary action. Empty texts fall back to the defaults.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, ActionCallback2 callback,
            String positive, String negative, int flags) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.are_you_sure_delete) : message);
        builder.setPositiveButton(TextUtils.isEmpty(positive) ? context.getString(R.string.yes) : positive,
                (dialog, which) -> callback.runPrimaryAction());
        builder.setNegativeButton(TextUtils.isEmpty(negative) ? context.getString(R.string.no) : negative,
                (dialog, which) -> callback.runSecondaryAction());
        return builder.show();
    }

    public static AlertDialog showDialog(Context context, String title, String message, ActionCallback2 callback,
            String positive, String negative, int flags) {
        return showConfirmDialog(context, title, message, callback, positive, negative, flags);
    }

    /** Two choices (e.g. play offline / play online); cancelable says whether back closes it. */
    public static AlertDialog showOptionsDialog(Context context, String title, String message, ActionCallback2 callback,
            String positive, String negative, boolean cancelable) {
        AlertDialog dialog = showConfirmDialog(context, title, message, callback, positive, negative, 0);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static AlertDialog showPlaybackChoice(Context context, String title, String message, ActionCallback2 callback,
            String positive, String negative, boolean cancelable) {
        return showOptionsDialog(context, title, message, callback, positive, negative, cancelable);
    }

    /**
     * The sort dialog of a list type: the choice is stored under the type's sort key and then
     * onSorted reloads the list.
     */
    public static Dialog showSortDialog(Context context, String type, ViewStateCallback onSorted) {
        Dialog dialog = createDialog(context, R.layout.sort_alert_box);
        RadioGroup group = dialog.findViewById(R.id.rgRadioGroup);
        String current = com.google.android.play.core.appupdate.b_2.sortOrder(type);
        int[] ids = {R.id.rbDefault, R.id.rbTopAdded, R.id.rbAtoZ, R.id.rbZtoA, R.id.rbChannelAsc, R.id.rbChannelDesc};
        int checked = 0;
        try {
            checked = Integer.parseInt(current);
        } catch (NumberFormatException e) {
            checked = 0;
        }
        group.check(ids[checked >= 0 && checked < ids.length ? checked : 0]);
        dialog.findViewById(R.id.buttonNegative).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.buttonPositive).setOnClickListener(v -> {
            int id = group.getCheckedRadioButtonId();
            String code = "0";
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == id) {
                    code = String.valueOf(i);
                }
            }
            com.google.android.play.core.appupdate.b_2.W(type, code);
            dialog.dismiss();
            onSorted.onRefreshRequested();
        });
        dialog.show();
        return dialog;
    }

    public static Dialog openTypedDialog(Context context, String type, ViewStateCallback onSorted) {
        return showSortDialog(context, type, onSorted);
    }

    /**
     * The parental PIN dialog: with no PIN yet it asks for a new one twice (set mode), else for the
     * PIN. OK goes to PasswordSubmitListener, cancel runs the callback's secondary action.
     */
    public static Dialog showPinDialog(Activity activity, ParentalControlDataBase db, String pin, ActionCallback2 callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_parental_pin);
        dialog.setCancelable(false);
        boolean setMode = pin == null || pin.isEmpty();
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(setMode ? R.string.set_pin : R.string.enter_pin);
        EditText etPassword = dialog.findViewById(R.id.etPassword);
        EditText etConfirm = dialog.findViewById(R.id.etConfirmPassword);
        etConfirm.setVisibility(setMode ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.buttonPositive).setOnClickListener(
                new PasswordSubmitListener(etPassword, setMode, etConfirm, activity, db, callback, dialog, pin));
        dialog.findViewById(R.id.buttonNegative).setOnClickListener(v -> {
            dialog.dismiss();
            callback.runSecondaryAction();
        });
        dialog.show();
        return dialog;
    }

    /** The panel address with a trailing slash. */
    private static String serverUrl() {
        String url = BindingAdapters.getServerUrl();
        return url.endsWith("/") ? url : url + "/";
    }

    private static String credentials() {
        return BindingAdapters.getUsername() + "/" + BindingAdapters.getPassword() + "/";
    }

    /** The extension of live streams chosen in the settings (".ts" when none). */
    private static String liveExtension() {
        String format = AppPreferences.getString("live_format", "");
        return format.isEmpty() ? ".ts" : format;
    }

    /**
     * The play URL of a stream: its own URL (m3u playlists), else the panel's live, movie or series
     * path for its type.
     */
    public static String streamUrl(StreamDataModel model) {
        if (model == null) {
            return "";
        }
        if (!TextUtils.isEmpty(model.getUrl())) {
            return model.getUrl();
        }
        String type = model.getStreamType();
        String id = model.getStreamId();
        if ("movie".equals(type)) {
            String ext = model.getContainerExtension();
            return serverUrl() + "movie/" + credentials() + id + "." + (TextUtils.isEmpty(ext) ? "mp4" : ext);
        }
        if ("series".equals(type)) {
            String ext = model.getContainerExtension();
            return serverUrl() + "series/" + credentials() + id + "." + (TextUtils.isEmpty(ext) ? "mp4" : ext);
        }
        return serverUrl() + "live/" + credentials() + id + liveExtension();
    }

    /** The URL a stream is cast with: live channels in the cast format setting (".m3u8" when none). */
    public static String castUrl(StreamDataModel model) {
        if (model != null && TextUtils.isEmpty(model.getUrl()) && !"movie".equals(model.getStreamType())
                && !"series".equals(model.getStreamType())) {
            String format = AppPreferences.getString("cast_live_format", ".m3u8");
            return serverUrl() + "live/" + credentials() + model.getStreamId() + (format.isEmpty() ? ".m3u8" : format);
        }
        return streamUrl(model);
    }

    public static String buildStreamUrl(StreamDataModel model) {
        return streamUrl(model);
    }

    /** The play URL of an episode: the panel's series path of its id. */
    public static String episodeUrl(EpisodeSeasonModel episode) {
        if (episode == null) {
            return "";
        }
        String ext = episode.containerExtension;
        return serverUrl() + "series/" + credentials() + episode.getId() + "." + (TextUtils.isEmpty(ext) ? "mp4" : ext);
    }

    public static String buildEpisodeUrl(EpisodeSeasonModel episode) {
        return episodeUrl(episode);
    }

    /** The live stream URL of a stream id with the given extension (e.g. ".ts"), for recording. */
    public static String buildFileName(String streamId, String extension) {
        return serverUrl() + "live/" + credentials() + streamId + extension;
    }

    /**
     * The catch-up URL of a past programme:
     * timeshift/user/pass/minutes/yyyy-MM-dd:HH-mm/streamId.ts, start and length from the listing.
     */
    public static String getStreamUrl(EpgListing listing, String streamId) {
        long start = parseTime(listing.getStart());
        long end = parseTime(listing.getEnd() != null ? listing.getEnd() : listing.getStop());
        long minutes = Math.max(1L, (end - start) / 60000L);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return serverUrl() + "timeshift/" + credentials() + minutes + "/" + format.format(new Date(start)) + "/"
                + streamId + ".ts";
    }

    /** A panel time "yyyy-MM-dd HH:mm:ss" (UTC) in ms, 0 when it is not one. */
    private static long parseTime(String time) {
        if (time == null) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The player app chosen for a content type ("Native Player"/"Default Player" = this app). */
    private static String externalPlayer(String key) {
        String player = AppPreferences.getString(key, "Native Player");
        return "Native Player".equals(player) || "Default Player".equals(player) ? null : player;
    }

    /** Hands url to the chosen player app; false when this app plays it. */
    private static boolean playExternally(Context context, String key, String url) {
        String player = externalPlayer(key);
        if (player == null) {
            return false;
        }
        Intent intent = new Intent().setClassName(context, ACTIVITIES + "PlayExternalPlayerActivity");
        intent.putExtra("url", url);
        intent.putExtra("app_name", player);
        intent.putExtra("package_name", player);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens a stream from a list: a channel of the Catch Up list (type "tv_archive") its past
     * programmes, as its popup's Catch Up does; movies and series go to their detail screens,
     * everything else (live, radio) to the live player.
     */
    public static void openStream(Context context, StreamDataModel model, String categoryId, String type) {
        if ("tv_archive".equals(type)) {
            context.startActivity(new Intent().setClassName(context, ACTIVITIES + "CatchUpActivity").putExtra("stream_id", model.getStreamId()));
            return;
        }
        String streamType = model.getStreamType() != null ? model.getStreamType() : type;
        Intent intent;
        if ("movie".equals(streamType)) {
            intent = new Intent().setClassName(context, ACTIVITIES + "MovieDetailActivity");
        } else if ("series".equals(streamType)) {
            intent = new Intent().setClassName(context, ACTIVITIES + "SeriesDetailActivity");
        } else {
            if (playExternally(context, "live_player_package_name", streamUrl(model))) {
                return;
            }
            intent = new Intent().setClassName(context, PLAYERS + "StreamLiveExoIJKPlayerActivity");
            streamType = "live";
        }
        intent.putExtra("model", model);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("type", streamType);
        context.startActivity(intent);
    }

    /** Plays a movie (from its detail screen) in the movie player or the chosen player app. */
    public static void playStream(Context context, StreamDataModel model, String categoryId, String type) {
        if (playExternally(context, "Movie_player_package_name", streamUrl(model))) {
            return;
        }
        Intent intent = new Intent().setClassName(context, PLAYERS + "StreamExoIJKPlayerActivity");
        intent.putExtra("model", model);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("type", type == null ? "movie" : type);
        context.startActivity(intent);
    }

    public static void openStreamPlayer(Context context, StreamDataModel model, String categoryId, String type) {
        playStream(context, model, categoryId, type);
    }

    /** Plays an episode of series with the season's episodes as the playlist. */
    public static void playEpisode(Context context, EpisodeSeasonModel episode, ArrayList episodes, StreamDataModel series) {
        if (playExternally(context, "series_player_package_name", episodeUrl(episode))) {
            return;
        }
        Intent intent = new Intent().setClassName(context, PLAYERS + "StreamExoIJKPlayerActivity");
        intent.putExtra("type", "series");
        intent.putExtra("model", series);
        intent.putExtra("episode_model", episode);
        intent.putParcelableArrayListExtra("episode_list", episodes != null ? episodes : new ArrayList<>());
        context.startActivity(intent);
    }

    public static void openPlayer(Context context, EpisodeSeasonModel episode, ArrayList episodes, StreamDataModel series) {
        playEpisode(context, episode, episodes, series);
    }

    /** Plays url in VLC or MX Player ("vlc" / "mx"). */
    public static void launchExternalPlayer(Context context, String url, String player) {
        Intent intent = new Intent().setClassName(context, ACTIVITIES + "ExternalPlayerActivity");
        intent.putExtra("url", url);
        intent.putExtra("player_type", player);
        context.startActivity(intent);
    }

    public static void openInExternalPlayer(Context context, String url, String player) {
        launchExternalPlayer(context, url, player);
    }

    /** Signs the profile out: its login is cleared and the profile list opens in a new task. */
    public static void logout(Activity activity) {
        SharedPreferences.Editor editor = BindingAdapters.editor;
        if (editor != null) {
            editor.remove("username").remove("password").remove("url").apply();
        }
        AppPreferences.setString("userId", "-1");
        Intent intent = new Intent().setClassName(activity, ACTIVITIES + "MultiUserActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the other login screen, the m3u playlist login. */
    public static void openScreen(Context context, boolean fromLogin) {
        context.startActivity(new Intent().setClassName(context, ACTIVITIES + "M3uLogActivity"));
    }

    /** Opens the Telegram link of the About screen. */
    public static void launch(Activity activity, boolean fromDashboard) {
        openLink(activity, "https://telegram.example/placeholder");
    }

    /** Opens the help and support page. */
    public static void openHelpAndSupport(Activity activity, boolean fromDashboard) {
        openLink(activity, "https://support.example/placeholder");
    }

    private static void openLink(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.device_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /** The purchases of the billing client for the product type in params. */
    public static PurchasesResult queryPurchases(e_2 client, b_2 params) {
        return client.queryPurchasesSync(params);
    }
}
