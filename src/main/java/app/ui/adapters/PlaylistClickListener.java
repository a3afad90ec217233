package app.ui.adapters;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import app.solnevex.SolneVexCallback;

/** A playlist row of the "add to playlist" dialog (title, kind 0, or the row, kind 1) was tapped. */
public final class PlaylistClickListener implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final CategoryModel model;
    public final int kind;

    public PlaylistClickListener(MixedListAdapter adapter, CategoryModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((SolneVexCallback) adapter.callback).onPlaylistSelected(model);
    }
}
