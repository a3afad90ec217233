package app.callbacks;

/** A dialog's two outcomes: the confirming action and the other one. */
public interface ActionCallback2 {
    void runPrimaryAction();

    void runSecondaryAction();
}
