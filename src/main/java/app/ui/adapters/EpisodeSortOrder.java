package app.ui.adapters;

/** Sort orders of the category and season lists. */
public enum EpisodeSortOrder {
    CATEGORY_ASCENDING,
    CATEGORY_DESCENDING,
    SEASON_ASCENDING,
    SEASON_DESCENDING
}
