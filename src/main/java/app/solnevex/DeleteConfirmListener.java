package app.solnevex;

import android.content.DialogInterface;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.callbacks.DeleteCallback;
import app.callbacks.SwitchCallback;

/** "Delete" of a recently watched stream's popup menu, once confirmed: the stream leaves the history. */
public final class DeleteConfirmListener implements DeleteCallback, DialogInterface.OnClickListener {
    public final String type;
    public final StreamOptionsMenu owner;
    public final StreamDataModel stream;
    public final SwitchCallback callback;

    public DeleteConfirmListener(String type, StreamOptionsMenu owner, StreamDataModel stream, SwitchCallback callback) {
        this.type = type;
        this.owner = owner;
        this.stream = stream;
        this.callback = callback;
    }

    /** The confirm button of the delete dialog. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        onDelete();
    }

    @Override
    public void onDelete() {
        boolean series = "series".equals(stream.getStreamType());
        String id = series ? stream.getSeriesId() : stream.getStreamId();
        if (owner.recentWatchDataBase.removeRecentWatch(id, stream.getStreamType())) {
            owner.toastMaker.showSuccessToast(com.velbevel.iptvxtreamplayer.R.string.delete_successfully);
            if (callback != null) {
                callback.onReset();
            }
        }
    }
}
