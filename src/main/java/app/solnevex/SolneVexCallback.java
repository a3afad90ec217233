package app.solnevex;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

/** A playlist picked in the "add to playlist" dialog's list. */
public interface SolneVexCallback {
    void onPlaylistSelected(CategoryModel playlist);
}
