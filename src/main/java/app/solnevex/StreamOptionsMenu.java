/*
 * Builds the options popup for streams and shares helpers with the click listeners. showSolneVex
 * inflates the menu and shows or hides items based on the screen type, the favourite database, the
 * login type and the current Cast session. It appends one item per external player and binds a
 * SolneVexClickListener to the same player list and session holder. castMedia,
 * addExternalPlayersToMenu, clearCacheForType and toggleFavourite are called from the click
 * listeners, which reach the databases, playlist helper and ToastHelper through this class's
 * public fields.
 */
package app.solnevex;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Ref;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.images.WebImage;


import app.text.StringUtils;

import java.util.ArrayList;

import app.callbacks.SwitchCallback;

import app.iptv.dialog.app.MixedHandler;
import app.iptv.dialog.ViewUtils;
import app.iptv.permission.app.AppUtils;
import app.ui.CallbackDispatcher;
import app.util3.app.CoreUtils;

import app.prefs.AppPreferences;
import app.data.ExternalPlayerDatabase;
import app.data.LocalDatabase;
import app.data.RecentWatchesDatabase;

import app.binding.BindingAdapters;

import app.util2.app.CompatUtils;

import app.cast.CastMediaLoader;


/**
 * Holds the collaborators that the click listeners reach through its public fields. Nothing here
 * changes them after construction.
 */
public final class StreamOptionsMenu {

    public final ExternalPlayerDatabase externalPlayerDataBase;
    public final LocalDatabase streamDataBase;
    public final RecentWatchesDatabase recentWatchDataBase;
    public final EpgHelper playerLauncher;
    public final MixedHandler playlistHelper;
    public final ToastHelper toastMaker;

    public StreamOptionsMenu(
            ExternalPlayerDatabase externalPlayerDataBase,
            LocalDatabase streamDataBase,
            RecentWatchesDatabase recentWatchDataBase,
            EpgHelper playerLauncher,
            MixedHandler playlistHelper,
            ToastHelper toastMaker
    ) {
        this.externalPlayerDataBase = externalPlayerDataBase;
        this.streamDataBase = streamDataBase;
        this.recentWatchDataBase = recentWatchDataBase;
        this.playerLauncher = playerLauncher;
        this.playlistHelper = playlistHelper;
        this.toastMaker = toastMaker;
    }

    // Drops the cached data kept for the given stream type
    public static final void clearCacheForType(StreamOptionsMenu menu, String streamType) {
        // A null type or any other value leaves all three caches as they are.
        if (streamType != null) {
            if (streamType.equals("movie")) {
                CoreUtils.movieCache = null;
            } else if (streamType.equals("live")) {
                CompatUtils.cachedList = null;
            } else if (streamType.equals("series")) {
                BindingAdapters.seriesCache = null;
            }
        }
    }

    /**
     * Each player gets group 0 and an item id and order equal to its index; for example, three
     * players get ids 0, 1 and 2. The click listeners rely on this to map an id back to a list
     * position. An empty list adds nothing.
     */
    public static void addExternalPlayersToMenu(PopupMenu builder, ArrayList players) {
        if (!players.isEmpty()) {
            int size = players.size();

            for(int i = 0; i < size; ++i) {
                builder.getMenu().add(0, i, i, ((ExternalPlayerModelClass)players.get(i)).getAppName());
            }

        }
    }

    /**
     * Does nothing when castSession is null.
     */
    public static void castMedia(Context context, CastSession castSession, EpisodeSeasonModel episode, String posterUrl) {
        if (castSession != null) {
            // Type 1 is MediaMetadata.MEDIA_TYPE_MOVIE. The title is empty when the episode or its
            // title is null.
            MediaMetadata metadata = new MediaMetadata(1);
            String title = episode != null ? episode.getTitle() : null;
            if (title == null) {
                title = "";
            }

            metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
            String image = episode != null ? episode.getMovieimage() : null;
            // The episode image wins over the poster passed in
            if (image != null && image.length() != 0) {
                image = episode != null ? episode.getMovieimage() : null;
            } else if (posterUrl == null || posterUrl.length() == 0) {
                image = "";
            } else {
                image = posterUrl;
            }

            if (image != null && image.length() != 0) {
                WebImage webImage = new WebImage(Uri.parse(image));
                metadata.addImage(webImage);
            }

            String url = ViewUtils.episodeUrl(episode);
            // A main-looper handler, the metadata, the session and the URL go to CastLoadCallback.
            // The loading dialog is shown before CastMediaLoader.load starts.
            Handler handler = new Handler(Looper.getMainLooper());
            AppUtils.showLoadingDialog(context);
            CastMediaLoader.load(url, new CastLoadCallback(context, handler, metadata, castSession, url));
        }
    }

    /**
     * Sets item visibility for the model and screen type, then shows the popup with a
     * SolneVexClickListener bound to the same player list, session holder and callback.
     */
    public final void showSolneVex(
            final Context context,
            View view,
            StreamDataModel model,
            String type,
            SwitchCallback callback
    ) {
        Ref.ObjectRef externalPlayersHolder = new Ref.ObjectRef();
        // Starts as an empty list, so the listener sees an empty list rather than null when no
        // players are added.
        externalPlayersHolder.element = new ArrayList();

        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.menu_option_vls_mx_dwnld_fav);

        MenuItem item1 = popup.getMenu().findItem(R.id.add_to_playlist);
        item1.setVisible(true);
        // Playlist screens swap add for remove; every other type keeps add visible.
        if (CoreUtils.areEqual(type, "playlist")) {
            item1 = popup.getMenu().findItem(R.id.add_to_playlist);
            item1.setVisible(false);
            item1 = popup.getMenu().findItem(R.id.remove_from_playlist);
            item1.setVisible(true);
        }
        MenuItem item2;
        // The favourite screen always offers removal. Elsewhere the database decides: a stream
        // already saved as a favourite shows unfavorite instead of favoirte.
        if (CoreUtils.areEqual(type, "favourite")) {
            item2 = popup.getMenu().findItem(R.id.unfavorite);
            item2.setVisible(true);
            item2 = popup.getMenu().findItem(R.id.favoirte);
            item2.setVisible(false);

        } else if (this.streamDataBase.isFavourite(model)) {
            item2 = popup.getMenu().findItem(R.id.unfavorite);
            item2.setVisible(true);
            item2 = popup.getMenu().findItem(R.id.favoirte);
            item2.setVisible(false);
        } else {
            item2 = popup.getMenu().findItem(R.id.unfavorite);
            item2.setVisible(false);
            item2 = popup.getMenu().findItem(R.id.favoirte);
            item2.setVisible(true);
        }

        // Delete is shown on recent-watch screens and for models whose category id is -4. A null
        // category id is treated as empty.
        if (CoreUtils.areEqual(type, "recent_watch_movie") || CoreUtils.areEqual(type, "recent_watch_series")) {
            item2 = popup.getMenu().findItem(R.id.delete);
            item2.setVisible(true);
        } else {
            String categoryId = model.getCategoryId();
            String category = categoryId != null ? categoryId : "";
            if (CoreUtils.areEqual(category, "-4")) {
                item2 = popup.getMenu().findItem(R.id.delete);
                item2.setVisible(true);
            }
        }

        Ref.ObjectRef castSessionHolder = new Ref.ObjectRef();

        try {
            String streamType = model.getStreamType();
            // Series skip the session lookup, which leaves the holder empty and the cast item as
            // inflated.
            if (!CoreUtils.areEqual(streamType, "series")) {
                // Any exception from the Cast lookup is caught below and logged, so the popup
                // still opens.
                CastContext castContext = CastContext.getSharedInstance();
                CastSession session = null;
                if (castContext != null) {
                    SessionManager manager = castContext.getSessionManager();
                    if (manager != null) {
                        session = manager.getCurrentCastSession();
                    }
                }

                castSessionHolder.element = session;
                item2 = popup.getMenu().findItem(R.id.play_with_cast);
                Object current = castSessionHolder.element;
                // The cast item is visible only when the session is non-null and connected.
                item2.setVisible((current != null) && ((CastSession) current).isConnected());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("df", e + "");
        }

        String type1 =  model.getStreamType();
        if(CoreUtils.areEqual(type1, "series")){
            SharedPreferences preferences = AppPreferences.preferences;
            // A null preferences object or a missing key both fall back to xtream code api. As a
            // result, series get external players only under xtream code m3u.
            String loginType = preferences != null ? preferences.getString("login_type", "xtream code api") : null;
            if (loginType == null) {
                loginType = "xtream code api";
            }

            if (CoreUtils.areEqual(loginType, "xtream code m3u")) {
                ArrayList players = this.externalPlayerDataBase.getExternalPlayers();
                externalPlayersHolder.element = players;
                addExternalPlayersToMenu(popup, players);
            }
        } else if (CoreUtils.areEqual(type1, "live")) {
            ArrayList players = this.externalPlayerDataBase.getExternalPlayers();
            externalPlayersHolder.element = players;
            addExternalPlayersToMenu(popup, players);

            item2 = popup.getMenu().findItem(R.id.catchup);
            // Catch-up is visible only when tv_archive matches 1, and live streams are the only
            // type that gets the recording item made visible.
            item2.setVisible(StringUtils.matchesValue(model.getTvArchive(), "1", false));

            item2 = popup.getMenu().findItem(R.id.recording);
            item2.setVisible(true);
        } else {
            ArrayList players = this.externalPlayerDataBase.getExternalPlayers();
            externalPlayersHolder.element = players;
            addExternalPlayersToMenu(popup, players);

            item2 = popup.getMenu().findItem(R.id.recording);
            item2.setVisible(false);
        }

        // The listener gets the holders rather than their contents and reads them at click time.
        popup.setOnMenuItemClickListener(new SolneVexClickListener(externalPlayersHolder, context, model, popup, this, callback, castSessionHolder, type));
        popup.show();
    }

    /**
     * Removes the stream from the list named by type and reports the result. A null stream does
     * nothing and never calls back.
     */
    public final void toggleFavourite(StreamDataModel stream, String type, CallbackDispatcher toggleCallback) {
        if (stream != null) {
            String streamId = null;
            String streamType = stream.getStreamType();
            boolean series = CoreUtils.areEqual(streamType, "series");
            // Series are keyed by series id; every other type is keyed by stream id.
            streamId = series ? stream.getSeriesId() : stream.getStreamId();
            boolean isCaseSuccess = streamDataBase.updateFavourite(streamId, streamType, type);
            if (isCaseSuccess) {
                if (CoreUtils.areEqual(type, "playlist")) {
                    toastMaker.showSuccessToast(R.string.remove_from_playlist);
                } else {
                    toastMaker.showSuccessToast(R.string.remove_from_fav);
                }

                // Success reports false and failure reports true through onToggleChanged. The
                // toast text depends on whether type is playlist.
                toggleCallback.onToggleChanged(false);
            } else {
                if (CoreUtils.areEqual(type, "playlist")) {
                    toastMaker.showErrorToast(R.string.error_add_playlist_data);
                } else {
                    toastMaker.showErrorToast(R.string.error_on_remove_tofav);
                }

                toggleCallback.onToggleChanged(true);
            }

        }
    }
}
