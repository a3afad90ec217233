package app.ui.adapters;

/** Receives the season picked in CatchUpAdapter's season list. */
public interface SeasonCallback {
    void filterEpisodesBySeason(int season, boolean focusPlay);
}
