// Stand-in for CameraX's image proxy as the code's obfuscated copy names it (CameraX is not served): a frame's
// info (e, whose c() is its rotation in degrees), width (f) and height (g); closing it hands the frame back.
package h0;

public class u1_2 implements AutoCloseable {
    public interface Info {
        int c();
    }

    public final Info e;
    public final int f;
    public final int g;
    private final Runnable onClose;

    public u1_2(Info info, int width, int height, Runnable onClose) {
        this.e = info;
        this.f = width;
        this.g = height;
        this.onClose = onClose;
    }

    @Override
    public void close() {
        if (onClose != null) onClose.run();
    }
}
