package util;

/** String building helpers the recorder shares. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with text, for the caller to go on appending. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** A builder that starts with the three texts in order. */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
