package app.ui.adapters;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

/** Host of a CategoryAdapter2 list. */
public interface CategoryCallback {
    /** true asks the host to reload its categories (after a rename or delete). */
    void onLoadingChanged(boolean reload);

    void onCategoryClick(CategoryModel categoryModel);

    void onCategoryLongClick(CategoryModel categoryModel);
}
