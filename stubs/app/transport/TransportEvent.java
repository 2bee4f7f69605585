// Stand-in for the datatransport runtime's Event (not served): an encoded payload and its delivery priority.
package app.transport;

import transport.model.DeliveryPriority;

public final class TransportEvent {
    public final byte[] payload;
    public final DeliveryPriority priority;

    public TransportEvent(byte[] payload, DeliveryPriority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
