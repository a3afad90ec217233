package vpnclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import xyz.velbevel.openvpn.VPNModel;

/**
 * Stand-in for the app's OpenVPN module's manager (not in the tree, served by no registry). No
 * tunnel can be opened here: initialize checks the profile file and reports not connected, with
 * the status NOPROCESS, or an initialisation failure when the file is missing.
 */
public class VpnManager {
    public final Activity activity;
    public final Context context;
    public final VPNModel profile;
    public VpnListener listener;

    public VpnManager(Activity activity, Context context, VPNModel profile) {
        this.activity = activity;
        this.context = context;
        this.profile = profile;
    }

    public VpnListener getListener() {
        return listener;
    }

    public void setListener(VpnListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        final boolean readable = profile.filePath != null && new File(profile.filePath).canRead();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (readable) {
                listener.onInitialized(true);
                listener.onStatusChanged("NOPROCESS");
            } else {
                listener.onInitialized(false);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
