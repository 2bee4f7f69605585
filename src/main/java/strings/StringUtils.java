package strings;

/** String building helpers the app's classes share. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /** Appends prefix, then number, to builder and returns the text. */
    public static String appendNumber(int number, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(number);
        return builder.toString();
    }

    /** The sort order followed by its LIMIT/OFFSET clause, e.g. "date_modified DESC LIMIT 30 OFFSET 60". */
    public static String joinOrderAndLimit(String order, String limitOffset) {
        return order + limitOffset;
    }
}
