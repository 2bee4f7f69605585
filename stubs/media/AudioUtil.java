package media;

import android.os.Build;

/** Stand-in for media3's Util: the SDK level and track type names. */
public final class AudioUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    /** SDK_INT, under the name the video events read. */
    public static final int level = SDK_INT;
    /** SDK_INT, under the name the player's deferred flag change reads. */
    public static final int defaultMode = SDK_INT;

    private AudioUtil() {
    }

    /**
     * The index of the last element of the sorted array below the value (at or below it when inclusive); 0 when no
     * element is, so the index stays in the array. Example: {0, 10, 20} and 15 give 1; 20 gives 2 inclusive, else 1.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index + 1 < array.length && array[index + 1] == value) {
                index++;
            }
            if (!inclusive) {
                while (index >= 0 && array[index] == value) {
                    index--;
                }
            }
        }
        return Math.max(0, index);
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
