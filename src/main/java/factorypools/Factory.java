package factorypools;

/** Creates a pool item when the pool is empty. */
public interface Factory {
    Object create();
}
