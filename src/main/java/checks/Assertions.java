package checks;

/** Failing checks: each throws with the message it is given. */
public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** An invalid value: the message is prefix, the owner, separator and the value. */
    public static void reportInvalid(Object owner, String prefix, String separator, Object value) {
        throw new IllegalArgumentException(prefix + owner + separator + value);
    }

    public static void failNullElement(String message) {
        throw new NullPointerException(message);
    }
}
