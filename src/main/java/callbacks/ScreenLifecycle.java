package callbacks;

/** The set-up steps a screen runs once its views exist. */
public interface ScreenLifecycle {
    void setupViews();

    void setupListeners();

    void setupObservers();
}
