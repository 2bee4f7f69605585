package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for media3's VideoFrameProcessingTaskExecutor: runs GL tasks in order on one thread. */
public class TaskExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void submit(Runnable task, boolean highPriority) {
        executor.execute(task);
    }
}
