package media;

import android.os.Build;

/** Stand-in for media3's Util: the SDK level and track type names. */
public final class AudioUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    /** SDK_INT, under the name the video events read. */
    public static final int level = SDK_INT;

    private AudioUtil() {
    }

    public static String trackTypeName(int trackType) {
        switch (trackType) {
            case 1:
                return "audio";
            case 2:
                return "video";
            case 3:
                return "text";
            case 4:
                return "image";
            default:
                return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }
}
