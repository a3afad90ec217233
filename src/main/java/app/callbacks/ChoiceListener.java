package app.callbacks;

/** Receives the position chosen in a popup menu or list dialog. */
public interface ChoiceListener {
    void onChoiceSelected(int position);
}
