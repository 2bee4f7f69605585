// Stand-in for media3's DashMediaSource (under the code's own names): the manifest state that its manifest loader callback
// reads and updates, the loader and the event dispatcher it reports loads to.
package dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import manifest.DashManifest;
import source.LoadEventDispatcher;
import upstream.Loader;
import upstream.ParsingLoadable;

public class DashMediaSource {
    public final LoadEventDispatcher manifestEventDispatcher = new LoadEventDispatcher();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Loader loader = new Loader();
    public final Object manifestUriLock = new Object();
    public final Object dataSource;
    public final RetryPolicy loadErrorHandlingPolicy = new RetryPolicy();
    public Runnable refreshManifestRunnable;
    public DashManifest manifest;
    public Uri manifestUri;
    public IOException manifestFatalError;
    public int staleManifestReloadAttempt;
    public int firstPeriodId;
    public boolean manifestLoadPending;
    public long expiredManifestPublishTimeUs = -9223372036854775807L;
    public long manifestLoadStartTimestampMs;
    public long manifestLoadEndTimestampMs;
    public long elapsedRealtimeOffsetMs;
    /** The manifest that the last processManifest made the timeline from, and how many times it ran. */
    public DashManifest processedManifest;
    public int processCount;

    public DashMediaSource(Object dataSource, Uri manifestUri) {
        this.dataSource = dataSource;
        this.manifestUri = manifestUri;
    }

    public void processManifest(boolean scheduleRefresh) {
        processedManifest = manifest;
        processCount++;
        if (scheduleRefresh && manifest != null && manifest.dynamic && refreshManifestRunnable != null) {
            handler.postDelayed(refreshManifestRunnable, 5000);
        }
    }

    /** The server time is known (or can't be): the manifest is processed with it. */
    public void completeTimeResolution(boolean scheduleRefresh) {
        processManifest(scheduleRefresh);
    }

    /** No time server can be reached here: the device clock gives the offset. */
    public void loadNtpTimeOffset() {
        elapsedRealtimeOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        processManifest(true);
    }

    public void onLoadCanceled(ParsingLoadable loadable) {
        manifestEventDispatcher.loadCanceled(new source.LoadEventInfo(loadable.dataSpec), loadable.type);
    }

    /** media3's default policy: a loadable is retried at least three times. */
    public static final class RetryPolicy {
        public int getMinimumLoadableRetryCount(int dataType) {
            return 3;
        }
    }
}
