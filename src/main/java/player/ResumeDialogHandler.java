package player;

import android.app.Dialog;

import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity;

import app.player2.PlayerControls;

/**
 * The stream player's resume dialog: 0 the cancel icon closes the player, 1 plays from the stored
 * position (BasePlayerActivity.seekPosition), 2 plays from the start.
 */
public final class ResumeDialogHandler {
    public final StreamExoIJKPlayerActivity activity;

    public ResumeDialogHandler(StreamExoIJKPlayerActivity activity) {
        this.activity = activity;
    }

    public void onAction(int action, Dialog dialog) {
        dialog.dismiss();
        if (action == 0) {
            activity.finish();
            return;
        }
        if (action == 2) {
            BasePlayerActivity.seekPosition = 0L;
        }
        PlayerControls controls = activity.getViewModel().playerControls;
        if (controls != null) {
            controls.seekPosition = BasePlayerActivity.seekPosition;
        }
        activity.playCurrentStream();
    }
}
