package common;

/** Stand-in for media3's Size. */
public class Size {
    public final int width;
    public final int height;

    /**
     * Accepts negative sizes, unlike media3.
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
