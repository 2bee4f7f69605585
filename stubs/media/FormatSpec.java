// Stand-in for media3's Format (under the code's own names): an immutable media format built from a FormatBuilder.
package media;

public final class FormatSpec implements app.playback.Bundleable {
    public static final FormatSpec DEFAULT = new FormatSpec(new FormatBuilder());

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final metadata.Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final java.util.List initializationData;
    public final drm.DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorSpec colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    public FormatSpec(FormatBuilder builder) {
        id = builder.id;
        label = builder.label;
        // Copied as given, unlike media3, which normalizes the language code.
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        initializationData = builder.initializationData == null ? java.util.Collections.emptyList() : builder.initializationData;
        drmInitData = builder.drmInitData;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        // Copied as given; media3 maps an unset rotation, encoder delay or padding to 0 and an
        // unset pixel ratio to 1.
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        // Copied as given; media3 makes a none crypto type unsupported when drm data is present.
        cryptoType = builder.cryptoType;
    }

    /** width times height, or -1 when either is unknown. */
    public int pixelCount() {
        // A zero width or height also gives -1 here; media3 checks only the unset value, so 0x480
        // gives 0 there.
        return width <= 0 || height <= 0 ? -1 : width * height;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.id = id;
        builder.label = label;
        builder.language = language;
        builder.selectionFlags = selectionFlags;
        builder.roleFlags = roleFlags;
        builder.averageBitrate = averageBitrate;
        builder.peakBitrate = peakBitrate;
        builder.codecs = codecs;
        builder.metadata = metadata;
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.maxInputSize = maxInputSize;
        builder.initializationData = initializationData;
        builder.drmInitData = drmInitData;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        builder.width = width;
        builder.height = height;
        builder.frameRate = frameRate;
        builder.rotationDegrees = rotationDegrees;
        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
        builder.projectionData = projectionData;
        builder.stereoMode = stereoMode;
        builder.colorInfo = colorInfo;
        builder.channelCount = channelCount;
        builder.sampleRate = sampleRate;
        builder.pcmEncoding = pcmEncoding;
        builder.encoderDelay = encoderDelay;
        builder.encoderPadding = encoderPadding;
        builder.accessibilityChannel = accessibilityChannel;
        builder.cryptoType = cryptoType;
        return builder;
    }

    @Override
    public String toString() {
        return "Format(" + sampleMimeType + ", " + width + "x" + height + ")";
    }
}
