// Stand-in for media3's Loader.LoadErrorAction (media3 is not served): retry or give up.
package parsing;

public final class LoadErrorAction {
    public final boolean retry;

    public LoadErrorAction(boolean retry) {
        this.retry = retry;
    }
}
