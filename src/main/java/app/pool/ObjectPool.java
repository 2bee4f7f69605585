package app.pool;

/** A pool of reusable objects: acquire() takes one (or makes one), offer() hands one back. */
public interface ObjectPool {
    Object acquire();

    boolean offer(Object obj);
}
