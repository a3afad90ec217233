package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSubsBenefitBinding;

/** Row of CategoryAdapter (item_categories_list). */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public static final int index = 0;
    public final CategoryAdapter adapter;
    public final ItemSubsBenefitBinding binding;

    public CategoryViewHolder(CategoryAdapter adapter, ItemSubsBenefitBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
