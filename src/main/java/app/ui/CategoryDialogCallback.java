package app.ui;

import android.app.Dialog;

import com.velbevel.iptvxtreamplayer.activities.CatchUpActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import app.ui.adapters.CategoryCallback;
import app.ui2.CategorySelectListener;

/**
 * A pick in a category dialog (show_category_dialog): the dialog closes and the target takes the
 * category: a stream list's CategorySelectListener, or the catch-up screen (its days).
 */
public final class CategoryDialogCallback implements CategoryCallback {
    public final Object target;
    public final Dialog dialog;

    public CategoryDialogCallback(Object target, Dialog dialog) {
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onCategoryClick(CategoryModel model) {
        dialog.dismiss();
        if (target instanceof CategorySelectListener) {
            ((CategorySelectListener) target).select(model);
        } else if (target instanceof CatchUpActivity) {
            // The catch-up screen shows the programmes of the picked day.
            ((CatchUpActivity) target).currentCategory = model;
            ((CatchUpActivity) target).filterListingsByDate(model.getCategoryId());
        }
    }

    @Override
    public void onCategoryLongClick(CategoryModel model) {
        onCategoryClick(model);
    }

    @Override
    public void onLoadingChanged(boolean reload) {
    }
}
