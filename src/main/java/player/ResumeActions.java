package player;

import android.app.Dialog;

import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.PlayerViewModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

import resume.ResumeStore;

/**
 * The file player's resume dialog: 0 the cancel icon closes the player, 1 plays from the file's
 * stored position, 2 plays from the start.
 */
public final class ResumeActions {
    public final FileExoIJKPlayerActivity activity;

    public ResumeActions(FileExoIJKPlayerActivity activity) {
        this.activity = activity;
    }

    public void onAction(int action, Dialog dialog) {
        dialog.dismiss();
        if (action == 0) {
            activity.finish();
            return;
        }
        long position = 0L;
        if (action == 1 && FileExoIJKPlayerActivity.currentFile != null) {
            ResumeStore store = (ResumeStore) ((PlayerViewModel) activity.viewModel.getValue()).repository.resumeStore;
            position = store.getSavedPosition(FileExoIJKPlayerActivity.currentFile.getId());
        }
        BasePlayerActivity.seekPosition = position;
        activity.launchPlayer();
    }
}
