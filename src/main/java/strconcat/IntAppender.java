package strconcat;

/** String building helper the recorder shares. */
public final class IntAppender {
    private IntAppender() {
    }

    /** Appends number, then suffix, to builder and returns the whole text. */
    public static String appendAndBuild(int number, String suffix, StringBuilder builder) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
}
