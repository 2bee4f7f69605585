/*
 * Pairs a network-type listener, held only weakly so this holder does not keep it reachable, with
 * its owning monitor and callback executor.
 */
package app.events;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class ListenerHolder {
    public final Executor executor;
    public final NetworkTypeMonitor owner;
    public final WeakReference listenerRef;

    public ListenerHolder(NetworkTypeMonitor owner, monitoring.NetworkTypeListener listener, Executor executor) {
        this.owner = owner;
        this.listenerRef = new WeakReference(listener);
        this.executor = executor;
    }
}
