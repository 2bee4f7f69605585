// Stand-in for media3's MimeTypes.normalizeMimeType (under the code's own names): lower case, legacy aliases mapped.
package media;

import java.util.Locale;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static String normalize(String mimeType) {
        if (mimeType == null) return null;
        String lower = mimeType.toLowerCase(Locale.ROOT);
        switch (lower) {
            case "audio/x-flac": return "audio/flac";
            case "audio/mp3": return "audio/mpeg";
            case "audio/x-wav": return "audio/wav";
            default: return lower;
        }
    }
}
