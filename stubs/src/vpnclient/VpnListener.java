package vpnclient;

/** Stand-in for the app's OpenVPN module's listener (not in the tree, served by no registry). */
public interface VpnListener {
    void onInitialized(boolean connected);

    void onConnectionChanged(boolean connected);

    void onStatusChanged(String message);
}
