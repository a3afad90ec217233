package app.ui.adapters;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;

import java.io.File;
import java.util.Comparator;

/**
 * Merged comparator; caseId picks the order, tag only names it. 0/1 seasons and 5/6 categories by
 * name up/down, 4/5 (no tag) live channels by number up/down, 7 files by name, 8 files by size
 * (largest first), 9 folders by name, 10 folders by number of media (most first).
 */
public final class SortComparator implements Comparator<Object> {
    public final Object tag;
    public final int caseId;

    public SortComparator(Object tag, int caseId) {
        this.tag = tag;
        this.caseId = caseId;
    }

    public SortComparator(int caseId) {
        this(null, caseId);
    }

    @Override
    public int compare(Object first, Object second) {
        if (tag == null) {
            int order = Integer.compare(channelNumber(first), channelNumber(second));
            return caseId == 4 ? order : -order;
        }
        switch (caseId) {
            case 0:
            case 5:
                return String.CASE_INSENSITIVE_ORDER.compare(categoryName(first), categoryName(second));
            case 1:
            case 6:
                return String.CASE_INSENSITIVE_ORDER.compare(categoryName(second), categoryName(first));
            case 7:
                return String.CASE_INSENSITIVE_ORDER.compare(((FileModel) first).getName(), ((FileModel) second).getName());
            case 8:
                return Long.compare(fileLength((FileModel) second), fileLength((FileModel) first));
            case 9:
                return String.CASE_INSENSITIVE_ORDER.compare(((FolderModel) first).getFolderName(), ((FolderModel) second).getFolderName());
            default:
                return Integer.compare(((FolderModel) second).getTotalItem(), ((FolderModel) first).getTotalItem());
        }
    }

    private static String categoryName(Object category) {
        String name = ((CategoryModel) category).getCategoryName();
        return name != null ? name : "";
    }

    private static int channelNumber(Object channel) {
        return ((StreamDataModel) channel).getNum();
    }

    private static long fileLength(FileModel model) {
        File file = model.getFile();
        return file != null ? file.length() : 0L;
    }
}
