/*
 * Creates the recorder object for a key of an ML Kit LazyInstanceMap. The kind set at construction
 * picks the branch: 0 builds a LogRecorder from a LogConfig2, 1 builds a StatsStore from a
 * NamedLogConfig, and any other value builds a TelemetryRecorder from a TelemetryConfig. Each
 * branch first builds its transport with the ML Kit application context, then passes the context,
 * the SharedPrefManager component and that transport to the recorder.
 */
package app.platform;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import app.core.NamedLogConfig;
import app.core.NamedLogTransport;
import app.core.StatsStore;
import app.telemetry.TelemetryConfig;
import app.telemetry.TelemetryLogTransport;
import app.telemetry.TelemetryRecorder;

/**
 * Creates one logger per config; {@code kind} selects which logger type is built.
 */
public final class MlKitComponentFactory extends LazyInstanceMap {
    /**
     * Fixed at construction, so each instance always builds the same type; the key passed to
     * create must be the matching config class, or the cast throws ClassCastException.
     */
    public final int kind;

    public MlKitComponentFactory(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object create(Object o) {
        switch (this.kind) {
            case 0: {
                LogConfig2 config = (LogConfig2) o;
                // Reading the static lock field makes sure the LogRecorder class is initialized
                // before an instance is built.
                Object lock = LogRecorder.lock;
                MlKitContext instance = MlKitContext.getInstance();
                Context applicationContext = MlKitContext.getInstance().getApplicationContext();
                LogTransport transport = new LogTransport(applicationContext, config);
                Context recorderContext = instance.getApplicationContext();
                SharedPrefManager manager = instance.get(SharedPrefManager.class);
                return new LogRecorder(recorderContext, manager, transport);
            }

            case 1: {
                NamedLogConfig config = (NamedLogConfig) o;
                Object lock = StatsStore.lock;
                MlKitContext instance = MlKitContext.getInstance();
                Context applicationContext = MlKitContext.getInstance().getApplicationContext();
                NamedLogTransport transport = new NamedLogTransport(applicationContext, config);
                // Only this branch passes the config's name on, to the StatsStore constructor.
                String name = config.name;
                Context storeContext = instance.getApplicationContext();
                SharedPrefManager manager = instance.get(SharedPrefManager.class);
                return new StatsStore(storeContext, manager, transport, name);
            }

            // Any kind other than 0 or 1 lands here, so the key must then be a TelemetryConfig.
            default: {
                TelemetryConfig config = (TelemetryConfig) o;
                Object lock = TelemetryRecorder.lock;
                MlKitContext instance = MlKitContext.getInstance();
                Context applicationContext = MlKitContext.getInstance().getApplicationContext();
                TelemetryLogTransport transport = new TelemetryLogTransport(applicationContext, config);
                Context recorderContext = instance.getApplicationContext();
                SharedPrefManager manager = instance.get(SharedPrefManager.class);
                return new TelemetryRecorder(recorderContext, manager, transport);
            }
        }
    }
}
