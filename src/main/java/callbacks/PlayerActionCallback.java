package callbacks;

/** The target of a player dialog's choice (see app.player2.ActionRunnable). */
public interface PlayerActionCallback {
}
