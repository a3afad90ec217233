package cast;

import android.content.Context;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Registered just before a load; it is done once the client reports the load's status. */
public final class RemoteMediaCallback extends RemoteMediaClient.Callback {
    public final Context context;
    public final RemoteMediaClient remoteMediaClient;

    public RemoteMediaCallback(Context context, RemoteMediaClient remoteMediaClient) {
        this.context = context;
        this.remoteMediaClient = remoteMediaClient;
    }

    @Override
    public void onStatusUpdated() {
        remoteMediaClient.unregisterCallback(this);
    }
}
