// Stand-in for a library executor that marks its thread while a task runs (not served).
package app.threads;

public final class ThreadFlagExecutor {
    public final ThreadLocal<Boolean> runningFlag = new ThreadLocal<>();
}
