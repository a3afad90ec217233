package app.ui2;

/** What AddUserFragment asks of the component. */
public interface AddUserFragmentInjector {
}
