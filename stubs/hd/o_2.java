// Stand-in for Play services' task listeners (Play services are not served): c and d are the lock and complete listener,
// the continuation and its source, or nothing and the cancel listener; told on its executor when a task completes.
package hd;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class o_2 implements d_2 {
    public final Executor executor;
    public final Object c;
    public final Object d;

    public o_2(Executor executor, Object c, Object d) {
        this.executor = executor;
        this.c = c;
        this.d = d;
    }

    public o_2(Executor executor, d_2 canceledListener) {
        this(executor, new Object(), canceledListener);
    }

    public void onComplete(q task) {
        if (d instanceof e_2) {
            synchronized (c) {
                ((e_2) d).onComplete(task);
            }
        } else if (d instanceof q) {
            Exception error = task.exception();
            if (error != null) {
                onFailure(error);
            } else {
                ((q) d).setResult(task.e());
            }
        } else if (d instanceof d_2 && task.exception() instanceof CancellationException) {
            ((d_2) d).s();
        }
    }

    public void onFailure(Exception error) {
        if (d instanceof q) {
            ((q) d).i(error);
        }
    }

    @Override
    public void s() {
        if (d instanceof q) {
            ((q) d).i(new CancellationException());
        }
    }
}
