// Stand-in for a library's serial executor (its library is not had here): queued tasks run one at a time on its executor.
package executors;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDrainer {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public TaskDrainer(Executor executor) {
        this.executor = executor;
    }
}
