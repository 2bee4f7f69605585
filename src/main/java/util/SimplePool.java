/*
 * A stack of at most maxSize objects: acquire pops the newest, and offerItem scans by identity,
 * then pushes or returns false when full.
 */
package util;

/** A fixed-size pool on an array; offering an item already pooled is an error. */
public class SimplePool implements Pool {
    private final Object[] items;
    private int size;

    public SimplePool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        items = new Object[maxSize];
    }

    @Override
    public Object acquire() {
        if (size == 0) {
            return null;
        }
        // Predecrement makes size the top index, and nulling the slot drops the pool's reference.
        Object item = items[--size];
        items[size] = null;
        return item;
    }

    @Override
    public boolean offerItem(Object instance) {
        for (int i = 0; i < size; i++) {
            if (items[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // With maxSize 2 and two items pooled, a third offer returns false.
        if (size < items.length) {
            items[size++] = instance;
            return true;
        }
        return false;
    }
}
