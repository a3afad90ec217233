/*
 * Handles two actions for series, external-player and stream-option screens, choosing the branch
 * by an integer kind over owner, item and view objects whose types depend on that kind. The
 * primary action loads episode info, stores a named external player or toggles a playlist
 * favourite. The secondary action exists only for kind 0 and decides how a tapped episode plays:
 * directly on TV, through a cast popup menu when a cast session is connected, or locally
 * otherwise.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.callbacks.ActionCallback2;
import app.callbacks.ToggleCallback;
import app.iptv.dialog.ViewUtils;
import app.library.actions.LoadEpisodesTask;
import app.drarivan.AddExternalPlayerJob;
import androidx.appcompat.widget.PopupMenu;
import app.prefs.AppPreferences;
import app.solnevex.PlayerMenuListener;
import app.solnevex.StreamOptionsMenu;
import app.ui.adapters.EpisodeAdapter;
import app.util3.app.CoreUtils;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.ShowExternalPlayerListActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.viewmodels.ExternalPlayerViewModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;
import java.util.Random;

public final class CastActionDispatcher implements ActionCallback2 {
    /**
     * item, owner and view are cast per kind; for kind 1, item and view are both Strings.
     */
    public final Object item;
    public final int kind;
    public final Object owner;
    public final Object view;

    public CastActionDispatcher(Object owner, Object item, Object view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public final void runPrimaryAction() {
        int kind = this.kind;
        Object view = this.view;
        Object item = this.item;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) owner;
                EpisodeSeasonModel episodeSeasonModel = (EpisodeSeasonModel) item;
                int defaultValue = SeriesDetailActivity.defaultValue;
                // Kind 0 observes series info with a SeriesDetailAction (mode 2), then loads info
                // for the tapped episode. Its numeric id is turned into the String the task
                // expects.
                MovieSeriesViewModel viewModel = seriesDetailActivity.getViewModel();
                SeriesDetailAction seriesDetailAction = new SeriesDetailAction(seriesDetailActivity, 2);
                com.bumptech.glide.c_2.X(viewModel.infoLiveData, seriesDetailActivity, seriesDetailAction);
                MovieSeriesViewModel viewModel2 = seriesDetailActivity.getViewModel();
                String streamId = String.valueOf(episodeSeasonModel.getId());
                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel2), new LoadEpisodesTask(viewModel2, streamId, null));
                return;
            }
            case 1: {
                ShowExternalPlayerListActivity showExternalPlayerListActivity = (ShowExternalPlayerListActivity) owner;
                int none = ShowExternalPlayerListActivity.NONE;
                ExternalPlayerViewModel externalPlayerViewModel = (ExternalPlayerViewModel) showExternalPlayerListActivity.viewModel.getValue();
                String first = (String) item;
                // The job receives view before item, so the order of the two strings given to the
                // constructor matters.
                String second = (String) view;
                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(externalPlayerViewModel), new AddExternalPlayerJob(externalPlayerViewModel, second, first, null));
                return;
            }
            default:
                ((StreamOptionsMenu) owner).toggleFavourite((StreamDataModel) item, "playlist", new CallbackDispatcher((ToggleCallback) view, 3));
                return;
        }
    }

    @Override
    public final void runSecondaryAction() {
        int kind = this.kind;
        // Only kind 0 has a secondary action, and with no episode adapter nothing happens.
        if (kind != 0) {
            return;
        }
        EpisodeAdapter episodeAdapter = ((SeriesDetailActivity) this.owner).episodeAdapter;
        if (episodeAdapter != null) {
            Object anchor = this.view;
            EpisodeSeasonModel episodeSeasonModel = (EpisodeSeasonModel) this.item;
            CoreUtils.checkParameterNotNull((View) anchor, "view");
            CoreUtils.checkParameterNotNull(episodeSeasonModel, "model");
            // Playback proceeds only when b_2.b() is true and the user counts as fully logged in.
            // Missing prefs, or a missing key, count as logged in.
            if (com.google.android.play.core.appupdate.b_2.b()) {
                SharedPreferences sharedPreferences = AppPreferences.prefs;
                if (sharedPreferences == null || sharedPreferences.getBoolean("isUserFullLogin", true)) {
                    SharedPreferences sharedPreferences2 = AppPreferences.prefs;
                    // Without prefs the app is treated as not running on TV.
                    boolean runningInTv = false;
                    if (sharedPreferences2 != null) {
                        runningInTv = sharedPreferences2.getBoolean("isAppRunningInTV", false);
                    }
                    StreamDataModel streamDataModel = episodeAdapter.streamData;
                    ArrayList episodes = episodeAdapter.episodes;
                    Context context = episodeAdapter.context;
                    // On TV the episode always plays directly and the cast check is skipped.
                    if (runningInTv) {
                        ViewUtils.playEpisode(context, episodeSeasonModel, episodes, streamDataModel);
                        return;
                    }
                    // Any failure in the cast lookup or in the menu falls back to local playback.
                    // This includes a missing anchor.
                    try {
                        CastContext castContext = CastContext.getSharedInstance();
                        SessionManager sessionManager = castContext != null ? castContext.getSessionManager() : null;
                        CastSession currentCastSession = sessionManager != null ? sessionManager.getCurrentCastSession() : null;
                        // The popup is offered only for an existing session that is currently
                        // connected.
                        if (currentCastSession != null ? currentCastSession.isConnected() : false) {
                            ArrayList fallbackImages = episodeAdapter.fallbackImages;
                            // Picks a random fallback image when the list has any. For example,
                            // with 3 images the index is 0, 1 or 2; with a null or empty list the
                            // image is null.
                            String image = fallbackImages != null && !fallbackImages.isEmpty()
                                    ? (String) fallbackImages.get(new Random().nextInt(fallbackImages.size()))
                                    : null;
                            StreamOptionsMenu streamOptionsMenu = episodeAdapter.repository;
                            ArrayList episodes2 = episodeAdapter.episodes;
                            CoreUtils.checkParameterNotNull(context, "context");
                            View anchorView = (View) anchor;
                            Context context2 = context;
                            PopupMenu popupMenuBuilder = new PopupMenu(context2, anchorView);
                            popupMenuBuilder.inflate(R.menu.menu_play_cast);
                            // The menu listener gets the live cast session and the chosen image,
                            // along with the episode and its list.
                            popupMenuBuilder.setOnMenuItemClickListener(new PlayerMenuListener(context2, episodeSeasonModel, episodes2, streamOptionsMenu, currentCastSession, image));
                            popupMenuBuilder.show();
                            return;
                        }
                        // With no connected session the episode plays locally.
                        ViewUtils.playEpisode(context, episodeSeasonModel, episodes, streamDataModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("df", e + "");
                        ViewUtils.playEpisode(context, episodeSeasonModel, episodes, streamDataModel);
                    }
                }
            }
        }
    }
}
