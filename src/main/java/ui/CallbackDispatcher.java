package ui;

import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.DetailActivity;

import app.dialogs.DialogCallback;
import app.folders.FoldersFragment;
import app.prefs.AppPreferences;

/**
 * Sort choice of the local-media lists: stores it and rebuilds the list. 1 DetailActivity and
 * 3 RecordingActivity ("videodetailsort"), 2 FoldersFragment ("foldersort").
 */
public final class CallbackDispatcher implements DialogCallback {
    public final Object owner;
    public final int caseId;

    public CallbackDispatcher(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onSortChanged(int sortOrder) {
        if (AppPreferences.editor != null) {
            AppPreferences.editor.putInt(caseId == 2 ? "foldersort" : "videodetailsort", sortOrder).apply();
        }
        switch (caseId) {
            case 1:
                ((DetailActivity) owner).loadFolderVideos();
                return;
            case 2:
                ((FoldersFragment) owner).loadFolders();
                return;
            default:
                ((RecordingActivity) owner).refreshList();
                return;
        }
    }
}
