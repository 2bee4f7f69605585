// Stand-in for Glide EngineJob's ResourceCallbackAndExecutor (package-private in the served library): a callback and the
// executor it is called on; equal when the callbacks are.
package f8;

import java.util.concurrent.Executor;

public final class q {
    public final v8.j cb;
    public final Executor executor;

    public q(v8.j cb, Executor executor) {
        this.cb = cb;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof q && ((q) o).cb.equals(cb);
    }

    @Override
    public int hashCode() {
        return cb.hashCode();
    }
}
