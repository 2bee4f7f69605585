// Stand-in for the datatransport TransportRuntime (not served): set up once with the application context; its event
// store keeps what transports send, as no backend uploads them here.
package app.runtime;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.destinations.LogDestination;
import app.dispatch4.AlbumTransporter;
import app.transport.TransportEvent;

public final class RuntimeHolder {
    private static volatile RuntimeHolder instance;

    public final Context context;
    public final List<TransportEvent> events = Collections.synchronizedList(new ArrayList<>());

    private RuntimeHolder(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (RuntimeHolder.class) {
                if (instance == null) {
                    instance = new RuntimeHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
    }

    public static RuntimeHolder getInstance() {
        RuntimeHolder runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    public AlbumTransporter newFactory(LogDestination destination) {
        return new AlbumTransporter(destination, this);
    }
}
