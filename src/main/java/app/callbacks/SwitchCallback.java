package app.callbacks;

/** A stream row's state after a popup-menu action: removed from its list, or its favourite state. */
public interface SwitchCallback {
    void onReset();

    void onCheckedChanged(boolean checked);
}
