package serial;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.events.TaskRunnable;

/** Stand-in for a serial executor (its library is not known here): runs its tasks one after another on the executor. */
public final class SerialTask implements Executor {
    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialTask(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable(27, this, command));
        if (active == null) {
            scheduleNext();
        }
    }

    /** Starts the next task, if any. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
