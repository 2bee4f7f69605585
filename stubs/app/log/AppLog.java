// Stand-in for media3's Log and SntpClient's state (under the code's own names): errors go to android.util.Log; ready tells
// whether the network time is known, read under lock.
package app.log;

import android.util.Log;

public final class AppLog {
    public static final Object lock = new Object();
    public static boolean ready;

    private AppLog() {
    }

    /** An argument check: a false condition throws IllegalArgumentException. */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
