// Stand-in for Play services' task implementation (Play services are not served): completes once with a result or an
// exception, then tells its queued listeners.
package hd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class q extends j {
    public final Listeners b = new Listeners();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * A second completion is ignored here, unlike Play services, which throws.
     */
    public synchronized void setResult(Object value) {
        if (!complete) {
            complete = true;
            result = value;
        }
        n();
    }

    public void i(Exception error) {
        synchronized (this) {
            if (!complete) {
                complete = true;
                exception = error;
            }
        }
        n();
    }

    public void n() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.flush(this);
    }

    public synchronized Exception exception() {
        return exception;
    }

    @Override
    public synchronized Object e() {
        if (exception != null) {
            throw new h_2(exception);
        }
        // An incomplete task gives null here, unlike Play services, which throws
        // IllegalStateException.
        return result;
    }

    @Override
    public j c(Executor executor, o_2 successListener) {
        b.u(successListener);
        n();
        return this;
    }

    @Override
    public j b(Executor executor, o_2 failureListener) {
        b.u(failureListener);
        n();
        return this;
    }

    /** The listeners waiting for completion; each is told once. */
    public static final class Listeners {
        private final List<o_2> queue = new ArrayList<>();

        public synchronized void u(o_2 listener) {
            queue.add(listener);
        }

        void flush(q task) {
            List<o_2> listeners;
            synchronized (this) {
                listeners = new ArrayList<>(queue);
                queue.clear();
            }
            for (o_2 listener : listeners) {
                listener.executor.execute(() -> listener.onComplete(task));
            }
        }
    }
}
