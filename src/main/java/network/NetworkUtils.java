package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.velbevel.iptvxtreamplayer.R;

/** Connectivity check; with notify, a toast says when there is no connection. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context, boolean notify) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        if (!connected && notify) {
            Toast.makeText(context, R.string.please_check_internet_connection, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static boolean isOnline(Context context, boolean notify) {
        return isNetworkAvailable(context, notify);
    }

    public static boolean isConnected(Context context, boolean notify) {
        return isNetworkAvailable(context, notify);
    }
}
