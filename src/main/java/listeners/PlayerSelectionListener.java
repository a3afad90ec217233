package listeners;

/** Told which installed app the user picked to add as an external player. */
public interface PlayerSelectionListener {
    void confirmAddPlayer(String appName, String packageName);
}
