// Stand-in for CameraX's SequentialExecutor (CameraX is not served): its queue of work, its state and how many
// drains have started.
package executor;

import java.util.ArrayDeque;

public final class SerialExecutor {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public QueueState state = QueueState.IDLE;
    public long runCount;
}
