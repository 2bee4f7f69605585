// Stand-in for media3's Loader.Callback under the names the merged class gives it (under the code's own names): a load's
// error (retry or not), its completion and its cancellation.
package app.loader;

import java.io.IOException;

import upstream.Loadable;

public interface LoadCallback {
    parsing.LoadErrorAction onLoadErrorRetry(Loadable loadable, long elapsedMs, long loadDurationMs, IOException exception, int errorCount);

    void onUtcTimingError(Loadable loadable, long elapsedMs, long loadDurationMs);

    void onLoadCompleted(Loadable loadable, long elapsedMs, long loadDurationMs, boolean released);
}
