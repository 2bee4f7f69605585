package factorypools;

/** Resets an item before it goes back into its pool. */
public interface Resetter {
    void reset(Object instance);
}
