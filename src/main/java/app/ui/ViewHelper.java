package app.ui;

/**
 * Helper injected into CategoryFragment (Hilt field); the fragment only holds it. One public
 * constructor so the injector can build it.
 */
public final class ViewHelper {
    public ViewHelper() {
    }
}
