/*
 * Holds the delete text and delete button of one MixedListAdapter row, along with that adapter;
 * both views come from findViewById and are null if the layout lacks those ids.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class DeleteViewHolder extends RecyclerView.ViewHolder {
    public final TextView deleteText;
    public final Button deleteButton;
    public final MixedListAdapter adapter;

    public DeleteViewHolder(final MixedListAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.deleteText = (TextView) view.findViewById(R.id.textDelete);
        this.deleteButton = (Button) view.findViewById(R.id.buttonDelete);
    }
}
