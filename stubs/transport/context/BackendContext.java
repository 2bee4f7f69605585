// Stand-in for the datatransport runtime's TransportContext (not served): a backend and a delivery priority.
package transport.context;

import transport.model.DeliveryPriority;

public final class BackendContext {
    public final String backendName;
    public final DeliveryPriority priority;

    public BackendContext(String backendName, DeliveryPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
