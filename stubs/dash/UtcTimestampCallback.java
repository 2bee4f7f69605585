// Stand-in for media3's DashMediaSource.UtcTimestampCallback (under the code's own names): a loaded server time sets the
// source's clock offset; a failed load falls back to the device clock.
package dash;

import java.io.IOException;

import parsing.LoadErrorAction;
import upstream.Loadable;
import upstream.Loader;
import upstream.ParsingLoadable;

public final class UtcTimestampCallback implements upstream.BondingManager {
    public final DashMediaSource source;

    public UtcTimestampCallback(DashMediaSource source) {
        this.source = source;
    }

    /** The offset is already set: the manifest is processed with it. */
    public void onTimeResolved() {
        source.completeTimeResolution(true);
    }

    @Override
    public void onLoadCompleted(Loadable loadable, long elapsedMs, long durationMs) {
        source.elapsedRealtimeOffsetMs = (Long) ((ParsingLoadable) loadable).result - elapsedMs;
        source.processManifest(true);
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long elapsedMs, long durationMs, boolean released) {
        source.onLoadCanceled((ParsingLoadable) loadable);
    }

    @Override
    public LoadErrorAction onLoadError(Loadable loadable, long elapsedMs, long durationMs, IOException error, int errorCount) {
        util.MediaLog.e("DashMediaSource", "Failed to resolve time offset.", error);
        source.processManifest(true);
        return Loader.DONT_RETRY;
    }
}
