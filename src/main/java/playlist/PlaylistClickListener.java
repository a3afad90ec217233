package playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.callbacks.SwitchCallback;
import app.data.LocalDatabase;
import app.iptv.dialog.app.MixedHandler;
import app.solnevex.ToastHelper;
import streams.StreamCallback;
import ui.RenameCallback;

/**
 * Buttons of the playlist dialogs: kind 0/1 ("new playlist" text and icon of the add-to-playlist
 * dialog) open the create dialog; kind 2 (the rename dialog's confirm) renames the playlist.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final MixedHandler handler;
    public final Context context;
    public final StreamDataModel model;
    public final StreamCallback streamCallback;
    public final SwitchCallback playlistCallback;
    public final EditText nameInput;
    public final CategoryModel playlist;
    public final RenameCallback renameCallback;

    public PlaylistClickListener(Dialog dialog, MixedHandler handler, Context context, StreamDataModel model,
            StreamCallback streamCallback, SwitchCallback playlistCallback, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.handler = handler;
        this.context = context;
        this.model = model;
        this.streamCallback = streamCallback;
        this.playlistCallback = playlistCallback;
        this.nameInput = null;
        this.playlist = null;
        this.renameCallback = null;
    }

    public PlaylistClickListener(EditText nameInput, Context context, CategoryModel playlist, MixedHandler handler,
            RenameCallback renameCallback, Dialog dialog) {
        this.kind = 2;
        this.nameInput = nameInput;
        this.context = context;
        this.playlist = playlist;
        this.handler = handler;
        this.renameCallback = renameCallback;
        this.dialog = dialog;
        this.model = null;
        this.streamCallback = null;
        this.playlistCallback = null;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            dialog.dismiss();
            handler.showCreatePlaylistDialog(context, model, streamCallback, playlistCallback);
            return;
        }
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(context.getString(R.string.required));
            return;
        }
        LocalDatabase database = (LocalDatabase) handler.owner;
        ToastHelper toast = (ToastHelper) handler.delegate;
        dialog.dismiss();
        if (database.renamePlaylist(playlist.getCategoryId(), name)) {
            playlist.setCategoryName(name);
            toast.showSuccessToast(R.string.playlist_renamed);
            if (renameCallback != null) {
                renameCallback.onRenamed(playlist);
            }
        } else {
            toast.showErrorToast(R.string.error_add_playlist_data);
        }
    }
}
