package callback;

/** Receives the now-playing programme of a channel row: its title and the percent played. */
public interface ProgressListener {
    void setTitle(String title);

    void setProgress(int percent);
}
