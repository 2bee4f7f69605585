package codec;

/** Stand-in for media3's MediaCodecAdapter.Configuration: the format a codec is made for. */
public final class CodecConfig {
    public final Format format;

    public CodecConfig(Format format) {
        this.format = format;
    }

    /** The media format, by its MIME type. */
    public static final class Format {
        public final String mimeType;

        public Format(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
