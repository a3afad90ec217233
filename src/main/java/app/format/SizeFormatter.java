package app.format;

import app.files.FileUtils;

/** A byte count as text, e.g. 1536 -> "1.5 KB". */
public final class SizeFormatter {

    public static String formatSize(float bytes) {
        return FileUtils.formatSize((long) bytes);
    }
}
