// Stand-in for CameraX's SequentialExecutor states (CameraX is not served): idle, or draining its queue.
package executor;

public enum QueueState {
    IDLE,
    RUNNING
}
