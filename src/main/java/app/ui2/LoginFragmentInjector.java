package app.ui2;

/** What LoginFragment asks of the component. */
public interface LoginFragmentInjector {
}
