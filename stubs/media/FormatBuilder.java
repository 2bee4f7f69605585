// Stand-in for media3's Format.Builder (under the code's own names): the values a format is built from, with its defaults.
package media;

/**
 * Public fields stand in for media3's builder setters.
 */
public class FormatBuilder {
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public int averageBitrate = -1;
    public int peakBitrate = -1;
    public String codecs;
    public metadata.Metadata metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public int maxInputSize = -1;
    public java.util.List initializationData;
    public drm.DrmInitData drmInitData;
    public long subsampleOffsetUs = Long.MAX_VALUE;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int rotationDegrees;
    public float pixelWidthHeightRatio = 1f;
    public byte[] projectionData;
    public int stereoMode = -1;
    public ColorSpec colorInfo;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int pcmEncoding = -1;
    public int encoderDelay;
    public int encoderPadding;
    public int accessibilityChannel = -1;
    public int cryptoType;
}
