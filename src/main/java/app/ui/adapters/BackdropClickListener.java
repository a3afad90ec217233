package app.ui.adapters;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

/** Info (kind 0) and playlist (kind 1) buttons of a backdrop page. */
public final class BackdropClickListener implements View.OnClickListener {
    public final BackdropPagerAdapter adapter;
    public final StreamDataModel model;
    public final int kind;

    public BackdropClickListener(BackdropPagerAdapter adapter, StreamDataModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            adapter.callBacks.onBackdropInfo(model);
        } else {
            adapter.callBacks.onBackdropPlaylist(model);
        }
    }
}
