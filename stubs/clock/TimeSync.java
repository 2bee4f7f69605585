// Stand-in for media3 DASH's server time sync (under the code's own names): the offset to the server clock once known.
package clock;

public final class TimeSync {
    public static final Object LOCK = new Object();
    public static boolean initialized;
    public static long offsetMs;

    private TimeSync() {
    }
}
