package app.callbacks;

/** Told the new state of a favourite/playlist toggle. */
public interface ToggleCallback {
    void onToggleChanged(boolean checked);
}
