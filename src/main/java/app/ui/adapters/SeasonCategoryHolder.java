/*
 * Holds the binding of one season-category row and the adapter that made it, taking the row's root
 * view from the binding. applyFocusStyle switches the title between the selected look (20sp,
 * accent colour) and the normal look (18sp, white).
 */
package app.ui.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.DialogButtonsBinding;

public final class SeasonCategoryHolder extends RecyclerView.ViewHolder {
    public final DialogButtonsBinding binding;
    public final SeasonCategoryAdapter adapter;

    public SeasonCategoryHolder(final SeasonCategoryAdapter adapter, final DialogButtonsBinding binding) {
        super((LinearLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * setTextSize(float) takes scaled pixels, and the colours are resolved against the adapter's
     * context.
     */
    public final void applyFocusStyle(final boolean selected) {
        ((TextView) this.binding.secondChild).setTextSize(selected ? 20.0f : 18.0f);
        ((TextView) this.binding.secondChild).setTextColor(ContextCompat.getColor(this.adapter.context, selected ? R.color.colorAccent : R.color.colorWhite));
    }
}
