package playlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.callbacks.SwitchCallback;
import app.data.LocalDatabase;
import app.iptv.dialog.app.MixedHandler;
import app.solnevex.ToastHelper;
import kotlin.jvm.internal.Ref;
import streams.StreamCallback;

/**
 * "Create" of the new-playlist dialog: a named playlist of the type chosen in the spinner, holding
 * the dialog's stream when there is one.
 */
public final class CreatePlaylistClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final Context context;
    public final MixedHandler handler;
    public final Dialog dialog;
    public final StreamDataModel model;
    public final Ref.ObjectRef selectedType;
    public final StreamCallback streamCallback;
    public final SwitchCallback playlistCallback;

    public CreatePlaylistClickListener(EditText nameInput, Context context, MixedHandler handler, Dialog dialog,
            StreamDataModel model, Ref.ObjectRef selectedType, StreamCallback streamCallback,
            SwitchCallback playlistCallback) {
        this.nameInput = nameInput;
        this.context = context;
        this.handler = handler;
        this.dialog = dialog;
        this.model = model;
        this.selectedType = selectedType;
        this.streamCallback = streamCallback;
        this.playlistCallback = playlistCallback;
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(context.getString(R.string.required));
            return;
        }
        LocalDatabase database = (LocalDatabase) handler.owner;
        ToastHelper toast = (ToastHelper) handler.delegate;
        String type = selectedType.element != null ? (String) selectedType.element : "movie";
        String playlistId = database.createPlaylist(name, type);
        dialog.dismiss();
        if (playlistId == null) {
            toast.showErrorToast(R.string.error_add_playlist_data);
            return;
        }
        if (model != null && database.addToPlaylist(model, playlistId)) {
            toast.showSuccessToast(R.string.added_to_playlist);
            if (streamCallback != null) {
                streamCallback.onAddedToPlaylist(model);
            }
        } else {
            toast.showSuccessToast(R.string.playlist_created);
        }
    }
}
