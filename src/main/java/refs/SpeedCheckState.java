package refs;

/** The speed dialog's "keep for all videos" box, read when the dialog is confirmed. */
public final class SpeedCheckState {
    public boolean checked;
}
