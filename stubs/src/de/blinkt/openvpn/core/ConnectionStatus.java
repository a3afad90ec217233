package de.blinkt.openvpn.core;

/** Stand-in for ics-openvpn's (de.blinkt.openvpn) connection level; no registry serves the library. */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
