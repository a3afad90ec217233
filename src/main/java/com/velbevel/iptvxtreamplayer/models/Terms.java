package com.velbevel.iptvxtreamplayer.models;

/** The app's bundled terms record (raw resource terms_condition), read with Gson. */
public class Terms {

    public String p0;
    public String pack;

    public String getP0() {
        return p0;
    }

    public String getPack() {
        return pack;
    }
}
