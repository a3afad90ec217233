package events;

/** An event (action and its data) told to an external-player screen. */
public interface PlayerEventListener {
    void onPlayerEvent(String action, String data);
}
