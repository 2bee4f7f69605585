package checks;

/** Failing checks: each throws with the message it is given. */
public final class Assertions {
    private Assertions() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void failNullElement(String message) {
        throw new NullPointerException(message);
    }
}
