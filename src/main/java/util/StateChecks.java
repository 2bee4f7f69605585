package util;

/** State checks that fail with IllegalStateException. */
public final class StateChecks {
    public static void verify(String message, boolean valid) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }
}
