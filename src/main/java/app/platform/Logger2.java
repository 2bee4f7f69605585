package app.platform;

import android.util.Log;

/** Logging through android.util.Log, with the level checks the camera and player code make first. */
public final class Logger2 {
    private Logger2() {
    }

    public static boolean isLoggable(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static boolean isLoggable(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    /** Tags longer than 23 characters are cut to 23, the most that Log accepts before API 26. */
    public static String normalizeTag(String tag) {
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
