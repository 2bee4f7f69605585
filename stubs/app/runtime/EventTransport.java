// Stand-in for the datatransport runtime's Transport (not served): events sent go to the runtime's event store; no
// backend uploads them here.
package app.runtime;

import java.util.List;

import app.transport.PayloadEncoding;
import app.transport.TransportEvent;
import transport.context.BackendContext;

public final class EventTransport {
    public final String name;
    public final PayloadEncoding encoding;
    public final BackendContext backend;
    public final List<TransportEvent> store;

    public EventTransport(String name, PayloadEncoding encoding, BackendContext backend, List<TransportEvent> store) {
        this.name = name;
        this.encoding = encoding;
        this.backend = backend;
        this.store = store;
    }

    public void send(TransportEvent event) {
        store.add(event);
    }
}
