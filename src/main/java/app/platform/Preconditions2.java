/*
 * Static guards that throw on a false condition: IllegalArgumentException for arguments,
 * IllegalStateException for state, ArithmeticException for inexact rounding.
 */
package app.platform;

/** Argument and state checks. */
public final class Preconditions2 {
    public static void checkArgument(boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean valid) {
        if (!valid) {
            throw new IllegalStateException();
        }
    }

    /**
     * Formats the message only on failure.
     */
    public static void checkState(boolean valid, String template, Object... args) {
        if (!valid) {
            throw new IllegalStateException(String.format(template, args));
        }
    }

    /**
     * Returns the value for use inline; -5 named "size" throws "size (-5) must be >= 0", while 0
     * passes.
     */
    public static long checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
        return value;
    }

    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
