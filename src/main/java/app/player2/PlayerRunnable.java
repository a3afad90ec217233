package app.player2;

import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

/** Posted by the live player: case 0 hides the controls, case 1 closes the player. */
public final class PlayerRunnable implements Runnable {
    public final BasePlayerActivity activity;
    public final int caseId;

    public PlayerRunnable(BasePlayerActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        if (caseId == 0) {
            activity.hideControls();
        } else {
            activity.releasePlayer();
            activity.finish();
        }
    }
}
