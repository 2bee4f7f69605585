// Stand-in for ML Kit's stats transport (not served): no telemetry service is reached; the events sent are kept.
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class NamedLogTransport {
    public final Context context;
    public final NamedLogConfig config;
    public final List<ScanResult2> sent = new ArrayList<>();

    public NamedLogTransport(Context context, NamedLogConfig config) {
        this.context = context;
        this.config = config;
    }

    public synchronized void send(ScanResult2 event) {
        sent.add(event);
    }
}
