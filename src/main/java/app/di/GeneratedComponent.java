package app.di;

/** A class that hands out the component it was injected from. */
public interface GeneratedComponent {
    Object generatedComponent();
}
