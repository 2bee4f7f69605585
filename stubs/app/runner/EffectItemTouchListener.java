// Stand-in for OkHttp's Task as the task runner's loop reads it (its queue is internal to OkHttp): a task of OkHttp's
// and the queue it runs in.
package app.runner;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;

public abstract class EffectItemTouchListener extends Task {
    public TaskQueue queue;

    protected EffectItemTouchListener(String name, TaskQueue queue) {
        super(name, true);
        this.queue = queue;
    }
}
