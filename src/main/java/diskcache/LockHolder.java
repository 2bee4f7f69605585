/*
 * Pairs a ReentrantLock with a public integer count kept beside it.
 */
package diskcache;

import java.util.concurrent.locks.ReentrantLock;

public final class LockHolder {
    public int lockCount;
    public final ReentrantLock lock = new ReentrantLock();
}
