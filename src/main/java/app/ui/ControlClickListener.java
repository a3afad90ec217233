package app.ui;

import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ClearActivity;
import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import java.text.DecimalFormat;

import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.adapter.StreamViewHolder;
import app.iptv.dialog.ViewUtils;
import app.iptv.focus.FocusCallback;
import app.ui.adapters.CatchUpAdapter;
import app.ui.adapters.EpisodeAdapter;
import app.ui.adapters.MixedListAdapter;
import app.ui.adapters.SeasonCategoryAdapter;
import app.ui.app.DispatchTask;
import app.ui.binding.CategoryFragmentBinding;
import channel.adapter.LiveChannelAdapter;

/**
 * Click listener whose caseId picks the action; target and item are cast to what that case needs.
 */
public final class ControlClickListener implements View.OnClickListener {

    public final Object target;
    public final Object item;
    public final int caseId;

    public ControlClickListener(Object target, Object item, int caseId) {
        this.target = target;
        this.item = item;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0: {
                // Speed test start: the button is disabled while the test runs.
                SpeedTestActivity activity = (SpeedTestActivity) item;
                view.setEnabled(false);
                new Thread(new DispatchTask(activity, new DecimalFormat("#.##"), 0)).start();
                return;
            }
            case 1:
                ((CatchUpListener) ((CatchUpAdapter) target).listener).onProgrammeClick((EpgListing) item);
                return;
            case 2: {
                // The season title selects its season like a tap on the row.
                SeasonCategoryAdapter adapter = (SeasonCategoryAdapter) target;
                CategoryModel model = (CategoryModel) item;
                adapter.selectedCategory = model;
                adapter.needsInitialFocus = true;
                adapter.listener.onCategoryClick(model);
                adapter.notifyDataSetChanged();
                return;
            }
            case 3:
                ((FocusCallback) ((MixedListAdapter) target).callback).onItemPicked(item);
                return;
            case 4: {
                MixedListAdapter adapter = (MixedListAdapter) target;
                ProfileFragmentModel model = (ProfileFragmentModel) item;
                ViewUtils.showConfirmDialog(adapter.context, adapter.context.getString(R.string.delete),
                        model.getName() + "?", new ClickAction(model, (ClearActivity) adapter.context, 0), null, null, 112);
                return;
            }
            case 5: {
                // The download icon of an episode row.
                EpisodeAdapter adapter = (EpisodeAdapter) target;
                ((SeriesDetailActivity) adapter.callback).castHelper.confirmDownload(adapter.context, null, (EpisodeSeasonModel) item);
                return;
            }
            case 8: {
                StreamViewHolder holder = (StreamViewHolder) target;
                if (holder.listener != null) {
                    holder.listener.onStreamClick((StreamDataModel) item, false);
                }
                return;
            }
            case 9:
                // The cancel icon of the category search clears its text.
                ((CategoryFragmentBinding) target).searchEditText.setText("");
                return;
            case 10: {
                LiveChannelAdapter adapter = (LiveChannelAdapter) target;
                if (adapter.listener != null) {
                    adapter.listener.onStreamClick((StreamDataModel) item, false);
                }
                return;
            }
            case 11:
                ((IJKPlayerHelper) target).togglePlayPause();
                return;
            default:
                return;
        }
    }
}
