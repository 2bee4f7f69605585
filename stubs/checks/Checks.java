package checks;

/** Stand-in for Play services' Preconditions. */
public final class Checks {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** checkNotNull under the name the maps shape builder calls. */
    public static <T> T notNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNull(T value) {
        return requireValue(value);
    }

    public static void checkState(String message, boolean valid) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A null where a value is required (RxJava's queues refuse null elements). */
    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static <T> T requireValue(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
