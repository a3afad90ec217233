package app.ui;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.ItemSubsBenefitBinding;

/** Category row focus: the title scrolls (marquee) while the row has focus. */
public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final ItemSubsBenefitBinding binding;
    public final int kind;

    public CategoryFocusListener(ItemSubsBenefitBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((TextView) binding.titleView).setSelected(hasFocus);
    }
}
