package app.ui.adapters;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

/** Rename (kind 0) and delete (kind 1) icons of a playlist row. */
public final class CategoryActionListener implements View.OnClickListener {
    public final CategoryAdapter2 adapter;
    public final CategoryModel model;
    public final int kind;

    public CategoryActionListener(CategoryAdapter2 adapter, CategoryModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            adapter.repository.playlistHelper.showRenameDialog(adapter.context, model,
                    renamed -> adapter.callback.onLoadingChanged(true));
        } else {
            adapter.repository.playlistHelper.showDeleteDialog(adapter.context, () -> {
                adapter.repository.streamDataBase.deletePlaylist(model.getCategoryId());
                adapter.callback.onLoadingChanged(true);
            });
        }
    }
}
