// Stand-in for ML Kit's telemetry transport (not served): no telemetry service is reached.
package app.telemetry;

import android.content.Context;

public final class TelemetryLogTransport {
    public final Context context;
    public final TelemetryConfig config;

    public TelemetryLogTransport(Context context, TelemetryConfig config) {
        this.context = context;
        this.config = config;
    }
}
