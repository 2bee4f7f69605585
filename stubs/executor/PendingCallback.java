// Stand-in for a library's one-shot posted callback: runs what is pending once, unless taken back first.
package executor;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingCallback implements Runnable {
    public final AtomicReference<Runnable> pending;

    public PendingCallback(Runnable callback) {
        this.pending = new AtomicReference<>(callback);
    }

    @Override
    public void run() {
        Runnable callback = pending.getAndSet(null);
        if (callback != null) {
            callback.run();
        }
    }
}
