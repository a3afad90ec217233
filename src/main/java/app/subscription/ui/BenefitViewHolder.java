package app.subscription.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSubsBenefitBinding;

/** Row of the benefits / terms lists. */
public final class BenefitViewHolder extends RecyclerView.ViewHolder {
    public final BenefitAdapter adapter;
    public final ItemSubsBenefitBinding binding;

    public BenefitViewHolder(BenefitAdapter adapter, ItemSubsBenefitBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
