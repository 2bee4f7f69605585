// Stand-in for ML Kit's event transport (not served): no telemetry service is reached.
package app.platform;

import android.content.Context;

public final class LogTransport {
    public final Context context;
    public final LogConfig2 config;

    public LogTransport(Context context, LogConfig2 config) {
        this.context = context;
        this.config = config;
    }
}
