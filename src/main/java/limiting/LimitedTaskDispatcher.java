package limiting;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import tasks.TaskRunnable;

/**
 * kotlinx.coroutines' limited-parallelism dispatcher (internal there, so written here): at most [parallelism]
 * workers of the underlying dispatcher drain its queue (each worker is a TaskRunnable of kind 11).
 */
public final class LimitedTaskDispatcher extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<LimitedTaskDispatcher> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(LimitedTaskDispatcher.class, "workers");

    public final CoroutineDispatcher dispatcher;
    public final int parallelism;
    public final Object workerLock = new Object();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    volatile int workers;

    public LimitedTaskDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        Runnable first;
        synchronized (workerLock) {
            if (workers >= parallelism) return;
            first = queue.poll();
            if (first == null) return;
            runningWorkers.incrementAndGet(this);
        }
        SafeDispatch.dispatch(dispatcher, this, new TaskRunnable(11, first, this));
    }

    /** The next queued task; when none is left the worker stops and is counted out. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) return task;
            synchronized (workerLock) {
                runningWorkers.decrementAndGet(this);
                if (queue.isEmpty()) return null;
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
