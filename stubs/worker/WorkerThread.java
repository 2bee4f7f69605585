// Stand-in for a library's worker that a merged runnable (kind 24) posts a task to.
package worker;

public interface WorkerThread {
    void post(Object task);
}
