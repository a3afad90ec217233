/*
 * Shows streams in a diffing list and chooses, per row, between a live-channel holder with EPG and
 * a general holder, based on the adapter type, the full-list flag and stored preferences.
 * getItemViewType picks the kind, onCreateViewHolder maps it to a layout and holder class, and
 * onBindViewHolder fills the holder according to its class. Live holders get a channel number,
 * placeholder programme text and a programme lookup; other holders get a rating and title
 * visibility by stream type.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.adapter.LiveChannelViewHolder;
import app.adapter.MovieViewHolder;
import app.adapter.StreamViewHolder;
import app.prefs.AppPreferences;
import app.diff.ItemDiffCallback;
import app.playerui.OptionsAdapter;
import app.solnevex.StreamOptionsMenu;
import app.util3.app.CoreUtils;

public final class StreamAdapter extends OptionsAdapter {
    public final Context context;
    public final String type;
    public final boolean isFullList;
    public final StreamListener listener;
    public final StreamOptionsMenu popUpHelper;
    /**
     * Read when each holder is created and passed to its constructor; it is null until assigned.
     */
    public String title;

    public StreamAdapter(Context context, String type, boolean isFullList, StreamListener listener, StreamOptionsMenu popUpHelper) {
        super(new ItemDiffCallback(1));
        this.context = context;
        this.type = type;
        this.isFullList = isFullList;
        this.listener = listener;
        this.popUpHelper = popUpHelper;
    }

    // 0: other streams, 1: live layout with EPG, 2: live layout without EPG
    @Override
    public final int getItemViewType(final int n) {
        // Non-live types always get 0. For live, a full list gives 2 when liveItemType is 3 (also
        // the default when unset) and 1 for any other value. Otherwise hideEpg set to true gives
        // 2, while false or missing preferences give 1.
        int viewType = 0;
        if (CoreUtils.areEqual(this.type, "live")) {
            final boolean isFullList = this.isFullList;
            // The labelled block lets the full-list default case jump straight to viewType 2.
            withoutEpg: {
                if (isFullList) {
                    final SharedPreferences prefs = AppPreferences.preferences;
                    if ((prefs != null ? prefs.getInt("liveItemType", 3) : 3) == 3) {
                        break withoutEpg;
                    }
                }
                if (isFullList) {
                    return 1;
                }
                final SharedPreferences prefs2 = AppPreferences.preferences;
                if (prefs2 != null) {
                    viewType = prefs2.getBoolean("hideEpg", false) ? 1 : 0;
                }
                if (viewType == 0) {
                    return 1;
                }
            }
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // Items may be null; a null row leaves the holder as it was last bound.
        final StreamDataModel value = (StreamDataModel) getCurrentList().get(n);
        int visibility = 0;
        if (viewHolder instanceof LiveChannelViewHolder) {
            final LiveChannelViewHolder liveChannelViewHolder = (LiveChannelViewHolder) viewHolder;
            if (value != null) {
                liveChannelViewHolder.bind(value);
                final TextView programNameView = liveChannelViewHolder.programNameView;
                if (programNameView != null) {
                    // Each bind first resets the programme line to the no-programme text, so a
                    // recycled row never shows the previous channel's programme before
                    // loadProgramInfo runs.
                    programNameView.setText(liveChannelViewHolder.context.getString(R.string.no_program_found));
                }
                final int num = value.getNum();
                // Numbers of zero or less are not written, so a recycled row can keep an earlier
                // number.
                if (num > 0) {
                    final TextView channelNumberView = liveChannelViewHolder.channelNumberView;
                    if (channelNumberView != null) {
                        channelNumberView.setText(String.valueOf(num));
                    }
                }
                final View progressBar = liveChannelViewHolder.progressBar;
                if (progressBar != null) {
                    final SharedPreferences prefs = AppPreferences.preferences;
                    // 8 is View.GONE and 0 is View.VISIBLE. The bar is removed only when
                    // preferences exist and hideEpgProgressbar is stored as false; missing
                    // preferences or a missing key keep it visible.
                    progressBar.setVisibility(prefs != null && !prefs.getBoolean("hideEpgProgressbar", true) ? 8 : visibility);
                }
                liveChannelViewHolder.popUpHelper2.playerLauncher.loadProgramInfo(value, liveChannelViewHolder.progressUpdater);
            }
        }
        else if (viewHolder instanceof MovieViewHolder) {
            final MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder;
            if (value != null) {
                movieViewHolder.bind(value);
                final View titleView = movieViewHolder.titleView;
                if (titleView != null) {
                    final String streamType = value.getStreamType();
                    if (streamType != null) {
                        // Each hash check is confirmed with equals before its branch runs. Movie
                        // and series rows also get their rating bound, and each type's own hide
                        // preference can set the title to GONE; unknown or null types leave the
                        // title visible.
                        final int hashCode = streamType.hashCode();
                        if (hashCode != -905838985) {
                            if (hashCode != 3322092) {
                                if (hashCode == 104087344 && streamType.equals("movie")) {
                                    movieViewHolder.bindRating(value);
                                    final SharedPreferences prefs = AppPreferences.preferences;
                                    if (prefs != null && prefs.getBoolean("isHideMovieName", false)) {
                                        visibility = 8;
                                    }
                                }
                            }
                            else if (streamType.equals("live")) {
                                final SharedPreferences prefs = AppPreferences.preferences;
                                if (prefs != null && prefs.getBoolean("isHideLiveName", false)) {
                                    visibility = 8;
                                }
                            }
                        }
                        else if (streamType.equals("series")) {
                            movieViewHolder.bindRating(value);
                            final SharedPreferences prefs = AppPreferences.preferences;
                            if (prefs != null && prefs.getBoolean("isHideSeriesName", false)) {
                                visibility = 8;
                            }
                        }
                    }
                    // visibility starts at 0, so the title becomes visible again on a recycled row
                    // whose hide preference is off.
                    titleView.setVisibility(visibility);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final boolean isFullList = this.isFullList;
        StreamViewHolder streamViewHolder;
        // Type 1 gets the EPG layout with a LiveChannelViewHolder, type 2 the live layout with a
        // MovieViewHolder, and any other type the general stream layout with a MovieViewHolder;
        // isFullList picks the full variant in each case.
        if (n != 1) {
            if (n != 2) {
                final View layout = inflater.inflate(isFullList ? R.layout.stream_adapter_layout_full : R.layout.stream_adapter_layout, viewGroup, false);
                streamViewHolder = new MovieViewHolder(this.context, layout, this.listener, this, this.popUpHelper, this.title, this.type);
            }
            else {
                final View layout = inflater.inflate(isFullList ? R.layout.stream_adapter_layout_live_full : R.layout.stream_adapter_layout_live, viewGroup, false);
                streamViewHolder = new MovieViewHolder(this.context, layout, this.listener, this, this.popUpHelper, this.title, this.type);
            }
        }
        else {
            final View layout = inflater.inflate(isFullList ? R.layout.stream_adapter_layout_live_full_epg : R.layout.stream_adapter_layout_live_epg, viewGroup, false);
            streamViewHolder = new LiveChannelViewHolder(this.context, layout, this.listener, this, this.popUpHelper, this.title, this.type);
        }
        return streamViewHolder;
    }
}
