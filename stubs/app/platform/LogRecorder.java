// Stand-in for ML Kit's event logger (not served): the context, preferences and transport it logs with.
package app.platform;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class LogRecorder {
    public static final Object lock = new Object();

    public final Context context;
    public final SharedPrefManager prefManager;
    public final LogTransport transport;

    public LogRecorder(Context context, SharedPrefManager prefManager, LogTransport transport) {
        this.context = context;
        this.prefManager = prefManager;
        this.transport = transport;
    }
}
