package playback;

/** Playback events the movie/episode player screen takes from BasePlayerActivity. */
public interface PlaybackListener {
    void onProgressChanged(long position, boolean isPlaying);

    void onPlaybackStateChanged(int state);

    void onPlaybackStarted();

    void onPlaybackPaused();

    /** The item played to its end. */
    void onPlaybackEnded();
}
