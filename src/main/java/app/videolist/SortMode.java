package app.videolist;

/** Tags of the local-media sort comparators (SortComparator cases 7 to 10). */
public enum SortMode {
    SORT_OPTION_1,
    SORT_OPTION_2,
    SORT_BY_NAME,
    SORT_BY_SIZE
}
