// Stand-in for the datatransport runtime's PriorityMapping (not served): a priority's stored code.
package transport.util;

import transport.model.DeliveryPriority;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    public static int toInt(DeliveryPriority priority) {
        return priority.ordinal();
    }
}
