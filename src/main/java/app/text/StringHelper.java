package app.text;

/** String building shared by the screens' status texts. */
public final class StringHelper {

    private StringHelper() {
    }

    /** builder's text followed by the two parts. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
