// Stand-in for camera-pipe's guarded executor (not served): runs tasks on its delegate until shut down under its lock.
package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class GuardedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public GuardedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            if (!delegate.isShutdown()) {
                delegate.execute(command);
            }
        }
    }
}
