/*
 * Caches the time, title and description text views of one EPG row, along with the EpgAdapter that
 * created it. Each view comes from findViewById, which yields null for a missing id, and
 * EpgAdapter null-checks the time and title views before using them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class EpgViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView timeView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final EpgAdapter adapter;

    public EpgViewHolder2(final EpgAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        this.timeView = (TextView) view.findViewById(R.id.tvTime);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescription);
    }
}
