// Stand-in for the datatransport runtime's Priority under the name ML Kit's log transport uses (not served).
package app.transport;

import transport.model.DeliveryPriority;

public final class EventPriority {
    public static final DeliveryPriority VERY_LOW = DeliveryPriority.VERY_LOW;

    private EventPriority() {
    }
}
