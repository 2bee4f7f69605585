package scheduling;

/** Stand-in for the transport runtime's event store. */
public interface EventStore {
}
