// Stand-in for Glide's executor thread factory (its class is not public in Glide): whether its threads may use the
// network.
package executor;

public final class GuardedThreadFactory {
    public final boolean preventNetworkOperations;

    public GuardedThreadFactory(boolean preventNetworkOperations) {
        this.preventNetworkOperations = preventNetworkOperations;
    }
}
