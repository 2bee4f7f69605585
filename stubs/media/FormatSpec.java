// Stand-in for media3's Format (media3 is not served): an immutable media format built from a FormatBuilder.
package media;

public final class FormatSpec {
    public final int width;
    public final int height;
    public final String sampleMimeType;
    public final ColorSpec colorInfo;

    public FormatSpec(FormatBuilder builder) {
        width = builder.width;
        height = builder.height;
        sampleMimeType = builder.sampleMimeType;
        colorInfo = builder.colorInfo;
    }

    /** width times height, or -1 when either is unknown. */
    public int pixelCount() {
        return width <= 0 || height <= 0 ? -1 : width * height;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.width = width;
        builder.height = height;
        builder.sampleMimeType = sampleMimeType;
        builder.colorInfo = colorInfo;
        return builder;
    }

    @Override
    public String toString() {
        return "Format(" + sampleMimeType + ", " + width + "x" + height + ")";
    }
}
