package app.callbacks;

/** Asked to reload what it shows. */
public interface ViewStateCallback {
    void onRefreshRequested();
}
