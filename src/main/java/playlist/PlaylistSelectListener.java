package playlist;

import android.app.Dialog;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.callbacks.SwitchCallback;
import app.data.LocalDatabase;
import app.iptv.dialog.app.MixedHandler;
import app.solnevex.SolneVexCallback;
import app.solnevex.ToastHelper;
import streams.StreamCallback;

/** Adds the dialog's stream to the playlist picked in the list. */
public final class PlaylistSelectListener implements SolneVexCallback {
    public final StreamDataModel model;
    public final MixedHandler handler;
    public final Dialog dialog;
    public final StreamCallback streamCallback;
    public final SwitchCallback playlistCallback;

    public PlaylistSelectListener(StreamDataModel model, MixedHandler handler, Dialog dialog,
            StreamCallback streamCallback, SwitchCallback playlistCallback) {
        this.model = model;
        this.handler = handler;
        this.dialog = dialog;
        this.streamCallback = streamCallback;
        this.playlistCallback = playlistCallback;
    }

    @Override
    public void onPlaylistSelected(CategoryModel playlist) {
        LocalDatabase database = (LocalDatabase) handler.owner;
        ToastHelper toast = (ToastHelper) handler.delegate;
        dialog.dismiss();
        if (database.isInPlaylist(model, playlist.getCategoryId())) {
            toast.showErrorToast(R.string.already_in_playlist);
        } else if (database.addToPlaylist(model, playlist.getCategoryId())) {
            toast.showSuccessToast(R.string.added_to_playlist);
            if (streamCallback != null) {
                streamCallback.onAddedToPlaylist(model);
            }
        } else {
            toast.showErrorToast(R.string.error_add_playlist_data);
        }
    }
}
