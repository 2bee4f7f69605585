package app.common;

/** Message builders for one or two numbers between pieces of text, the file-exists check, and the step of a
 * generated message's hash. */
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

    public static String concat(String prefix, long number, String suffix) {
        return prefix + number + suffix;
    }

    public static boolean exists(String path) {
        return new java.io.File(path).exists();
    }

    public static String formatPair(int first, int second, String prefix, String middle, String suffix) {
        return pairBuilder(first, second, prefix, middle, suffix).toString();
    }

    /** One step of a generated message's hashCode: ((hash * prime) + fieldNumber) * prime2. */
    public static int mixHash(int hash, int prime, int fieldNumber, int prime2) {
        return ((hash * prime) + fieldNumber) * prime2;
    }

    /** Appends two strings to a builder that already holds a prefix and returns the whole text. */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
