package app.ui2;

import androidx.fragment.app.Fragment;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

/** A category picked in a category list: kind 0 selects it in a StreamCatFragment. */
public final class CategorySelectListener {
    public final int kind;
    public final Fragment target;

    public CategorySelectListener(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public CategorySelectListener(StreamCatFragment target) {
        this(target, 0);
    }

    public void select(CategoryModel model) {
        if (kind == 0) {
            ((StreamCatFragment) target).selectCategory(model);
        }
    }
}
