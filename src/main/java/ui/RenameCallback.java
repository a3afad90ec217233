package ui;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

/** Told that a playlist was renamed. */
public interface RenameCallback {
    void onRenamed(CategoryModel model);
}
