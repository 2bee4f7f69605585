// Stand-in for Guava AbstractFuture's Listener (private in the served library): a task, its executor, the next one.
package app.core;

import java.util.concurrent.Executor;

public final class FutureListener {
    public final Runnable task;
    public final Executor executor;
    public FutureListener next;

    public FutureListener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
