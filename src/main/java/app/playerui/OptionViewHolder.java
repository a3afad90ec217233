package app.playerui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

/** Row of exo_styled_sub_settings_list_item: the option's label and its check mark. */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final View check;

    public OptionViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.exo_text);
        this.check = view.findViewById(R.id.exo_check);
    }
}
