package callbacks;

/** Marks a screen that runs its setup check itself (AppUpdateActivity). */
public interface SetupContract {
}
