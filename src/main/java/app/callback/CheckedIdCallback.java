package app.callback;

/** Receives the id of the radio button checked in a group (ThemeChangeListener, mode other than 0). */
public interface CheckedIdCallback {
    void onCheckedId(int checkedId);
}
