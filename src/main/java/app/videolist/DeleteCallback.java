package app.videolist;

import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;

/** Takes a deleted file off the adapter's rows (the shown ones and the full list). */
public final class DeleteCallback {
    public final VideoDetailAdapter adapter;

    public DeleteCallback(VideoDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public void onDeleted(FileModel model) {
        adapter.videoDetailList.remove(model);
        adapter.items.remove(model);
        adapter.notifyDataSetChanged();
    }
}
