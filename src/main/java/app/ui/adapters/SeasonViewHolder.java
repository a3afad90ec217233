/*
 * Holds one season row's label and outer layout, plus the adapter that built it. The outer layout
 * is the view that takes focus when this row's season is the selected one.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final CatchUpAdapter adapter;
    public final LinearLayout outerLayout;
    public final TextView seasonText;

    public SeasonViewHolder(CatchUpAdapter catchUpAdapter, View view) {
        super(view);
        this.adapter = catchUpAdapter;
        this.seasonText = (TextView) view.findViewById(R.id.tvTitle);
        this.outerLayout = (LinearLayout) view.findViewById(R.id.ll_outer);
    }
}
