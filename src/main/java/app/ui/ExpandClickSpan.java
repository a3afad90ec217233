package app.ui;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.adapters.EpgViewHolder2;
import app.ui.binding.MovieInfoBinding;

/**
 * The "show less" link of an expanded description: puts the shortened text (with its "view more"
 * link) back. Mode 0 works on a MovieInfoBinding, any other mode on an EpgViewHolder2.
 */
public final class ExpandClickSpan extends ClickableSpan {
    public final Object binding;
    public final SpannableString shortText;
    public final int mode;

    public ExpandClickSpan(Object binding, SpannableString shortText, int mode) {
        this.binding = binding;
        this.shortText = shortText;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        TextView description = mode == 0 ? ((MovieInfoBinding) binding).descriptionText : ((EpgViewHolder2) binding).descriptionView;
        if (description != null) {
            description.setText(shortText);
        }
    }
}
