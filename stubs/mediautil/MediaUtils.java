package mediautil;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

/** Stand-in for media3's FileTypes, Assertions, Log and Util: the file type a mime type or uri names, -1 for none. */
public final class MediaUtils {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + SDK_INT;
    public static int inferFileTypeFromMimeType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        // Matched as given, without media3's mime type normalizing, and fewer types are known.
        switch (mimeType) {
            case "video/mp4": case "audio/mp4": case "application/mp4": return 8;
            case "audio/mpeg": return 7;
            case "video/webm": case "audio/webm": case "video/x-matroska": return 6;
            case "audio/ogg": return 9;
            case "video/mp2t": return 11;
            case "audio/wav": case "audio/x-wav": return 12;
            case "audio/flac": return 4;
            case "audio/amr": return 3;
            case "image/jpeg": return 14;
            default: return -1;
        }
    }

    public static int inferFileTypeFromUri(Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            return -1;
        }
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        // Fewer extensions than media3 are known; the others give -1.
        if (lower.endsWith(".mp4") || lower.endsWith(".m4a") || lower.endsWith(".mov")) return 8;
        if (lower.endsWith(".mp3")) return 7;
        if (lower.endsWith(".webm") || lower.endsWith(".mkv")) return 6;
        if (lower.endsWith(".ogg") || lower.endsWith(".opus")) return 9;
        if (lower.endsWith(".ts")) return 11;
        if (lower.endsWith(".wav")) return 12;
        if (lower.endsWith(".flac")) return 4;
        if (lower.endsWith(".amr")) return 3;
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return 14;
        return -1;
    }

    /** Util.msToUs: ms to µs, the unset (-9223372036854775807) and end-of-source (Long.MIN_VALUE) marks kept. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static boolean contains(android.util.SparseArray<?> array, int key) {
        return array.indexOfKey(key) >= 0;
    }

    public static void checkState(boolean valid) {
        if (!valid) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
