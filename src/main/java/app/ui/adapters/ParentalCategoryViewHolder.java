/*
 * Caches the number, title and lock-icon views of one category row, looked up by id once at
 * construction. They serve MixedListAdapter's viewType 4 bind case, which null-checks each view
 * before use.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class ParentalCategoryViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final TextView numberView;
    public final ImageView lockIcon;
    public final TextView titleView;
    /**
     * Kept so the bind code can reach the adapter's context when it loads the lock icons.
     */
    public final MixedListAdapter adapter;

    public ParentalCategoryViewHolder(MixedListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.lockIcon = (ImageView) view.findViewById(R.id.ivLock);
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        this.numberView = (TextView) view.findViewById(R.id.tvNumber);
    }

}
