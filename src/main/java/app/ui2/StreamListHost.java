package app.ui2;

import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

/** A screen whose favourite changes go through a StreamCatViewModel (the home tab). */
public interface StreamListHost {
    StreamCatViewModel getViewModel();

    /** The type whose lists must be reloaded after a change. */
    void setStreamType(String streamType);
}
