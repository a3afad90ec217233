package sql;

/**
 * String joins that the build outlined from many classes into one helper, plus the receivers of
 * calls whose result the callers never use.
 */
public final class SqlQueryBuilder {

    private SqlQueryBuilder() {
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String formatMessage(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String formatVersionLabel(String label, String version) {
        return label + version;
    }

    public static String appendExtension(String name, String extension) {
        return name + extension;
    }

    public static void consume(Object value) {
    }

    public static void release(Object value) {
    }

    public static void dispatch(Object value) {
    }
}
