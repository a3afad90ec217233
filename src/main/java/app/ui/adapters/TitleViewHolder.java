/*
 * Holds the title text view of one MixedListAdapter row, found by id and null if the layout lacks
 * it, together with the adapter that created it.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final MixedListAdapter adapter;

    public TitleViewHolder(final MixedListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
    }
}
