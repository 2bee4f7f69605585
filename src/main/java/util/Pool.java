package util;

/** A pool of reusable objects: acquire takes one (or null when empty), offerItem gives one back. */
public interface Pool {
    Object acquire();

    boolean offerItem(Object instance);
}
