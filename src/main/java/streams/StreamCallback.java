package streams;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

/** Told that a stream was added to a playlist from the playlist dialogs. */
public interface StreamCallback {
    void onAddedToPlaylist(StreamDataModel model);
}
