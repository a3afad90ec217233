/*
 * Binds live channel rows in a RecyclerView list adapter. submitChannels stores the selected
 * channel number, may sort the list, and submits it; onBindViewHolder then fills each
 * LiveChannelViewHolder from its StreamDataModel. Each bind reads AppPreferences.preferences for
 * the EPG flags and asks the StreamOptionsMenu's database for favorite state. Program loading goes
 * to its player launcher through the holder's ProgressUpdater. The selected row is highlighted and
 * focused only when showEpg is true.
 */
package channel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.adapter.ProgressUpdater;
import app.ui.adapters.ItemLongClickListener;
import app.diff.ItemDiffCallback;
import app.ui.adapters.StreamListener;
import app.playerui.OptionsAdapter;
import app.prefs.AppPreferences;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import app.ui.adapters.SortComparator;
import app.solnevex.StreamOptionsMenu;
import app.ui.ControlClickListener;
import app.util3.app.CoreUtils;

import java.util.ArrayList;

public final class LiveChannelAdapter extends OptionsAdapter {
    /**
     * Channel number, compared with StreamDataModel.getNum(), of the row to highlight; it stays 0
     * until submitChannels sets it.
     */
    public int selectedChannelNum;
    public final Context context;
    public final StreamListener listener;
    /**
     * Starts true and is cleared after the selected row's outer layout first takes focus;
     * submitChannels does not reset it.
     */
    public boolean pendingInitialFocus;
    /**
     * When true, rows can be highlighted as selected and submitChannels keeps the given order;
     * when false, the stored live sort order may be applied.
     */
    public final boolean showEpg;
    public final StreamOptionsMenu streamRepository;

    public LiveChannelAdapter(
            Context context, boolean showEpg, StreamOptionsMenu streamOptionsMenu, StreamListener listener) {
        super(new ItemDiffCallback(1));
        this.context = context;
        this.showEpg = showEpg;
        this.streamRepository = streamOptionsMenu;
        this.listener = listener;
        this.pendingInitialFocus = true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LiveChannelViewHolder liveChannelViewHolder = (LiveChannelViewHolder) viewHolder;
        Object item = getCurrentList().get(i);
        final StreamDataModel streamDataModel = (StreamDataModel) item;

        c_2.L(liveChannelViewHolder.channelNumberText, true);

        ProgressBar progressBar = liveChannelViewHolder.epgProgressBar;
        if (progressBar != null) {
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            // True when hideEpg is on, or when hideEpgProgressbar is stored as false (its default
            // here is true); with no preferences object both parts are false.
            boolean hideProgress = (sharedPreferences != null && sharedPreferences.getBoolean("hideEpg", false)) || ((sharedPreferences = AppPreferences.preferences) != null && !sharedPreferences.getBoolean("hideEpgProgressbar", true));
            c_2.L(progressBar, hideProgress);
        }

        TextView textView = liveChannelViewHolder.programNameText;
        if (textView != null) {
            SharedPreferences sharedPreferences2 = AppPreferences.preferences;
            boolean hideEpg = sharedPreferences2 != null && sharedPreferences2.getBoolean("hideEpg", false);
            c_2.L(textView, hideEpg);
        }

        String streamIcon = streamDataModel.getStreamIcon();
        ImageView imageView = liveChannelViewHolder.channelLogo;
        // A null or empty icon URL skips Glide and shows the app logo directly; otherwise the logo
        // is the placeholder until the image loads.
        if (streamIcon != null && streamIcon.length() != 0) {
            Glide.with(liveChannelViewHolder.adapter.context)
                    .load(streamIcon)
                    .placeholder(R.drawable.ic_app_logo)
                    .into(imageView);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(liveChannelViewHolder.adapter.context, R.drawable.ic_app_logo));
        }

        TextView titleText = liveChannelViewHolder.channelNameText;
        if (titleText != null) {
            String name = streamDataModel.getName();
            // A null name shows as empty text, so a recycled row does not keep the previous
            // channel's name.
            titleText.setText(name != null ? name : "");
        }
        if (titleText != null) {
            titleText.setSelected(true);
        }

        LiveChannelAdapter outer = liveChannelViewHolder.adapter;

        // Highlight only in EPG mode and only for the matching number: with selectedChannelNum 5,
        // the row whose getNum() is 5 gets channel_item_bg and focus, and every other row gets
        // shape_blank_focus. Both branches set the background, so a recycled row loses an old
        // highlight.
        if (!outer.showEpg || streamDataModel.getNum() != outer.selectedChannelNum) {
             if (liveChannelViewHolder.itemLayout != null) {
                 liveChannelViewHolder.itemLayout.setBackground(
                         ContextCompat.getDrawable(outer.context, R.drawable.shape_blank_focus));
             }
             ImageView ivPlay = liveChannelViewHolder.playIcon;
             if (ivPlay != null) {
                  c_2.L(ivPlay, true);
             }
        } else {
           ConstraintLayout itemLayout = liveChannelViewHolder.itemLayout;
           if (itemLayout != null) {
               itemLayout.setBackground(ContextCompat.getDrawable(outer.context, R.drawable.channel_item_bg));
           }
           ImageView ivPlay = liveChannelViewHolder.playIcon;
           if (ivPlay != null) {
                c_2.L(ivPlay, false);
           }

           // Only the first bind of the selected channel moves focus to its outer layout
           if (outer.pendingInitialFocus) {
               ConstraintLayout outerLayout = liveChannelViewHolder.outerLayout;
               if (outerLayout != null) {
                   outerLayout.requestFocus();
               }
               outer.pendingInitialFocus = false;
           }
           // The inner layout takes focus on every bind of the selected row, not only the first.
           if (itemLayout != null) {
               itemLayout.requestFocus();
           }
        }

        // Listeners are set on each bind so a recycled itemView acts on the channel it now shows.
        liveChannelViewHolder.itemView.setOnClickListener(
                new ControlClickListener(outer, streamDataModel, 10));

        liveChannelViewHolder.itemView.setOnLongClickListener(
                new ItemLongClickListener(liveChannelViewHolder, streamDataModel, 5));

        // Favorite state is looked up again on every bind rather than kept in the holder.
        boolean isFavorite =
                outer.streamRepository.streamDataBase.isFavorite(streamDataModel);

        ImageView favIcon = liveChannelViewHolder.favoriteIcon;
        if (favIcon != null) {
            c_2.o0(favIcon, isFavorite);
        }

        SharedPreferences preferences = AppPreferences.preferences;
        // This runs after the earlier progress-bar and program-name steps and sets those views
        // again. With hideEpg on, no program info is requested; otherwise the launcher reports
        // back through the holder's own ProgressUpdater.
        if (preferences != null && preferences.getBoolean("hideEpg", false)) {
            liveChannelViewHolder.setEpgVisibility(true);
        } else {
            liveChannelViewHolder.setEpgVisibility(false);
            ProgressUpdater updater = liveChannelViewHolder.epgCallback;
            outer.streamRepository.playerLauncher.loadProgramInfo(streamDataModel, updater);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses this one layout whatever showEpg or the view type. Ids missing from it
        // come back null from findViewById, which is why binding checks each view.
        View inflate =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.channel_list_adapter_without_epg, viewGroup, false);
        return new LiveChannelViewHolder(this, inflate);
    }

    public final void submitChannels(ArrayList list, int selectedNum) {
        // Set before submitList so rows bound from the new list compare against the new selection.
        this.selectedChannelNum = selectedNum;

        if (!this.showEpg) {
            // Apply the stored sort order for live streams before submitting
            String sortOrder = CoreUtils.getSortOrder("live");
            if (CoreUtils.areEqual(sortOrder, "4")) {
                java.util.Collections.sort(list, new SortComparator(4));
            } else if (CoreUtils.areEqual(sortOrder, "5")) {
                java.util.Collections.sort(list, new SortComparator(5));
            }
            submitList(list);
            return;
        }

        submitList(list);
    }
}
