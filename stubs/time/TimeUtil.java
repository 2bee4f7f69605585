// Stand-in for media3's Util.msToUs (under the code's own names).
package time;

public final class TimeUtil {
    private TimeUtil() {
    }

    public static long msToUs(long ms) {
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000;
    }
}
