package app.callbacks;

/** The target of the jump-to-time dialog (app.player2.ActionRunnable). */
public interface InputCallback {
}
