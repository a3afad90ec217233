package refs;

/** The speed picked in the speed dialog, read when the dialog is confirmed. */
public final class SpeedValue {
    public float value = 1.0f;
}
