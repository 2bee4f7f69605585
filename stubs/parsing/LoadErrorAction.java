// Stand-in for media3's Loader.LoadErrorAction (under the code's own names): retry (after how long) or give up.
package parsing;

public final class LoadErrorAction {
    public final boolean retry;
    public final long retryDelayMs;

    public LoadErrorAction(boolean retry) {
        this(retry, 0);
    }

    public LoadErrorAction(boolean retry, long retryDelayMs) {
        this.retry = retry;
        this.retryDelayMs = retryDelayMs;
    }
}
