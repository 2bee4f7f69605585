/*
 * Deferred end-of-scan report that clears channel.scanning and sends a scanStop or scanFailed
 * event tagged with its session id, but only for the current scan.
 */
package glasses.channel;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Reports the end of a scan session if that session is still the current one.
 */
public final class ScanStopTask implements Runnable {
    public final GlassesChannel channel;
    public final long sessionId;
    public final int resultCode;

    public ScanStopTask(GlassesChannel channel, long sessionId, int resultCode) {
        this.channel = channel;
        this.sessionId = sessionId;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        GlassesChannel channel = this.channel;
        long sessionId = this.sessionId;
        int resultCode = this.resultCode;

        if (channel.disposed) return;
        if (sessionId != channel.scanSeq || !channel.scanning) return;

        // Clearing the flag first makes later result and stop tasks of this session drop out, so
        // the end is reported once; code 0 sends scanStop, any other value is sent as errorCode.
        channel.scanning = false;
        if (resultCode == 0) {
            channel.sendEvent(MapsKt.mapOf(new Pair[]{TuplesKt.to("type", "scanStop")}), Long.valueOf(sessionId));
        } else {
            channel.sendEvent(MapsKt.mapOf(new Pair[]{TuplesKt.to("type", "scanFailed"), TuplesKt.to("errorCode", Integer.valueOf(resultCode))}), Long.valueOf(sessionId));
        }
    }
}
