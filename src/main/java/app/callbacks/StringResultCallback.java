package app.callbacks;

/** Receives a string result: a chosen menu key, or the text of a finished request. */
public interface StringResultCallback {
    void onMenuItemSelected(String str);
}
