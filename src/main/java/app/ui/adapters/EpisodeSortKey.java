package app.ui.adapters;

/** What EpisodeAdapter sorts the episodes by ("episodeSort" preference 1, 2, 3). */
public enum EpisodeSortKey {
    EPISODE_NUMBER,
    TITLE,
    RELEASE_DATE
}
