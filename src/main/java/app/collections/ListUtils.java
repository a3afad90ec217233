package app.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Kotlin's MutableList.sortWith: sorts the list in place. */
public final class ListUtils {

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static void sortList(List list, Comparator comparator) {
        sortWith(list, comparator);
    }
}
