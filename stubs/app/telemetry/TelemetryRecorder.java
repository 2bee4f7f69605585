// Stand-in for ML Kit's telemetry logger (not served): the context, preferences and transport it logs with.
package app.telemetry;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class TelemetryRecorder {
    public static final Object lock = new Object();

    public final Context context;
    public final SharedPrefManager prefManager;
    public final TelemetryLogTransport transport;

    public TelemetryRecorder(Context context, SharedPrefManager prefManager, TelemetryLogTransport transport) {
        this.context = context;
        this.prefManager = prefManager;
        this.transport = transport;
    }
}
