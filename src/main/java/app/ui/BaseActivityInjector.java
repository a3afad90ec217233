package app.ui;

/** What BaseActivity asks of the component. */
public interface BaseActivityInjector {
}
