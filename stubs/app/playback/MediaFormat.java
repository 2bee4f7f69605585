// Stand-in for media3's Format (media3 is not served): a track's format, as its builder set it.
package app.playback;

public final class MediaFormat implements Bundleable {
    public static final MediaFormat DEFAULT = new MediaFormat(new MediaFormatBuilder());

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
    public final media.ColorSpec colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;

    public MediaFormat(MediaFormatBuilder builder) {
        id = builder.id;
        label = builder.label;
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
        cryptoType = builder.cryptoType;
    }
}
