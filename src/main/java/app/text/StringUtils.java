package app.text;

/** String building helpers the app's classes share. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The prefix followed by the number. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(int number, String prefix) {
        return prefix + number;
    }

    /** A builder holding prefix, number and suffix, for the caller to go on appending. */
    public static StringBuilder appendLong(String prefix, long number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
