package media;

/** Stand-in for media3's MimeTypes.getTrackType: 1 audio, 2 video, 3 text, 4 image, -1 unknown. */
public final class CodecTrackMapper {
    private CodecTrackMapper() {
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        // Only subrip among application types maps to text, unlike media3.
        if (mimeType.startsWith("text/") || mimeType.startsWith("application/x-subrip")) {
            return 3;
        }
        return mimeType.startsWith("image/") ? 4 : -1;
    }
}
