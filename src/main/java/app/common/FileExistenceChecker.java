package app.common;

/** Message builders for two numbers between three pieces of text, and the file-exists check. */
public final class FileExistenceChecker {
    private FileExistenceChecker() {
    }

    public static StringBuilder pairBuilder(int first, int second, String prefix, String middle, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }

    public static boolean exists(String path) {
        return new java.io.File(path).exists();
    }

    public static String formatPair(int first, int second, String prefix, String middle, String suffix) {
        return pairBuilder(first, second, prefix, middle, suffix).toString();
    }
}
