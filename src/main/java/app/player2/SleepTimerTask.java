package app.player2;

import android.app.Activity;

import java.util.TimerTask;

import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

/** The sleep timer ran out: the player stops and closes (kind 0 PlayerControls, 1 BasePlayerActivity). */
public final class SleepTimerTask extends TimerTask {
    public final Object target;
    public final int kind;

    public SleepTimerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = kind == 0 ? ((PlayerControls) target).activity : (BasePlayerActivity) target;
        activity.runOnUiThread(() -> {
            if (activity instanceof BasePlayerActivity) {
                ((BasePlayerActivity) activity).releasePlayer();
            }
            activity.finish();
        });
    }
}
