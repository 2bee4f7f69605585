// Stand-in for media3's NetworkTypeObserver internals (under the code's own names): the executor it reads the network on,
// the last network type (media3's numbering) and its listeners.
package app.events;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public final class NetworkTypeMonitor {
    public final Object executor;
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public NetworkTypeMonitor(Object executor) {
        this.executor = executor;
    }

    public void updateNetworkType(int type) {
        synchronized (this) {
            if (networkType == type) {
                return;
            }
            networkType = type;
        }
        for (IntConsumer listener : listeners) {
            listener.accept(type);
        }
    }
}
