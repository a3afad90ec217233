/*
 * Holds the title text and icon views of one category row, looked up once from the inflated view,
 * along with the MixedListAdapter that created it so binding code can reach that adapter.
 */
package channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.adapters.MixedListAdapter;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter actions;
    public final ImageView iconView;
    public final TextView titleText;

    public CategoryViewHolder(MixedListAdapter actions, View view) {
        super(view);
        this.actions = actions;
        this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        this.iconView = (ImageView) view.findViewById(R.id.ivIcon);
    }
}
