// Stand-in for media3's Loader.Callback (under the code's own names).
package upstream;

public interface BondingManager {
    void onLoadCompleted(Loadable loadable, long elapsedMs, long durationMs);

    void onLoadCanceled(Loadable loadable, long elapsedMs, long durationMs, boolean released);

    parsing.LoadErrorAction onLoadError(Loadable loadable, long elapsedMs, long durationMs, java.io.IOException error, int errorCount);
}
