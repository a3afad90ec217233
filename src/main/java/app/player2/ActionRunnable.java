package app.player2;

import app.callbacks.PlayerControlCallbacks;
import app.callbacks.InputCallback;
import callbacks.PlayerActionCallback;

/**
 * The engine a player dialog (speed, options) acts on: kind 0 PlayerControls, kind 1
 * BasePlayerActivity, any other IJKPlayerHelper (see OptionsClickListener case 2).
 */
public final class ActionRunnable implements PlayerActionCallback, InputCallback {
    public final PlayerControlCallbacks target;
    public final int kind;

    public ActionRunnable(PlayerControlCallbacks target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
