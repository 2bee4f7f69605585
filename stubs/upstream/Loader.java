// Stand-in for media3's Loader (under the code's own names): one load at a time, reported to its callback.
package upstream;

public final class Loader {
    public static final parsing.LoadErrorAction RETRY = new parsing.LoadErrorAction(true);
    public static final parsing.LoadErrorAction DONT_RETRY = new parsing.LoadErrorAction(false);

    public Loadable current;
    public BondingManager callback;
    public boolean canceled;
    /** A load error that retries did not clear; maybeThrowError rethrows it. */
    public java.io.IOException fatalError;

    public void maybeThrowError() throws java.io.IOException {
        if (fatalError != null) throw fatalError;
    }

    /** Starts a load: here it is recorded for its callback; the data itself comes through the loadable. */
    public void startLoading(Loadable loadable, BondingManager callback, int retryCount) {
        current = loadable;
        this.callback = callback;
        canceled = false;
    }

    public void cancelLoading() {
        Loadable loadable = current;
        canceled = true;
        current = null;
        if (loadable != null && callback != null) callback.onLoadCanceled(loadable, 0, 0, false);
    }
}
