package app.dialogs;

/** Told the sort order chosen in the sort dialog. */
public interface DialogCallback {
    void onSortChanged(int sortOrder);
}
