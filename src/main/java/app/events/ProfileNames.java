package app.events;

/** Time and size arithmetic the player and camera code share; the unset time (Long.MIN_VALUE + 1) and end of source (Long.MIN_VALUE) pass through unchanged. */
public final class ProfileNames {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final String NAME = "ProfileNames";
    public static final String name = NAME;

    private ProfileNames() {
    }

    /** The index of the last element of the sorted array below the value (at or below it when inclusive), at least 0. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return media.AudioUtil.binarySearchFloor(array, value, inclusive);
    }

    public static long toMillis(long timeUs) {
        return timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long toMicros(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** The quotient rounded up, for positive operands: ceilDivide(1080000, 1920) is 563. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /** An index must not be negative; a negative one is reported with its value. */
    public static void check(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("index: " + index);
        }
    }
}
