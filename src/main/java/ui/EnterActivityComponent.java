package ui;

/** What EnterActivity asks of the component. */
public interface EnterActivityComponent {
}
