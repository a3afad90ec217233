package app.ui.adapters;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

/** "More" (kind 0) and the row header (kind 1) of a CategoryAdapter2 row: open the category. */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryRowHolder holder;
    public final CategoryModel model;
    public final int kind;

    public CategoryClickListener(CategoryRowHolder holder, CategoryModel model, int kind) {
        this.holder = holder;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.callback.onCategoryClick(model);
    }
}
