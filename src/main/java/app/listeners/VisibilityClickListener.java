package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.DetailActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel;

import app.library.actions.MultiUserLoginTask;
import app.prefs.AppPreferences;
import app.ui.CastSelectionCallback;
import app.ui.SeriesPlaybackObserver;
import app.ui.adapters.EpisodeAdapter;
import app.library.actions.SaveUserTask;
import app.ui.adapters.MixedListAdapter;
import app.videolist.FolderAdapter;
import app.videolist.VideoDetailAdapter;
import tasks.PlayStreamTask;

/**
 * Merged click listener; caseId fixes what target and payload are. 3 plays an episode, 4 logs in
 * with a profile, 5 plays a local media file, 6 opens a media folder, 8 switches the player's
 * decoder, 9 opens a cast member.
 */
public final class VisibilityClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int caseId;

    public VisibilityClickListener(Object target, Object payload, int caseId) {
        this.target = target;
        this.payload = payload;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 3: {
                SeriesDetailActivity activity = (SeriesDetailActivity) ((EpisodeAdapter) target).callback;
                EpisodeSeasonModel episode = (EpisodeSeasonModel) payload;
                MovieSeriesViewModel viewModel = activity.getViewModel();
                // The observer offers a downloaded copy when there is one, else plays online.
                c_2.X(viewModel.playbackData, activity, new SeriesPlaybackObserver(activity, view, episode));
                c_2.U(d_2.o(viewModel), new PlayStreamTask(viewModel, String.valueOf(episode.getId()), null));
                return;
            }
            case 4: {
                MixedListAdapter adapter = (MixedListAdapter) target;
                MultiUserDBModel model = (MultiUserDBModel) payload;
                MultiUserViewModel viewModel = ((MultiUserActivity) adapter.callback).getViewModel();
                if ("xtream code m3u".equals(model.getType())) {
                    c_2.U(d_2.o(viewModel), new SaveUserTask(viewModel, model, false, false, null));
                } else {
                    c_2.U(d_2.o(viewModel), new MultiUserLoginTask(viewModel, model, false, null));
                }
                return;
            }
            case 5: {
                Context context = ((VideoDetailAdapter) target).context;
                Intent intent = new Intent(context, FileExoIJKPlayerActivity.class);
                intent.putExtra("model", (FileModel) payload);
                context.startActivity(intent);
                return;
            }
            case 6: {
                Context context = ((FolderAdapter) target).context;
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("model", (FolderModel) payload);
                context.startActivity(intent);
                return;
            }
            case 8: {
                IJKPlayerHelper helper = (IJKPlayerHelper) target;
                AppPreferences.setBoolean("decoder", !AppPreferences.getBoolean("decoder", true));
                helper.updateDecoderText();
                helper.openVideo();
                return;
            }
            default:
                ((CastSelectionCallback) ((MixedListAdapter) target).callback).invoke((TMDBCastModel) payload);
                return;
        }
    }
}
