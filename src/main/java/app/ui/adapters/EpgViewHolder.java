/*
 * Holds the title, time and description views of one EPG row, plus the adapter that built it so
 * the bind code can reach the adapter's listeners. Each view may be null if the layout lacks its
 * id, and the bind code checks for that.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class EpgViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final CatchUpAdapter adapter;
    public final TextView descriptionView;
    public final TextView titleView;
    public final TextView timeView;

    public EpgViewHolder(CatchUpAdapter catchUpAdapter, View view) {
        super(view);
        this.adapter = catchUpAdapter;
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        this.timeView = (TextView) view.findViewById(R.id.tvTime);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescription);
    }
}
