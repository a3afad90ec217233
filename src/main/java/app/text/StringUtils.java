package app.text;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Kotlin text functions (kotlin.text.StringsKt) under the names their callers use. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** String.equals(other, ignoreCase); all the names below are that. */
    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean matchesValue(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean equalsText(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean isEqual(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean matches(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** text.startsWith(prefix, startIndex, ignoreCase). */
    public static boolean startsWith(String text, int startIndex, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    public static List<String> lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** text.lastIndexOf(string) over the whole text (the int is the default-argument mask). */
    public static int lastIndexOf(CharSequence text, String string, int defaults) {
        return StringsKt.lastIndexOf(text, string, StringsKt.getLastIndex(text), false);
    }

    /** text.indexOfFirst(predicate). */
    public static int indexOfFirst(CharSequence text, Function1<? super Character, Boolean> predicate) {
        for (int i = 0; i < text.length(); i++) {
            if (predicate.invoke(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The split/chunk limit check. */
    public static void requireNonNegativeLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    public static void checkLimit(int limit) {
        requireNonNegativeLimit(limit);
    }
}
