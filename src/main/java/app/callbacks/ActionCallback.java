package app.callbacks;

/** A single confirm action. */
public interface ActionCallback {
    void runPrimaryAction();
}
