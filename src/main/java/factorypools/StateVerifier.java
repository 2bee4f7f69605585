package factorypools;

/** Records whether a pooled item is released; using a released item is an error. */
public class StateVerifier {
    public volatile boolean released;

    public void throwIfReleased() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}
