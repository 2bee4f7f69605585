// Stand-in for OkHttp's TaskRunner as its worker loop reaches it (those members are private in OkHttp): its logger,
// the backend whose executor takes the loop over after a failure, the next ready task (null when none) and running one.
package app.runner;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TaskScheduler {
    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }

    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());

    public final Backend backend;
    public final ArrayDeque<EffectItemTouchListener> ready = new ArrayDeque<>();

    public TaskScheduler(Backend backend) {
        this.backend = backend;
    }

    public EffectItemTouchListener awaitNextTask() {
        return ready.poll();
    }

    public static void runTask(TaskScheduler scheduler, EffectItemTouchListener task) {
        long delay = task.runOnce();
        if (delay != -1L) {
            synchronized (scheduler) {
                scheduler.ready.add(task);
            }
        }
    }
}
