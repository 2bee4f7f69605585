package util;

/** String building helpers the recorder shares. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with the parts, for the caller to go on appending. */
    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder;
    }
}
