package app.ui.adapters;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

/** Host of a stream list: told of a tapped stream and of a change to the list's data. */
public interface StreamListener {
    void onStreamClick(StreamDataModel model, boolean isLongClick);

    void onDataChanged();
}
