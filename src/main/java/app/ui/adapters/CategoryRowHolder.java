package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CustomMovieCatBinding;

/** Row of CategoryAdapter2: one category with its strip of items. */
public final class CategoryRowHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter2 adapter;
    public final CustomMovieCatBinding binding;

    public CategoryRowHolder(CategoryAdapter2 adapter, CustomMovieCatBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
