// Stand-in for media3's ColorInfo (under the code's own names): color space, range, transfer and HDR static info of a format.
package media;

public final class ColorSpec {
    /** sRGB primaries (BT.709), full range, sRGB transfer: a bitmap's colors. */
    public static final ColorSpec DEFAULT = new ColorSpec(1, 1, 2);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorSpec(int colorSpace, int colorRange, int colorTransfer) {
        this(colorSpace, colorRange, colorTransfer, null);
    }

    public ColorSpec(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
