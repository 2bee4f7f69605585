// Stand-in for the datatransport runtime's Priority (not served).
package transport.model;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
