package loader;

/** Stand-in for media3's Loader.LoadErrorAction: retry or stop, and after how long. */
public final class LoadAction {
    public final int type;
    public final long retryDelayMs;

    public LoadAction(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
