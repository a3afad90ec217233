/*
 * Expands a description when its link is tapped. The text is rebuilt as the SqlQueryBuilder.concat
 * result of the description and "show less", and the part after the description is made clickable
 * and accent-coloured. The click span placed there is an ExpandClickSpan built from the same
 * binding and the stored fullText, passing mode 0 or 1 to match this span's branch. Mode 0 expects
 * a SeriesDetailActivity host and a MovieInfoBinding; any other mode expects an EpgAdapter and an
 * EpgViewHolder2, and a mismatch fails with ClassCastException on click.
 */
package app.ui;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.adapters.EpgViewHolder2;
import app.ui.adapters.EpgAdapter;
import app.ui.binding.MovieInfoBinding;
import sql.SqlQueryBuilder;
import kotlin.jvm.internal.Intrinsics;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;

/**
 * A ClickableSpan that, when clicked, shows the description followed by a "show less" link
 * in the accent colour.
 *
 * <p>Mode 0 works on a {@link MovieInfoBinding} inside a {@link SeriesDetailActivity}; any other
 * mode works on an {@link EpgViewHolder2} of an {@link EpgAdapter}.
 */
public final class ExpandToggleSpan extends ClickableSpan {
    public final int mode;
    public final String description;
    /**
     * Held as Object and cast in onClick according to mode; nothing checks that host and binding
     * match the mode at construction.
     */
    public final Object host;
    public final Object binding;
    /**
     * Not displayed by this span; it is only handed on to the new ExpandClickSpan.
     */
    public final SpannableString fullText;

    public ExpandToggleSpan(String description, Object host, Object binding, SpannableString fullText, int mode) {
        this.mode = mode;
        this.description = description;
        this.host = host;
        this.binding = binding;
        this.fullText = fullText;
    }

    @Override
    public final void onClick(View view) {
        // Throws for a null view, although the view is otherwise ignored; the TextView that gets
        // updated comes from the binding.
        Intrinsics.checkNotNullParameter(view, "textView");

        switch (this.mode) {
            case 0: {
                SpannableString spannableString = new SpannableString(SqlQueryBuilder.concat(description, "show less"));
                ExpandClickSpan _spannableString = new ExpandClickSpan((MovieInfoBinding) this.binding, this.fullText, 0);
                TypedValue value = new TypedValue();
                ((SeriesDetailActivity)this.host).getTheme().resolveAttribute(R.attr.colorAccent, value, true);
                // Mode 0 resolves colorAccent as a theme attribute of the activity, while the
                // other branch reads the colorAccent colour resource through the adapter's
                // context.
                int color = value.data;
                // Both spans start at description.length(), so they cover only what follows the
                // description; with a 40-character description and a 49-character result they run
                // from index 40 to 49.
                spannableString.setSpan(_spannableString, description.length(), spannableString.length(), 33);

                spannableString.setSpan(new ForegroundColorSpan(color), description.length(), spannableString.length(), 33);
                ((MovieInfoBinding) this.binding).descriptionText.setText(spannableString);
                ((MovieInfoBinding) this.binding).descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
            default:
                SpannableString spannableString = new SpannableString(SqlQueryBuilder.concat(this.description, "show less"));
                // Passes mode 1 with the view holder, matching the binding type this branch casts
                // to.
                ExpandClickSpan _spannableString = new ExpandClickSpan((EpgViewHolder2) this.binding, this.fullText, 1);

                spannableString.setSpan(_spannableString, this.description.length(), spannableString.length(), 33);

                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(((EpgAdapter) this.host).context, R.color.colorAccent)),
                        this.description.length(),
                        spannableString.length(),
                        33
                );

                // Set text to the TextView
                TextView descriptionView = ((EpgViewHolder2) this.binding).descriptionView;

                // The holder's description view may be null, and the text and movement method are
                // each skipped when it is.
                if (descriptionView != null) {
                    descriptionView.setText(spannableString);
                }

                TextView desc = ((EpgViewHolder2) this.binding).descriptionView;
                if (desc != null) {
                    // Without LinkMovementMethod the TextView would not deliver taps to the
                    // clickable span; both branches set it after the text.
                    desc.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
    }
}
