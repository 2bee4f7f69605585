// Stand-in for a library's future callback (its library is not had here): a progress future's state, source, key and
// extra, and where a failure goes (it clears busy).
package app.core;

public class ProgressCallback {
    public final ProgressState state;
    public final Object source;
    public final Object key;
    public final Object extra;
    public Throwable failure;

    public ProgressCallback(ProgressState state, Object source, Object key, Object extra) {
        this.state = state;
        this.source = source;
        this.key = key;
        this.extra = extra;
    }

    public void onFailure(Throwable failure) {
        this.failure = failure;
        state.busy.set(false);
    }
}
