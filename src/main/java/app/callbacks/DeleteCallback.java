package app.callbacks;

/** Confirmed deletion. */
public interface DeleteCallback {
    void onDelete();
}
