package de.blinkt.openvpn.core;

import android.content.Intent;

/** Stand-in for ics-openvpn's (de.blinkt.openvpn) status listeners; no registry serves the library. */
public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }
}
