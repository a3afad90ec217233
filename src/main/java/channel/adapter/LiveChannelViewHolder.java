/*
 * Holds the views of one live channel row, found once from the inflated layout, with the adapter
 * that created it and a ProgressUpdater built for this holder. The adapter passes that updater
 * when it loads program info. setEpgVisibility shows or hides the program name and EPG progress
 * bar, reading the hideEpgProgressbar preference each time it shows them.
 */
package channel.adapter;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;

import app.adapter.ProgressUpdater;
import app.prefs.AppPreferences;

public final class LiveChannelViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final LiveChannelAdapter adapter;
    public final TextView channelNumberText;
    /**
     * Created once per holder, so every program-info load for whatever channel the holder shows
     * reports through the same object.
     */
    public final ProgressUpdater epgCallback;
    public final ProgressBar epgProgressBar;
    public final ImageView favoriteIcon;
    public final ConstraintLayout itemLayout;
    public final ConstraintLayout outerLayout;
    public final TextView programNameText;
    public final TextView channelNameText;
    public final ImageView playIcon;
    public final ImageView channelLogo;

    /**
     * Any id missing from the inflated layout leaves its field null, so callers null-check each
     * view before use.
     */
    public LiveChannelViewHolder(LiveChannelAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.channelNumberText = (TextView) view.findViewById(R.id.tvChannelNumber);
        this.programNameText = (TextView) view.findViewById(R.id.textViewCurrentProgramName);
        this.channelNameText = (TextView) view.findViewById(R.id.tvChannelName);
        this.playIcon = (ImageView) view.findViewById(R.id.ivPlay);
        this.favoriteIcon = (ImageView) view.findViewById(R.id.iv_heart);
        View channelLogoView = view.findViewById(R.id.ivChannelLogo);
        this.channelLogo = (ImageView) channelLogoView;
        this.outerLayout = (ConstraintLayout) view.findViewById(R.id.ll_outer);
        this.itemLayout = (ConstraintLayout) view.findViewById(R.id.main);
        this.epgProgressBar = (ProgressBar) view.findViewById(R.id.progressTimeLine);
        this.epgCallback = new ProgressUpdater(this, 1);
    }

    public final void setEpgVisibility(boolean hidden) {
        TextView textView = this.programNameText;
        ProgressBar progressBar = this.epgProgressBar;
        // The hidden case passes true for both views and returns without reading preferences.
        if (hidden) {
            if (progressBar != null) {
                c_2.L(progressBar, true);
            }
            if (textView != null) {
                c_2.L(textView, true);
                return;
            }
            return;
        }
        if (progressBar != null) {
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            boolean showProgress = true;
            // The bar is VISIBLE (0) unless preferences exist and hideEpgProgressbar is stored
            // false, in which case it is GONE (8). With no preferences object it stays visible.
            if (sharedPreferences != null && !sharedPreferences.getBoolean("hideEpgProgressbar", true)) {
                showProgress = false;
            }
            progressBar.setVisibility(showProgress ? 0 : 8);
        }
        if (textView != null) {
            c_2.o0(textView, true);
        }
    }
}
