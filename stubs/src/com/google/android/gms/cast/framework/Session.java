// Stand-in for Google Cast's Session: a connection to a receiver device.
package com.google.android.gms.cast.framework;

public class Session {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }
}
