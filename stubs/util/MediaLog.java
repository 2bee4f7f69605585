// Stand-in for media3's Log (under the code's own names): its warnings and errors go to android.util.Log.
package util;

import android.util.Log;

public final class MediaLog {
    private MediaLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
