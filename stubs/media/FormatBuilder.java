// Stand-in for media3's Format.Builder (media3 is not served): the fields the image loader sets.
package media;

public class FormatBuilder {
    public int width = -1;
    public int height = -1;
    public String sampleMimeType;
    public ColorSpec colorInfo;
}
