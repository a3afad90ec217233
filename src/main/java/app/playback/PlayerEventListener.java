package app.playback;

/** Playback events the live player screen takes from BasePlayerActivity. */
public interface PlayerEventListener {
    /** The position moved; playing tells whether playback runs. */
    void onProgressUpdate(long time, boolean playing);

    /** The player has nothing loaded. */
    void onIdle();

    /** The controller came up (index 0): the shown programme should be current. */
    void onSelectionChanged(int index);
}
