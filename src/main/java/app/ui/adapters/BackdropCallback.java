package app.ui.adapters;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

/** Host of the home backdrop pager. */
public interface BackdropCallback {
    void onBackdropInfo(StreamDataModel model);

    void onBackdropPlaylist(StreamDataModel model);
}
