package effect;

/** Stand-in for one layer of media3's overlay compositor. */
public class OverlayFrame {
    public final TimedTexture timedTexture;

    public OverlayFrame(TimedTexture timedTexture) {
        this.timedTexture = timedTexture;
    }
}
