// Stand-in for ML Kit's barcode auto-zoom controller (ML Kit is not served): its state under a lock (2 while
// scanning), the pending reset task, the zoom ratio and when it last changed; applyZoom hands a ratio to the camera.
package app.core;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoZoomController {
    public interface ZoomCallback {
        boolean setZoom(float ratio);
    }

    public static final class Config {
        public final long resetDelay;

        public Config(long resetDelay) {
            this.resetDelay = resetDelay;
        }
    }

    public static final class DebugLog {
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }
    }

    public static final DebugLog log = new DebugLog();

    public final Object lock = new Object();
    public final AtomicBoolean closed = new AtomicBoolean();
    public final Config config;
    public final ZoomCallback callback;
    public int state;
    public Future pendingTask;
    public float zoomRatio = 1.0f;
    public ZoomReason lastReason;
    private long changedAt = SystemClock.elapsedRealtime();

    public AutoZoomController(Config config, ZoomCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public long elapsedSinceChange() {
        return SystemClock.elapsedRealtime() - changedAt;
    }

    public void applyZoom(float ratio, ZoomReason reason, Object extra) {
        if (callback.setZoom(ratio)) {
            zoomRatio = ratio;
            lastReason = reason;
            changedAt = SystemClock.elapsedRealtime();
        }
    }
}
